/*
 * Shows a text value as a black-on-white QR code bitmap sized to the view. setQrCode first cancels
 * any render that is still waiting, then clears the image for null or blank text. Otherwise it
 * encodes the text on the next pre-draw pass, when the width and height are known. The qrCode XML
 * attribute feeds the same path during construction.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.doOnPreDraw

import com.belvofen.webtv.client.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

class QRCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {
    private var pendingQrCode: OneShotPreDrawListener? = null

    init {
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.QRCodeView).run {
                setQrCode(getString(R.styleable.QRCodeView_qrCode))
                recycle()
            }
        }
    }

    fun setQrCode(data: String?) {
        // Dropping the waiting listener stops an older value from drawing over a newer one.
        pendingQrCode?.removeListener()
        pendingQrCode = null
        // Null, empty and whitespace-only text all clear the image rather than encoding anything.
        when (data.isNullOrBlank()) {
            true -> setImageDrawable(null)
            false -> pendingQrCode = doOnPreDraw {
                // Rendered once the view is measured so the code fills its size
                val matrix = QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, width, height)
                // The bitmap takes the matrix's own dimensions, which can differ from the view's
                // width and height.
                val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
                for (x in 0 until matrix.width) {
                    for (y in 0 until matrix.height) {
                        // Each set module becomes a black pixel and each unset module a white one,
                        // with x as the column and y as the row.
                        bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
                    }
                }
                setImageBitmap(bitmap)
            }
        }
    }
}
