/*
 * Hands back the same fragment instance on every call.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.fragment.app.Fragment

/**
 * Provides the fragment.
 */
class FragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
