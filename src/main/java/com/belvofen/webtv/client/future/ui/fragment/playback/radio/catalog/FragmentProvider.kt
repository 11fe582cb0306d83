/*
 * Wraps one fixed fragment as a function that returns that same fragment on every call.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment): () -> Fragment{
    override fun invoke(): Fragment = fragment
}
