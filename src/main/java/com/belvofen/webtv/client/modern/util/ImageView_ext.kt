/*
 * Shows a QR code for a string in an ImageView: a loading animation first, then a code generated
 * off the main thread once the view has a size.
 */
package com.belvofen.webtv.client.modern.util

import android.graphics.drawable.Animatable
import android.view.ViewTreeObserver
import android.widget.ImageView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.getDrawableCompat
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

fun ImageView.setQRCode(data: String) {
    // The data is stored as a view tag, so repeated calls with the same string do nothing.
    if (getTag(id) == data) return
    setTag(id, data)

    val loading = context.getDrawableCompat(R.drawable.ic_loading)?.also {
        if (it is Animatable) it.start()
    }

    setImageDrawable(loading)

    // The code is generated only once the view has a measured size
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val imageWidth = measuredWidth
            val imageHeight = measuredHeight
            if (imageWidth > 0 && imageHeight > 0) {
                // Removing the listener first means the code is generated once per call, even
                // though layout passes keep firing.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The non-null assertion turns a failed encoding into an error, which clears the
                // image instead of leaving the loading animation.
                Single.fromCallable { BarcodeUtil.makeQRCode(data, imageWidth, imageHeight)!! }
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { this@setQRCode.setImageDrawable(null) },
                        onSuccess = this@setQRCode::setImageBitmap
                    )
            }
        }
    })
}
