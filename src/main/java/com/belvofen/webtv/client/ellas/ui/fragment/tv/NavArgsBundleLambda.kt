/*
 * Supplies a fragment's arguments Bundle on demand, and throws IllegalStateException instead of
 * returning null when the fragment has no arguments.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

internal class NavArgsBundleLambda(private val fragment: Fragment) : Lambda<Bundle>(0),
    Function0<Bundle> {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
