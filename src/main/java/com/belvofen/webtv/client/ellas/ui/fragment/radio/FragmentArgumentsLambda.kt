/*
 * Supplies a fragment's argument Bundle on demand as a no-argument function, and fails with
 * IllegalStateException when the fragment has no arguments.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentArgumentsLambda(private val fragment: Fragment) :
    Lambda<Bundle>(0),
    Function0<Bundle> {

    override fun invoke(): Bundle {
        return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
