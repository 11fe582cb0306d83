/*
 * A function object that always returns the fragment it was built with.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.fragment.app.Fragment

class ThisFragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
