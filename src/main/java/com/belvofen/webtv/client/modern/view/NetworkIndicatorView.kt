/*
 * Shows an icon for the current connection type and, on click, opens the system settings screen
 * that matches it. A subscription to the repository's connection stream is made on attach and
 * disposed on detach. Each emission updates both the icon and the stored intent that performClick
 * launches.
 */
package com.belvofen.webtv.client.modern.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.AttributeSet
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.DeviceRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class NetworkIndicatorView : AppCompatImageButton {
    private val deviceRepository = DeviceRepository.getInstance(context)
    /**
     * Set by each connection emission and read by performClick. It is null before the first
     * emission, and for VPN below API 24.
     */
    private var startIntent: Intent? = null
    private var disposable: Disposable? = null

    init {
        isClickable = true
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Returns false without acting when no intent is stored. The activity starts with
     * FLAG_ACTIVITY_NEW_TASK so it can open from a non-activity context. On success this returns
     * true without calling super. If starting throws, a toast is shown and super.performClick()
     * gives the result.
     */
    override fun performClick(): Boolean {
        return runCatching {
            startIntent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)?.let { context.startActivity(it) } ?: return false
        }.exceptionOrNull()
                ?.let {
                    Toast.makeText(context, R.string.unable_to_open_this_setting, Toast.LENGTH_LONG).show()
                }.let {
                    it == null || super.performClick()
                }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Drops any earlier subscription so at most one is active.
        disposable?.dispose()
        disposable = deviceRepository.connectionType
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    setImageResource(when (it) {
                        DeviceRepository.NetworkType.ETHERNET -> R.drawable.ic_ethernet
                        DeviceRepository.NetworkType.BLUETOOTH -> R.drawable.ic_bluetooth
                        DeviceRepository.NetworkType.NONE -> R.drawable.no_connection
                        else -> R.drawable.ic_wifi
                    })
                    // VPN shows the Wi-Fi icon but opens VPN settings, and below API 24 it gets no
                    // intent, so clicks do nothing. NONE and any unlisted type open Wi-Fi
                    // settings.
                    startIntent = when (it) {
                        DeviceRepository.NetworkType.ETHERNET -> Intent("android.settings.ETHERNET_SETTINGS")
                        DeviceRepository.NetworkType.VPN -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Intent(Settings.ACTION_VPN_SETTINGS) else null
                        DeviceRepository.NetworkType.BLUETOOTH -> Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                        else -> Intent(Settings.ACTION_WIFI_SETTINGS)
                    }
                }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable?.dispose()
        disposable = null
    }

    /**
     * Disposes again on garbage collection, which covers a view that is collected without being
     * detached.
     */
    protected fun finalize() {
        disposable?.dispose()
        disposable = null
    }
}
