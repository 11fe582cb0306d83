/*
 * Default created callback, doing nothing with a freshly inflated binding.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import com.belvofen.webtv.client.databinding.PresenterTvShowBinding

internal val NoOpBindingCreatedCallback: (PresenterTvShowBinding) -> Unit = {}
