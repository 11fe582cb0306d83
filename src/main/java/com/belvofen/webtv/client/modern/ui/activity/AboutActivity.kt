/*
 * Shows a leanback settings screen of device, build and network details, and lets the user switch
 * developer tools on or off by tapping the version entry many times. AboutActivity only hosts
 * InfoFragment. InfoFragment gets an AboutViewModel, follows its state stream to switch between
 * error, loading and content views, and fills each preference from content states.
 * MultiClickListener counts rapid taps on the version entry; enough taps either switch the
 * developer tools off or open PinInputDialog, which switches them on when the PIN matches. Both Rx
 * subscriptions share one CompositeDisposable that is cleared in onDestroy.
 */
package com.belvofen.webtv.client.modern.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.util.TypedValue
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.leanback.preference.LeanbackPreferenceFragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.Preference
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.AboutViewModel
import com.belvofen.webtv.client.modern.util.ui.BaseSettingsFragment
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import java.text.SimpleDateFormat

class AboutActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation: after a configuration change the framework restores the existing
        // fragment, and replacing it again would discard that fragment and build a fresh one.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction()
                .replace(android.R.id.content, InfoFragment())
                .commit()
        }
    }

    /**
     * A password-style prompt whose OK button and keyboard Done action both run validate; it
     * writes the developer-tools flag only when the text matches.
     */
    class PinInputDialog(context: Context) : AlertDialog(context) {
        private val preferencesRepository = PreferencesRepository.getInstance(context)
        private val password: AppCompatEditText = AppCompatEditText(context).apply {
            imeOptions = EditorInfo.IME_ACTION_DONE
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            postRequestFocus()
            // The lambda returns validate's result, so the editor action counts as handled only
            // when the PIN matched.
            setOnEditorActionListener { v, actionId, event ->
                validate()
            }
            hint = context.getText(R.string.password)
        }
        private val view = FrameLayout(context).apply {
            // Converts 16 dp to pixels for the current screen; for example, a density of 2.0 gives
            // 32 px, and toInt drops any fraction.
            val padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                resources.displayMetrics
            ).toInt()
            setPadding(padding, padding, padding, padding)
            addView(password)
        }

        // Enables the developer tools when the fixed PIN is entered
        private fun validate(): Boolean =
            if (password.text.toString() == "9102") {
                // Setting the flag here means the next completed multi-click on the version entry
                // finds it on and offers to switch it off.
                preferencesRepository.setDevToolsAvailable(true)
                context.toast(R.string.developer_tools_available)
                dismiss()
                true
            } else {
                context.toast(R.string.invalid_password)
                false
            }

        init {
            setView(view)
            // The OK button ignores validate's Boolean, while the Cancel button has no listener
            // and only closes the dialog.
            setButton(DialogInterface.BUTTON_POSITIVE, context.getText(R.string.ok)) { dialog, which -> validate() }
            setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(R.string.cancel), null as DialogInterface.OnClickListener?)
        }
    }

    // Calls onClicked after the given number of clicks; the count resets after 2 seconds without a click
    class MultiClickListener(
        private val times: Int = 10,
        private val onClicked: () -> Unit
    ) : Preference.OnPreferenceClickListener, Runnable {
        /**
         * Clicks seen in the current burst; run sets it back to 0.
         */
        private var counter = 0
        /**
         * Runs the reset on the main looper, the same thread that delivers preference clicks, so
         * counter is not shared across threads.
         */
        private var handler = Handler(Looper.getMainLooper())

        override fun onPreferenceClick(preference: Preference): Boolean {
            // Drops the pending reset so the 2-second window restarts from this click.
            handler.removeCallbacks(this)
            counter++
            if (counter >= times) {
                counter = 0
                onClicked()
            } else {
                // No reset is posted after onClicked fires, because counter was already cleared on
                // that path.
                handler.postDelayed(this, 2000)
            }
            return true
        }

        override fun run() {
            counter = 0
        }
    }

    class InfoFragment : BaseSettingsFragment() {
        override val preferenceResourceId = R.xml.about

        private lateinit var model: AboutViewModel
        private val disposables = CompositeDisposable()

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The provider is scoped to this fragment and built with the application-backed
            // factory, so AboutViewModel can be an AndroidViewModel.
            model = ViewModelProvider(
                this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(activity.application)
            ).get(AboutViewModel::class.java)
            // ErrorState passes resetState as the callback, so dismissing the error lets the model
            // move on from that state.
            disposables += model.state.subscribe { state ->
                when (state) {
                    is AboutViewModel.ErrorState -> showError(state.error) { model.resetState() }
                    is AboutViewModel.LoadingState -> showLoading()
                    is AboutViewModel.ContentState -> showContent()
                }
            }
        }

        override fun onBindPreferences(target: LeanbackPreferenceFragment) {
            val preferencesRepository = PreferencesRepository.getInstance(activity)
            target.findPreference<Preference>("version")?.onPreferenceClickListener =
                MultiClickListener {
                    // blockingFirst waits on the calling thread for the flag stream's first value
                    // before choosing between switching off and asking for the PIN.
                    if (preferencesRepository.isDevToolsAvailable.blockingFirst())
                        preferencesRepository.setDevToolsAvailable(false)
                            .also { activity.toast(R.string.developer_tools_not_available) }
                    else PinInputDialog(activity).show()
                }

            // This second subscription reacts only to content states and casts them, so the lambda
            // can read the typed fields.
            disposables += model.state
                .filter { it is AboutViewModel.ContentState }
                .cast(AboutViewModel.ContentState::class.java)
                .subscribe { state ->
                    target.findPreference<Preference>("brand")?.let {
                        // Each entry follows the same rule: its summary is set to the value and it
                        // is hidden when the value is null, so absent details leave no blank rows.
                        it.summary = state.brand
                        it.isVisible = state.brand != null
                    }
                    target.findPreference<Preference>("model")?.let {
                        it.summary = state.model
                        it.isVisible = state.model != null
                    }
                    target.findPreference<Preference>("udid")?.let {
                        it.summary = state.udid
                        it.isVisible = state.udid != null
                    }
                    target.findPreference<Preference>("fw_version")?.let {
                        it.summary = state.fwVersion
                        it.isVisible = state.fwVersion != null
                    }
                    target.findPreference<Preference>("fw_date")?.let {
                        // Dates use the default date style of the device locale; a null date
                        // leaves no summary and hides the row.
                        it.summary = state.fwDate?.let { d -> SimpleDateFormat.getDateInstance().format(d) }
                        it.isVisible = state.fwDate != null
                    }
                    target.findPreference<Preference>("flavor")?.let {
                        it.summary = state.buildFlavor
                        it.isVisible = state.buildFlavor != null
                    }
                    target.findPreference<Preference>("build_date")?.let {
                        it.summary = state.buildDate?.let { d -> SimpleDateFormat.getDateInstance().format(d) }
                        it.isVisible = state.buildDate != null
                    }
                    target.findPreference<Preference>("version")?.let {
                        it.summary = state.version
                        it.isVisible = state.version != null
                    }
                    target.findPreference<Preference>("api_version")?.let {
                        it.summary = state.apiVersion
                        it.isVisible = state.apiVersion != null
                    }
                    target.findPreference<Preference>("network_status")?.let {
                        // False and null both pick the "unavailable" text, but null also hides the
                        // row, so that text is only seen when the value is false.
                        it.summary = activity?.getString(
                            if (state.isNetworkAvailable == true) R.string.available else R.string.unavaliable
                        )
                        it.isVisible = state.isNetworkAvailable != null
                    }
                    target.findPreference<Preference>("public_ip")?.let {
                        it.summary = state.publicIp
                        it.isVisible = state.publicIp != null
                    }
                    target.findPreference<Preference>("local_ip")?.let {
                        it.summary = state.localIp
                        it.isVisible = state.localIp != null
                    }
                    target.findPreference<Preference>("netmask")?.let {
                        it.summary = state.netMask
                        it.isVisible = state.netMask != null
                    }
                    target.findPreference<Preference>("dns1")?.let {
                        it.summary = state.dns1
                        it.isVisible = state.dns1 != null
                    }
                    target.findPreference<Preference>("dns2")?.let {
                        it.summary = state.dns2
                        it.isVisible = state.dns2 != null
                    }
                    target.findPreference<Preference>("gateway")?.let {
                        it.summary = state.gateway
                        it.isVisible = state.gateway != null
                    }
                    target.findPreference<Preference>("wifi_mac")?.let {
                        it.summary = state.wifiMac
                        it.isVisible = state.wifiMac != null
                    }
                    target.findPreference<Preference>("eth_mac")?.let {
                        it.summary = state.ethernetMac
                        it.isVisible = state.ethernetMac != null
                    }
                }
        }

        override fun onDestroy() {
            // clear disposes both subscriptions before the fragment goes away, while leaving the
            // container usable.
            disposables.clear()
            super.onDestroy()
        }
    }

    companion object {
        fun start(context: Context) {
            Intent(context, AboutActivity::class.java)
                .apply {
                    // Starting an activity from a non-Activity context, such as an Application or
                    // Service, needs FLAG_ACTIVITY_NEW_TASK, and Android throws without it; an
                    // Activity context joins its own task.
                    if (context !is Activity) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                }
                .also {
                    context.startActivity(it)
                }
        }
    }
}
