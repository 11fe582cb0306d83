/*
 * Shows an error as a dimmed overlay with a message and a single button. It accepts items of any
 * type but presents only Throwables. The button normally calls the retry callback. When find
 * locates a certificate not-yet-valid or expired exception in the error, the button instead opens
 * the system date settings, and its label changes to match.
 */
package com.belvofen.webtv.client.simple.presenter

import android.content.Intent
import android.graphics.Color
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewStateErrorBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.repository.util.find
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toast
import java.security.cert.CertificateExpiredException
import java.security.cert.CertificateNotYetValidException

class ErrorPresenter(
    private val onRetry: () -> Unit
) : ItemPresenter {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        val binding = ViewStateErrorBinding.inflate(inflater, container, false)
        // The ARGB colour string gives a half-transparent black backdrop behind the error content.
        binding.root.setBackgroundColor(Color.parseColor("#80000000"))
        return binding.root
    }

    override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
        // Items that are not Throwables bind nothing and leave the view as it was; canPresent
        // already limits this presenter to Throwables.
        val error = item as? Throwable ?: return
        val binding = ViewStateErrorBinding.bind(view)
        binding.message.text = error.findMessage(view.context)
        // A wrong device clock shows up as a certificate validity error
        val certificateError =
            error.find(CertificateNotYetValidException::class.java) != null ||
                    error.find(CertificateExpiredException::class.java) != null
        // Focus is requested through a post, so the button becomes the focused control after the
        // view is laid out.
        binding.retry.postRequestFocus()
        binding.retry.setOnClickListener {
            if (certificateError) {
                // startActivity throws when no activity can handle the settings intent;
                // runCatching turns that failure into a toast instead of a crash.
                val date = kotlin.runCatching {
                    view.context.startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
                }
                date.onFailure {
                    view.context.toast(R.string.unable_to_open_this_setting)
                }
            } else onRetry()
        }
        // The label is chosen from the same flag as the click action, so the text always describes
        // what the button does.
        binding.retry.setText(if (certificateError) R.string.open_date_settings else R.string.retry)
    }

    override fun canPresent(item: Any?): Boolean {
        return item is Throwable
    }
}
