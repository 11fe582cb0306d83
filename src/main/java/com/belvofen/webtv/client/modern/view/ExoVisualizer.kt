/*
 * Draws spectrum bars by passing each FFT result from the current processor to a band view that
 * fills this frame. The processor's listener is set only while the view is attached to a window,
 * and it is cleared on detach or when the processor is replaced, so a detached view gets no FFT
 * callbacks.
 */
package com.belvofen.webtv.client.modern.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.belvofen.webtv.client.modern.util.FFTAudioProcessor

/**
 * Spectrum bars of the audio that the player plays through [FFTAudioProcessor].
 */
class ExoVisualizer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private val bandView = FFTVisualizerBandView(context, attrs)
    private var processor: FFTAudioProcessor? = null
    private val listener = FFTAudioProcessor.FFTListener { _, _, fft -> bandView.onFFT(fft) }

    init {
        addView(bandView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun setProcessor(processor: FFTAudioProcessor?) {
        // Clear the old processor's listener first so it stops feeding this view.
        this.processor?.listener = null
        this.processor = processor
        if (isAttachedToWindow) processor?.listener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        processor?.listener = listener
    }

    override fun onDetachedFromWindow() {
        processor?.listener = null
        super.onDetachedFromWindow()
    }
}
