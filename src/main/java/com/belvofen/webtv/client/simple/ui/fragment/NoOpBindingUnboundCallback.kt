/*
 * Default unbound callback, doing nothing when a binding is released.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import com.belvofen.webtv.client.databinding.PresenterTvShowBinding

internal val NoOpBindingUnboundCallback: (PresenterTvShowBinding) -> Unit = {}
