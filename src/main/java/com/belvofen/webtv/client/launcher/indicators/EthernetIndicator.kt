/*
 * Shows an ethernet icon whose alpha follows whether DeviceRepository's connectionType stream
 * reports ETHERNET. A subscription opens on attach and is disposed on detach, and each result is
 * applied on the main thread. The alpha, scale type and view bounds setters ignore outside calls,
 * but the drawable can still be replaced.
 */
package com.belvofen.webtv.client.launcher.indicators

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.DeviceRepository
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers

class EthernetIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var disposable: Disposable? = null

    /**
     * No alpha is set here, so the view keeps its default alpha until connectionType first emits
     * after attach.
     */
    init {
        super.setImageDrawable(AppCompatResources.getDrawable(this.context, R.drawable.ic_ethernet_indicator))
        super.setScaleType(ScaleType.FIT_CENTER)
        super.setAdjustViewBounds(true)
    }

    // Appearance is controlled by the indicator itself; outside changes are ignored.
    override fun setAlpha(alpha: Float) {

    }

    override fun setScaleType(scaleType: ScaleType?) {

    }

    override fun setAdjustViewBounds(adjustViewBounds: Boolean) {

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Drops any earlier subscription, so a repeated attach never leaves two subscriptions
        // updating the same view.
        disposable?.dispose()
        disposable = DeviceRepository.getInstance(context)
            .connectionType
            .map { it == DeviceRepository.NetworkType.ETHERNET }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { super.setAlpha(Indicators.getAlpha(it)) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
        disposable = null
    }

}
