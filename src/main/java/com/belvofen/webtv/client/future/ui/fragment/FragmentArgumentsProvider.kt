package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Supplies the fragment's arguments, failing when the fragment has none.
 */
class FragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle {
        val args = fragment.arguments

        // Throws IllegalStateException naming the fragment when no arguments were set.
        return checkNotNull(args) {
            "Fragment ${fragment} has null arguments"
        }
    }
}
