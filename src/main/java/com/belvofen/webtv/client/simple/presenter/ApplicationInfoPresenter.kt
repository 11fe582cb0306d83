/*
 * Shows an installed application as a focusable card with its label and artwork, launches it on
 * click and reports a failed launch in an error dialog. onCreateView sets the focus styling once
 * per view. Each onBindView looks up the label and image through the view's package manager and
 * rewires both click listeners to the new item. Long-clicks go to the constructor callback, and
 * its Boolean result tells Android whether the event was consumed.
 */
package com.belvofen.webtv.client.simple.presenter

import android.content.pm.ApplicationInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.PresenterAppInfoBinding
import com.belvofen.webtv.client.repository.util.startApplication
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.toBitmap

class ApplicationInfoPresenter(
    private val onLongClick: (View, ApplicationInfo) -> Boolean
) : ItemPresenter<ApplicationInfo> {
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val binding = PresenterAppInfoBinding.inflate(inflater, parent, false)
        binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.card.isSelected = hasFocus
            binding.name.isSelected = hasFocus
        }
        return binding.root
    }

    override fun onBindView(view: View, item: ApplicationInfo, position: Int, totalCount: Int) {
        val binding = PresenterAppInfoBinding.bind(view)
        val packageManager = view.context.packageManager
        val name = item.loadLabel(packageManager)
        // Prefers the banner and falls back to the icon when loadBanner returns null; any
        // exception gives a null drawable instead of failing the bind.
        val icon = runCatching { item.loadBanner(packageManager) ?: item.loadIcon(packageManager) }.getOrNull()
        runCatching { binding.icon.setImageDrawable(icon) }
        // Fills the background with the image's top-left pixel; with no image the color is 0,
        // which is transparent.
        runCatching { binding.icon.setBackgroundColor(icon?.toBitmap()?.getPixel(0, 0) ?: 0) }
        binding.name.text = name

        view.setOnClickListener {
            val packageName = item.packageName
            // startApplication reports success as a Boolean, and only a false result opens the
            // modal naming the app.
            if (!view.context.startApplication(packageName)) {
                Modal.Builder(view.context)
                    .setColorRes(R.color.color_error)
                    .setIcon(R.drawable.ic_error_icon)
                    .setTitle(R.string.error_launching_app)
                    .setMessage(R.string.unable_to_start_x, name)
                    .setPositiveButton(R.string.close)
                    .show()
            }
        }

        view.setOnLongClickListener { onLongClick.invoke(it, item) }
    }
}
