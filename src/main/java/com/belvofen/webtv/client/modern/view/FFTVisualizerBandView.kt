/*
 * Draws an audio spectrum as vertical bars. onFFT copies each incoming FFT frame into a buffer
 * under a lock and requests a redraw, and onDraw reads that buffer under the same lock to turn bin
 * ranges into bar heights. Fill color, outline color and outline width come from styled attributes
 * read once at construction. Each bar's value is averaged with the values from the two previous
 * frames before it is drawn.
 */
package com.belvofen.webtv.client.modern.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.belvofen.webtv.client.R
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.pow

class FFTVisualizerBandView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : View(context, attrs, defStyleAttr) {

    /**
     * There is one bar per entry of FREQUENCY_BAND_LIMITS, so 31 bars.
     */
    private val bands = FREQUENCY_BAND_LIMITS.size
    private var startedAt: Long = 0
    private val size = 2048
    private val maxConst = 25000

    private val fft = FloatArray(size)

    private val paintBandsFill = Paint()
    private val paintBands = Paint()
    private val smoothingFactor = 2
    /**
     * Holds two rows of past per-band averages, where row 0 is older and drawAudio moves row 1
     * into row 0 each frame.
     */
    private val previousValues = FloatArray(smoothingFactor * bands)

    private val attributes = context.obtainStyledAttributes(
        attrs,
        R.styleable.FFTVisualizerBandView,
        defStyleAttr,
        defStyleRes,
    )

    init {
        setKeepScreenOn(true)
        paintBandsFill.color = attributes.getColor(0, Color.parseColor("#70FFFFFF"))
        paintBandsFill.style = Paint.Style.FILL

        paintBands.color = attributes.getColor(1, Color.parseColor("#30000000"))
        paintBands.strokeWidth = attributes.getFloat(2, 4f)
        paintBands.style = Paint.Style.STROKE
    }

    fun getAttributes(): TypedArray = attributes

    // Each band averages the weighted power of its FFT bins and is smoothed with the values of previous frames.
    fun drawAudio(canvas: Canvas) {
        canvas.drawColor(0)
        var prev = 0
        for (i in 0 until bands) {
            // Scales the band limit so that 20000 maps to the end of the buffer: 32 gives
            // floor(3.2768) = 3, and 20000 gives 2048.
            val index = floor(FREQUENCY_BAND_LIMITS[i] / 20000f * size).toInt()
            var f: Float
            var v = 0f
            synchronized(fft) {
                // Steps over bin pairs starting on an even index: after prev = 3 the loop starts
                // at 4, and a band whose index equals prev, as 25 after 20 (both 2), adds nothing.
                for (j in prev + (prev and 1) until index step 2) {
                    // The weight depends only on i: it is 1.0 for the middle bar (i = 15) and
                    // about 0.09 for the first and last bars.
                    v += (fft[j].toDouble().pow(2) + fft[j + 1].toDouble().pow(2)).toFloat() * (0.54f + 0.46f * cos(Math.PI * (i - bands / 2) / (bands / 2 + 1).toDouble())).toFloat()
                }
                f = v
            }
            // Empty bands skip the division and stay 0.
            if (index - prev != 0) {
                f /= index - prev
            }
            val average = f
            repeat(smoothingFactor) { h ->
                val idx = h * bands + i
                f += previousValues[idx]
                if (h != smoothingFactor - 1) {
                    previousValues[idx] = previousValues[idx + bands]
                } else {
                    previousValues[idx] = average
                }
            }
            f /= (smoothingFactor + 1).toFloat()
            val left = width * (i.toFloat() / bands)
            val right = left + width.toFloat() / bands
            // An f of 25000 or more fills the full height.
            val top = height * (f.toDouble() / maxConst).coerceAtMost(1.0).toFloat()

            canvas.drawRect(left, height - top, right, height.toFloat(), paintBandsFill)
            canvas.drawRect(left, height - top, right, height.toFloat(), paintBands)
            prev = index
        }
    }

    fun onFFT(fft: FloatArray) {
        synchronized(this.fft) {
            if (startedAt == 0L) {
                startedAt = System.currentTimeMillis()
            }
            // The source must hold at least 2050 floats, because its first two entries are
            // skipped.
            System.arraycopy(fft, 2, this.fft, 0, size)
            postInvalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawAudio(canvas)
    }

    companion object {
        private val FREQUENCY_BAND_LIMITS = arrayOf(
            20,
            25,
            32,
            40,
            50,
            63,
            80,
            100,
            125,
            160,
            200,
            250,
            315,
            400,
            500,
            630,
            800,
            1000,
            1250,
            1600,
            2000,
            2500,
            3150,
            4000,
            5000,
            6300,
            8000,
            10000,
            12500,
            16000,
            20000,
        )
    }
}
