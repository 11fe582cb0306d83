/*
 * Exposes one fixed Fragment as a no-argument function returning that instance.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke() = fragment
}
