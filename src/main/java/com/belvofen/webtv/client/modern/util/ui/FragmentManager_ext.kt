package com.belvofen.webtv.client.modern.util.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belvofen.webtv.client.modern.util.add as addTo

/**
 * GuidedStepSupportFragment.add for any fragment: [fragment] goes over the current screen, and
 * back returns to it.
 */
fun add(fragmentManager: FragmentManager, fragment: Fragment): Int = fragmentManager.addTo(fragment)
