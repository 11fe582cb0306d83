/*
 * Home-screen activity that either hands off to LauncherActivity or, when use_system_launcher is
 * set, shows a data-bound screen. That screen has a promo pager, an APK download progress panel
 * and entry points for the apps list, settings and per-app options. Promos come from
 * LauncherViewModel, and each PromoFragment reports back through onItemFinished, which moves the
 * pager. The layout binding is lazy, so the content view is only set once onCreate reaches the
 * system-launcher branch.
 */
package com.belvofen.webtv.client.launcher

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.LauncherActivity
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ActivitySystemLauncherBinding
import com.belvofen.webtv.client.future.ui.dialog.OptionsDialog
import com.belvofen.webtv.client.future.ui.dialog.OptionsDialog.Option
import com.belvofen.webtv.client.future.util.adapter.FragmentsAdapter
import com.belvofen.webtv.client.launcher.presenters.PromoFragment
import com.belvofen.webtv.client.launcher.util.ApkInstaller
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.DeviceRepository.App
import com.belvofen.webtv.client.repository.util.SafeActions
import com.belvofen.webtv.client.simple.util.toast

class SystemLauncherActivity : AppCompatActivity(), PromoFragment.ItemFinishedListener {

    /**
     * Obtained through ViewModelProvider, so the same instance outlives configuration changes of
     * this activity.
     */
    val model: LauncherViewModel by lazy { ViewModelProvider(this).get(LauncherViewModel::class.java) }

    /**
     * The first access calls setContentView, so touching this before the use_system_launcher check
     * would inflate the layout on the hand-off path too.
     */
    private val binding: ActivitySystemLauncherBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_system_launcher)
    }
    private val promosAdapter by lazy { FragmentsAdapter(supportFragmentManager) }

    /**
     * Direction of the pager walk in onItemFinished: true moves forward, false moves backward.
     */
    private var increase = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the flag is off, LauncherActivity takes over, and this activity is kept alive only
        // if the app is the default home screen.
        if (!resources.getBoolean(R.bool.use_system_launcher)) {
            startActivity(Intent(this, LauncherActivity::class.java))
            if (!DeviceRepository.getInstance(this).isDefaultHomeScreen) finish()
            return
        }
        binding.activity = this
        binding.lifecycleOwner = this

        // The panel is visible only while a task exists. With no task, progress falls back to 0
        // and the label is formatted with a null title.
        ApkInstaller.getTask(this).observe(this) { task ->
            binding.download.isVisible = task != null
            binding.downloadingLabel.text = getString(R.string.downloading_x, task?.info?.title)
            binding.progress.isIndeterminate = task != null && task.isIndeterminate
            binding.progress.progress = task?.progressPercent ?: 0
        }

        binding.promos.adapter = promosAdapter
        model.promos.observe(this) {
            // Each emission replaces all pager fragments with one PromoFragment per clip promo.
            promosAdapter.setFragments(it.map { PromoFragment.create(it) })
        }

        ApkInstaller.getErrorMessage(this).observe(this) {
            it?.let { toast(it) }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Repeats the hand-off from onCreate; no early return is needed because no setup follows
        // here.
        if (!resources.getBoolean(R.bool.use_system_launcher)) {
            startActivity(Intent(this, LauncherActivity::class.java))
            if (!DeviceRepository.getInstance(this).isDefaultHomeScreen) finish()
        }
    }

    fun appsList() {
        startActivity(Intent(this, AppsListActivity::class.java))
    }

    // Moves back and forth through the promos, reversing direction at either end
    override fun onItemFinished() {
        // With 3 promos, at index 2 the direction flips to backward and the pager goes to 1, then
        // 0, where it flips forward again to 1. The end check runs first, so when one index is
        // both ends, the direction becomes backward.
        val itemsCount = binding.promos.adapter?.count ?: 0
        val pos = binding.promos.currentItem
        if (pos == itemsCount - 1) increase = false
        else if (pos == 0) increase = true
        if (increase) binding.promos.currentItem = binding.promos.currentItem + 1
        else binding.promos.currentItem = binding.promos.currentItem - 1
    }

    @JvmOverloads
    fun options(app: App? = null) {
        OptionsDialog(this, *listOfNotNull(
                if (app == null || app.exists()) {
                    Option(
                            titleRes = R.string.app_info,
                            onClick = { appInfo(app?.packageName ?: packageName) }
                    )
                } else null,
                Option(titleRes = R.string.close, onClick = {})
        ).toTypedArray()).show()
    }

    private fun appInfo(packageName: String) {
        // Opens the system details page for the package, addressed as a package: URI.
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply { data = Uri.fromParts("package", packageName, null) })
    }

    fun openSettings() {
        // The TV settings screen is registered first and the generic settings action second. The
        // toast is registered for when all of them fail.
        SafeActions.builder()
                .addAction {
                    startActivity(Intent().apply {
                        component = ComponentName("com.android.tv.settings", "com.android.tv.settings.MainSettings")
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                }
                .addAction {
                    startActivity(Intent(Settings.ACTION_SETTINGS).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                }
                .whenAllFailed { toast(getString(R.string.unable_to_start_x, getString(R.string.settings))) }
                .run()
    }

    fun startMain() {
        startActivity(Intent(this, LauncherActivity::class.java))
    }

    override fun onBackPressed() {
        // While this app is the home screen, Back is swallowed so it cannot leave the launcher.
        if (DeviceRepository.getInstance(this).isDefaultHomeScreen) return
        super.onBackPressed()
    }

}
