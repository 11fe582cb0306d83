/*
 * ExoPlayer audio processor that passes 16-bit PCM on unchanged while tapping it for a spectrum.
 * queueInput averages the channels of each frame into one float of about -1..1 and collects these
 * in samples. Every SAMPLE_SIZE frames it runs fft and calls listener on the thread that queues
 * the input. onConfigure sets the format, and onReset clears the partial block and the format.
 */
package com.belvofen.webtv.client.modern.util

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.audio.AudioProcessor
import com.google.android.exoplayer2.audio.BaseAudioProcessor
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * Passes 16-bit PCM audio through unchanged and hands the spectrum of every [SAMPLE_SIZE] mono
 * samples to [listener] (for the radio visualizer). The spectrum is interleaved (re, im) pairs
 * for bins 0..SAMPLE_SIZE/2, so SAMPLE_SIZE + 2 floats.
 */
class FFTAudioProcessor : BaseAudioProcessor() {

    fun interface FFTListener {
        fun onFFTReady(sampleRateHz: Int, channelCount: Int, fft: FloatArray)
    }

    /**
     * Volatile so that a listener set from another thread is seen by queueInput. While it is null
     * no transform runs, because the safe call skips evaluating fft(samples).
     */
    @Volatile
    var listener: FFTListener? = null

    /**
     * Reused buffer of mono samples. fft reads it and returns a new array, so later writes do not
     * change a spectrum that was already delivered.
     */
    private val samples = FloatArray(SAMPLE_SIZE)
    private var sampleCount = 0
    private var format = AudioProcessor.AudioFormat.NOT_SET

    override fun onConfigure(inputAudioFormat: AudioProcessor.AudioFormat): AudioProcessor.AudioFormat {
        // Only 16-bit PCM is accepted, since queueInput reads the data as shorts; every other
        // encoding is refused here.
        if (inputAudioFormat.encoding != C.ENCODING_PCM_16BIT) {
            throw AudioProcessor.UnhandledAudioFormatException(inputAudioFormat)
        }
        format = inputAudioFormat
        // The output format equals the input format, so the processor is active and the audio
        // passes through unchanged.
        return inputAudioFormat
    }

    override fun queueInput(inputBuffer: ByteBuffer) {
        val size = inputBuffer.remaining()
        if (size == 0) return
        val channels = format.channelCount.coerceAtLeast(1)
        // duplicate() has its own position, so reading samples leaves inputBuffer's position
        // untouched for the copy below. The reader uses native byte order.
        val pcm = inputBuffer.duplicate().order(ByteOrder.nativeOrder()).asShortBuffer()
        // A trailing partial frame is skipped: 5 shorts in stereo give 2 frames.
        while (pcm.remaining() >= channels) {
            var sum = 0f
            repeat(channels) { sum += pcm.get() }
            // In stereo, 16384 and 0 give 8192 / 32767, about 0.25.
            samples[sampleCount++] = sum / channels / Short.MAX_VALUE
            // When the buffer is full, the count restarts before the callback, so blocks never
            // overlap. One block can span several input buffers.
            if (sampleCount == SAMPLE_SIZE) {
                sampleCount = 0
                listener?.onFFTReady(format.sampleRate, format.channelCount, fft(samples))
            }
        }
        // The whole input, including any skipped partial frame, is copied to the output unchanged.
        replaceOutputBuffer(size).put(inputBuffer).flip()
    }

    override fun onReset() {
        sampleCount = 0
        // A reset drops a partly filled block, so the next spectrum starts from fresh samples.
        format = AudioProcessor.AudioFormat.NOT_SET
    }

    companion object {
        const val SAMPLE_SIZE = 2048

        /** Radix-2 FFT of Hann-windowed real [input] (size a power of two). */
        fun fft(input: FloatArray): FloatArray {
            val n = input.size
            // Hann window, weighting both ends 0 and the middle 1: n = 5 gives the weights 0, 0.5,
            // 1, 0.5, 0.
            val re = DoubleArray(n) { input[it] * (0.5 - 0.5 * cos(2 * PI * it / (n - 1))) }
            val im = DoubleArray(n)
            // Bit-reversal permutation: j follows i with its bits reversed, and each pair is
            // swapped once, only when i < j. For n = 8, i = 1 (001) pairs with 4 (100) and i = 3
            // (011) pairs with 6 (110).
            var j = 0
            for (i in 1 until n) {
                var bit = n shr 1
                while (j and bit != 0) {
                    j = j xor bit
                    bit = bit shr 1
                }
                j = j xor bit
                if (i < j) {
                    // im is still all zero at this point, so only re needs swapping.
                    re[i] = re[j].also { re[j] = re[i] }
                }
            }
            // Butterfly stages of size 2, 4 and so on up to n. Each stage combines entries len/2
            // apart using the twiddle factor e^(-2πik/len).
            var len = 2
            while (len <= n) {
                val angle = -2 * PI / len
                for (start in 0 until n step len) {
                    for (k in 0 until len / 2) {
                        // The twiddles are recomputed for each block, although the same k gives
                        // the same factor in every block of a stage.
                        val wr = cos(angle * k)
                        val wi = sin(angle * k)
                        val a = start + k
                        val b = a + len / 2
                        val tr = re[b] * wr - im[b] * wi
                        val ti = re[b] * wi + im[b] * wr
                        re[b] = re[a] - tr
                        im[b] = im[a] - ti
                        re[a] += tr
                        im[a] += ti
                    }
                }
                len = len shl 1
            }
            // Only bins 0..n/2 are kept, because the upper half of a real input's spectrum mirrors
            // the lower half. With n = 2048 the result holds 2050 unscaled floats, and bin k sits
            // at indices 2k and 2k + 1.
            return FloatArray(n + 2) { if (it % 2 == 0) re[it / 2].toFloat() else im[it / 2].toFloat() }
        }
    }
}
