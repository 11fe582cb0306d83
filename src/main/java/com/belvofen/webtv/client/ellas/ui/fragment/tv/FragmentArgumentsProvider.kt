/*
 * Returns the fragment's arguments bundle when invoked and throws IllegalStateException if the
 * fragment has none.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
