/*
 * Shows a Bluetooth icon whose alpha follows whether the default adapter is enabled, and hides the
 * icon when the device has no adapter. The state is read during construction and again on each
 * adapter state broadcast while the view is attached. The alpha, scale type and view bounds
 * setters do nothing, so the class sets its own values through super.
 */
package com.belvofen.webtv.client.launcher.indicators

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import com.belvofen.webtv.client.R

class BluetoothIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Declared above init so that init already sees it; null means the device has no Bluetooth
     * hardware.
     */
    private val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

    private val bluetoothReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // Reads the adapter's current enabled flag rather than the broadcast extras; a null
            // adapter counts as off.
            super@BluetoothIndicator.setAlpha(Indicators.getAlpha(bluetoothAdapter?.isEnabled == true))
        }

    }

    init {
        super.setImageDrawable(AppCompatResources.getDrawable(this.context, R.drawable.ic_bluetooth_indicator))
        super.setAlpha(Indicators.getAlpha(bluetoothAdapter?.isEnabled == true))
        super.setScaleType(ScaleType.FIT_CENTER)
        super.setAdjustViewBounds(true)
        visibility = if (bluetoothAdapter == null) View.GONE else View.VISIBLE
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
        // Paired with the unregister in onDetachedFromWindow, so broadcasts update alpha only
        // while the view is attached.
        context.registerReceiver(bluetoothReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context.unregisterReceiver(bluetoothReceiver)
    }

}
