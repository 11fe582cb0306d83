package com.belvofen.webtv.client.modern.util

import androidx.lifecycle.Lifecycle

/**
 * A screen that caps its own lifecycle while another screen is added over it
 * (see FragmentManager.add).
 */
interface StatefullFragment {
    val maxLifecycleState: Lifecycle.State
}
