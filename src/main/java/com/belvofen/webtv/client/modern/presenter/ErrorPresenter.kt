/*
 * Shows an ErrorRow in a leanback row list as a message and one button, with the row sized to the
 * full screen width. The error decides at bind time what the button does. Certificate validity
 * failures turn it into a shortcut to the system date settings. Any other error is handed to
 * OnRetryListener so the host can retry.
 */
package com.belvofen.webtv.client.modern.presenter

import android.content.Intent
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.RowPresenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.PresenterErrorBinding
import com.belvofen.webtv.client.modern.model.data.ErrorRow
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.util.find
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toast
import java.security.cert.CertificateExpiredException
import java.security.cert.CertificateNotYetValidException

class ErrorPresenter(private val onRetryListener: OnRetryListener): RowPresenter() {

    interface OnRetryListener {
        fun onRetry(error: Throwable)
    }

    override fun createRowViewHolder(parent: ViewGroup): ViewHolder {
        val b = PresenterErrorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The width comes from DeviceRepository rather than the parent, so the row spans the
        // screen whatever the parent measures; the height wraps the content.
        b.root.layoutParams = ViewGroup.LayoutParams(DeviceRepository.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(b.root)
    }

    override fun onBindRowViewHolder(vh: ViewHolder, item: Any?) {
        val row: ErrorRow? = item as? ErrorRow
        val b = PresenterErrorBinding.bind(vh.view)

        b.error.text = row?.let {
            it.error?.findMessage(vh.view.context)
        }
        // Certificate validity errors usually come from a wrong device clock
        val openSettings = row?.let {
            it.error?.find(CertificateNotYetValidException::class.java) != null
                    || it.error?.find(CertificateExpiredException::class.java) != null
        } ?: false
        // openSettings is fixed at bind time and captured by the click listener below. A null row
        // or a null error gives false, so the button then reads retry.
        b.retry.setText(
            if (openSettings)
                R.string.open_date_settings
            else
                R.string.retry
        )
        b.retry.setOnClickListener {
            if (openSettings)
                // runCatching turns any failure to launch the settings screen into a toast instead
                // of an uncaught exception.
                runCatching {
                    vh.view.context.startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
                }.getOrElse {
                    vh.view.context.toast(R.string.unable_to_open_this_setting)
                }
            else
                row?.error?.let {
                    onRetryListener.onRetry(it)
                }
        }
    }
}
