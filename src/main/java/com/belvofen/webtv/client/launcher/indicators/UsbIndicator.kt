/*
 * Shows a USB icon whose alpha follows whether UsbManager lists any connected USB device or
 * accessory. The count is taken during construction and again on each USB state, attach or detach
 * broadcast while the view is in a window. The drawable, alpha, scale type and view bounds setters
 * do nothing, so init and the receiver set values through super.
 */
package com.belvofen.webtv.client.launcher.indicators

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.hardware.usb.UsbManager
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import com.belvofen.webtv.client.R

class UsbIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Must stay above init, which calls getDevicesCount; if this were still null there, the count
     * would come out as 0.
     */
    private val usbManager = context.getSystemService(Context.USB_SERVICE) as? UsbManager

    private val usbReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            super@UsbIndicator.setAlpha(Indicators.getAlpha(getDevicesCount() > 0))
        }

    }

    init {
        super.setImageDrawable(AppCompatResources.getDrawable(this.context, R.drawable.ic_usb_indicator))
        super.setAlpha(Indicators.getAlpha(getDevicesCount() > 0))
        super.setScaleType(ScaleType.FIT_CENTER)
        super.setAdjustViewBounds(true)
    }

    // Appearance is controlled by the indicator itself; outside changes are ignored.
    override fun setAlpha(alpha: Float) {

    }

    /**
     * Adds the two list sizes, so 1 accessory and 2 devices give 3. A null manager or null list
     * adds 0, and any total above 0 counts as connected.
     */
    private fun getDevicesCount(): Int {
        val accessories = usbManager?.accessoryList?.size ?: 0
        val devices = usbManager?.deviceList?.size ?: 0
        return accessories + devices
    }

    override fun setImageDrawable(drawable: Drawable?) {

    }

    override fun setScaleType(scaleType: ScaleType?) {

    }

    override fun setAdjustViewBounds(adjustViewBounds: Boolean) {

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val filter = IntentFilter("android.hardware.usb.action.USB_STATE")
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
        filter.addAction(UsbManager.ACTION_USB_ACCESSORY_ATTACHED)
        filter.addAction(UsbManager.ACTION_USB_ACCESSORY_DETACHED)
        // Unregistered in onDetachedFromWindow, so the receiver runs only while the view is
        // attached.
        context.registerReceiver(usbReceiver, filter)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context.unregisterReceiver(usbReceiver)
    }

}
