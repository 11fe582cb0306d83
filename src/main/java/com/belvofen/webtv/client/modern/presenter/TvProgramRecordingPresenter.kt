/*
 * Binds a recording card: the glow colour changes with focus, and the title and logo come from the
 * recording's populated programme.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.databinding.ViewModernItemRecordingBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.util.ui.ViewBindingPresenter

/**
 * A recorded programme card: the channel's logo and the programme's title.
 */
class TvProgramRecordingPresenter : ViewBindingPresenter<ViewModernItemRecordingBinding>() {

    override fun onCreateViewBinding(parent: ViewGroup): ViewModernItemRecordingBinding =
        super.onCreateViewBinding(parent).apply {
            // Starting glow; the first focus change switches it to the other colour, which the
            // listener then keeps setting on every change.
            root.setGlowColorRes(R.color.primary_selector_transparent)
            root.setOnFocusChangeListener { _, hasFocus ->
                title.isSelected = hasFocus
                root.setGlowColorRes(R.color.modern_ui_item_glow_color)
            }
        }

    override fun onBindViewBinding(binding: ViewModernItemRecordingBinding, item: Any?) {
        // A non-recording item or a missing programme gives a null title and a null logo path, so
        // the placeholder is loaded.
        val program = (item as? TvChannelProgramRecording)?.itemPopulated
        binding.title.text = program?.title
        binding.poster.loadUrl(program?.parent?.logo?.path, R.drawable.ic_tv_channel_placeholder)
    }
}
