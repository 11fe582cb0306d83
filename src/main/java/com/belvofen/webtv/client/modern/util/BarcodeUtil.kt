/*
 * Encodes text as a QR code and draws the resulting bit matrix into a black-and-white bitmap of
 * the requested size.
 */
package com.belvofen.webtv.client.modern.util

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import io.sentry.android.core.SentryLogcatAdapter
import java.util.EnumMap

object BarcodeUtil {

    /**
     * If encoding fails, the error is logged and null is returned instead of being thrown.
     */
    fun makeQRCode(text: String, width: Int, height: Int): Bitmap? = try {
        val writer = QRCodeWriter()
        val hints: MutableMap<EncodeHintType, Any> = EnumMap(EncodeHintType::class.java)
        hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
        // A margin of zero lets the code fill the whole bitmap without a quiet-zone border.
        hints[EncodeHintType.MARGIN] = 0
        createBitmap(writer.encode(text, BarcodeFormat.QR_CODE, width, height, hints))
    } catch (e: WriterException) {
        SentryLogcatAdapter.e("BarcodeUtil", "makeQRCode", e)
        null
    }

    private fun createBitmap(matrix: BitMatrix): Bitmap {
        val width = matrix.width
        val height = matrix.height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            for (x in 0 until width) {
                // Pixels are stored row by row, so with width 3 the module at x=1, y=2 goes to
                // index 7.
                pixels[y * width + x] = if (matrix[x, y]) Color.BLACK else Color.WHITE
            }
        }
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, width, 0, 0, width, height)
        }
    }
}
