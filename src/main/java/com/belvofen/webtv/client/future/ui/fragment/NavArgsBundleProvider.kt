/*
 * Hands out the fragment's arguments bundle each time it is invoked.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

class NavArgsBundleProvider(
    private val fragment: Fragment
) : () -> Bundle {
    /**
     * Arguments are read at call time; a missing bundle throws IllegalStateException instead of
     * returning an empty one.
     */
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
