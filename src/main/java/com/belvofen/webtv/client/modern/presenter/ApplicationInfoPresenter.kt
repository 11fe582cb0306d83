/*
 * Shows an installed app by its banner or, when it has none, by its icon and label, and switches
 * between the two layouts with a view switcher.
 */
package com.belvofen.webtv.client.modern.presenter

import android.content.pm.ApplicationInfo
import com.belvofen.webtv.client.databinding.PresenterApplicationInfoBinding
import com.belvofen.webtv.client.modern.util.ui.ViewBindingPresenter

class ApplicationInfoPresenter : ViewBindingPresenter<PresenterApplicationInfoBinding>() {
    override fun onBindViewBinding(binding: PresenterApplicationInfoBinding, item: Any?) {
        // A null item, or one that is not an ApplicationInfo, gives null everywhere and clears all
        // views.
        val info = item as? ApplicationInfo
        val packageManager = binding.root.context.packageManager
        val icon = info?.loadIcon(packageManager)
        val banner = info?.loadBanner(packageManager)
        binding.banner.setImageDrawable(banner)
        binding.icon.setImageDrawable(if (banner != null) null else icon)
        binding.name.text = if (banner != null) null else info?.loadLabel(packageManager)
        // Child 1 is shown whenever a banner loaded, and child 0 otherwise.
        binding.switcher.displayedChild = if (banner != null) {
            1
        } else {
            0
        }
    }
}
