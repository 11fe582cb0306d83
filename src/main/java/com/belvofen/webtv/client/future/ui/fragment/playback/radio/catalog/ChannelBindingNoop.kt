/*
 * Holds a private binding callback that does nothing with its binding.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import androidx.databinding.ViewDataBinding

private val ChannelBindingNoop: (ViewDataBinding) -> Unit = {}
