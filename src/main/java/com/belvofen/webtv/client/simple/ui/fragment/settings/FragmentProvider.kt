/*
 * Wraps one fragment as a no-argument function that returns that same instance on every call.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import androidx.fragment.app.Fragment

private class FragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
