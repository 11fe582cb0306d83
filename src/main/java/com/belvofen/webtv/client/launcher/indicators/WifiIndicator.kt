/*
 * Shows a Wi-Fi icon whose alpha follows whether Wi-Fi is switched on, not whether a network is
 * connected. The flag is read during construction and again on each Wi-Fi state broadcast while
 * the view is attached. The drawable, alpha, scale type and view bounds setters do nothing, so
 * init and the receiver set values through super.
 */
package com.belvofen.webtv.client.launcher.indicators

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.net.wifi.WifiManager
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import com.belvofen.webtv.client.R

class WifiIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Declared above init so that init can read it; if the service is missing or has another type,
     * Wi-Fi counts as off.
     */
    private val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as? WifiManager

    private val wifiReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            super@WifiIndicator.setAlpha(Indicators.getAlpha(wifiManager?.isWifiEnabled == true))
        }

    }

    init {
        super.setImageDrawable(AppCompatResources.getDrawable(this.context, R.drawable.ic_wifi_indicator))
        super.setAlpha(Indicators.getAlpha(wifiManager?.isWifiEnabled == true))
        super.setScaleType(ScaleType.FIT_CENTER)
        super.setAdjustViewBounds(true)
    }

    // Appearance is controlled by the indicator itself; outside changes are ignored.
    override fun setAlpha(alpha: Float) {

    }

    override fun setImageDrawable(drawable: Drawable?) {

    }

    override fun setScaleType(scaleType: ScaleType?) {

    }

    override fun setAdjustViewBounds(adjustViewBounds: Boolean) {

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the unregister in onDetachedFromWindow, so state changes update alpha only
        // while the view is attached.
        context.registerReceiver(wifiReceiver, IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context.unregisterReceiver(wifiReceiver)
    }

}
