/*
 * Lists the launcher's apps in the user's order and shows a panel with the progress of the current
 * APK download. onCreate binds the layout and feeds each list from model.appsUserOrdered to the
 * manager returned by init. It also observes ApkInstaller's current task and error message.
 * AppPresenter fills each app's item layout and, on a long press, opens a dialog offering the
 * app's system details page and Close.
 */
package com.belvofen.webtv.client.launcher

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isGone
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ActivityAppsListBinding
import com.belvofen.webtv.client.databinding.ViewLauncherAppPresenterBinding
import com.belvofen.webtv.client.future.ui.dialog.OptionsDialog
import com.belvofen.webtv.client.launcher.util.ApkInstaller
import com.belvofen.webtv.client.repository.DeviceRepository.App
import com.belvofen.webtv.client.simple.util.DataBindingItemPresenter
import com.belvofen.webtv.client.simple.util.init
import com.belvofen.webtv.client.simple.util.toast

class AppsListActivity : AppCompatActivity() {

	val model by lazy { ViewModelProvider(this)[LauncherViewModel::class.java] }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val binding = DataBindingUtil.setContentView<ActivityAppsListBinding>(this, R.layout.activity_apps_list)
		binding.lifecycleOwner = this
		// init hands back the list manager, and each list the model emits replaces its items
		// through setItems.
		val manager = binding.apps.init(AppPresenter(this))
		model.appsUserOrdered.observe(this, manager::setItems)
		ApkInstaller.getTask(this).observe(this) { task ->
			binding.download.isGone = task == null
			binding.downloadingLabel.text = getString(R.string.downloading_x, task?.info?.title)
			binding.progress.isIndeterminate = task?.isIndeterminate == true
			binding.progress.progress = task?.progressPercent ?: 0
		}
		ApkInstaller.getErrorMessage(this).observe(this) { message ->
			if (message != null) {
				toast(message)
			}
		}
	}

	class AppPresenter(
		private val owner: LifecycleOwner,
		) : DataBindingItemPresenter<App, ViewLauncherAppPresenterBinding> {

		override fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup): ViewLauncherAppPresenterBinding {
			return ViewLauncherAppPresenterBinding.inflate(inflater, parent, false).apply {
				// Gives the item binding a lifecycle owner, so observable values in the item
				// layout keep updating while the owner is active.
				lifecycleOwner = owner
			}
		}

		override fun onBindViewBinding(
			viewBinding: ViewLauncherAppPresenterBinding,
			item: App,
			position: Int,
			totalCount: Int,
		) {
			viewBinding.item = item
			viewBinding.root.setOnLongClickListener {
				options(viewBinding.root.context, item)
				true
			}
			// Applies the new item to the views at once rather than on the next frame, so a reused
			// view does not briefly show its previous app.
			viewBinding.executePendingBindings()
		}

		@JvmOverloads
		fun options(context: Context, app: App? = null) {
			// A null app stands for this launcher's own package. The App info option appears only
			// when app is null or exists() is true; otherwise the dialog offers only Close.
			listOfNotNull(if (app == null || app.exists()) {
				OptionsDialog.Option(null, R.string.app_info) { appInfo(context, app?.packageName ?: context.packageName) }
			} else {
				null
			}, OptionsDialog.Option(null, R.string.close) {})
				.let { OptionsDialog(context, *it.toTypedArray()) }
				.show()
		}

		private fun appInfo(context: Context, packageName: String) {
			Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
				.apply {
					// The "package" scheme URI tells the settings screen which app's details page
					// to open.
					data = Uri.fromParts("package", packageName, null)
				}
				.let(context::startActivity)
		}
	}
}
