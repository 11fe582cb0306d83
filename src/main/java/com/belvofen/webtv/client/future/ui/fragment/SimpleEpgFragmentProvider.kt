/*
 * A zero-argument function that always returns the fragment it was constructed with.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class SimpleEpgFragmentProvider(
    private val fragment: Fragment
) : Lambda<Fragment>(0),
    () -> Fragment {
    override fun invoke(): Fragment = fragment
}
