/*
 * Holds a second private binding callback that also does nothing when called.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import androidx.databinding.ViewDataBinding

private val ChannelBindingNoopAlt: (ViewDataBinding) -> Unit = {}
