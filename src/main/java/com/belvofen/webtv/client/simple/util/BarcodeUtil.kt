/*
 * Renders text as a QR code bitmap: ZXing encodes the text into a module matrix of the requested
 * size, and a private helper copies that matrix into black and white ARGB pixels.
 */
package com.belvofen.webtv.client.simple.util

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
    fun makeQRCode(text: String, width: Int, height: Int): Bitmap? {
        return try {
            val writer = QRCodeWriter()
            val hints: MutableMap<EncodeHintType, Any> = EnumMap(EncodeHintType::class.java)
            hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
            // A margin of 0 drops the quiet zone, so the code fills the whole requested width and
            // height.
            hints[EncodeHintType.MARGIN] = 0
            val matrix = writer.encode(text, BarcodeFormat.QR_CODE, width, height, hints)
            createBitmap(matrix)
        } catch (e: WriterException) {
            SentryLogcatAdapter.e("BarcodeUtil", "makeQRCode", e)
            null
        }
    }

    private fun createBitmap(matrix: BitMatrix): Bitmap {
        val width = matrix.width
        val height = matrix.height
        val pixels = IntArray(width * height)
        for (y in 0 until height) {
            // Pixels are laid out row by row, so the point (x, y) sits at index y * width + x. For
            // example, (3, 2) in a width of 10 is index 23.
            val offset = y * width
            for (x in 0 until width) {
                pixels[offset + x] = if (matrix[x, y]) Color.BLACK else Color.WHITE
            }
        }
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // A stride of width means each source row starts exactly one row length after the previous
        // one.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }
}
