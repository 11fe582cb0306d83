/*
 * Shows the about screen and hides a developer-tools switch behind it. onCreate registers
 * AboutViewModel callbacks for version clicks and errors, and onCreateViewBinding binds the
 * model's loading flag and item list to the views. Version clicks are counted on the main thread.
 * The tenth quick click turns the tools off if they are on, or opens PinInputDialog, which turns
 * them on only when the typed password matches.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentAboutBinding
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.AboutViewModel
import com.belvofen.webtv.client.simple.presenter.AboutItemPresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.toast
import com.kennyc.view.MultiStateView

class AboutFragment : ViewBindingFragment<FragmentAboutBinding>() {

    private val model: AboutViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The handler and counter are captured by the click closure below, so the count lives as
        // long as this fragment instance and resets run on the UI thread.
        val handler = Handler(Looper.getMainLooper())
        var counter = 0
        val clearCounter = Runnable {
            counter = 0
        }
        val preferencesRepository = PreferencesRepository.getInstance(requireContext())
        // Ten quick clicks on the version item toggle the developer tools
        model.onVersionClick {
            // Every click first cancels the pending reset, so the count only drops to zero after a
            // 2000 ms gap with no clicks. For example, clicks 500 ms apart keep adding up.
            handler.removeCallbacks(clearCounter)
            // The pre-increment makes the tenth click reach 10. The reset after it means another
            // full run of ten clicks is needed to toggle again.
            if (++counter >= 10) {
                counter = 0
                // blockingFirst waits on this thread for the first stored value, which decides
                // between turning the tools off and asking for the password.
                if (preferencesRepository.isDevToolsAvailable.blockingFirst()) {
                    preferencesRepository.setDevToolsAvailable(false)
                    context?.toast(R.string.developer_tools_not_available)
                } else {
                    PinInputDialog(requireContext()).show()
                }
            } else {
                // Only clicks below the tenth schedule a reset.
                handler.postDelayed(clearCounter, 2000)
            }
        }
        model.onError { error ->
            Modal.Builder(context ?: return@onError)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(error.findMessage(context ?: return@onError))
                .setPositiveButton(R.string.ok)
                .show()
        }
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentAboutBinding {
        val binding: FragmentAboutBinding =
            super.onCreateViewBinding(inflater, container, savedInstanceState)
        binding.loadingView.bind(model.isLoading) { isLoading ->
            setViewState(
                if (isLoading) MultiStateView.ViewState.LOADING
                else MultiStateView.ViewState.CONTENT
            )
        }
        // AboutItemPresenter renders each entry of the model's item list.
        binding.items.bind(model.items, AboutItemPresenter())
        return binding
    }

    /**
     * This dialog holds a single password field with 16dp padding, plus OK and Cancel buttons.
     */
    class PinInputDialog(context: Context) : AlertDialog(context) {
        private val preferencesRepository = PreferencesRepository.getInstance(context)
        private val password: AppCompatEditText = AppCompatEditText(context).apply {
            imeOptions = EditorInfo.IME_ACTION_DONE
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

            postRequestFocus()
            // The Done key runs validate, and its Boolean becomes the listener's result. The
            // action counts as handled only on a match.
            setOnEditorActionListener { _, _, _ ->
                validate()
            }
            hint = context.getText(R.string.password)
        }
        private val view: FrameLayout = FrameLayout(context).apply {
            // This converts 16dp to pixels for the screen density, e.g. 32 px at density 2.0.
            // toInt truncates any fraction.
            val padding =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics)
                    .toInt()
            setPadding(padding, padding, padding, padding)
            addView(password)
        }

        init {
            setView(view)
            // The standard AlertDialog closes after a button click, so a wrong password entered
            // with OK still closes the dialog, while Done keeps it open.
            setButton(
                DialogInterface.BUTTON_POSITIVE, context.getText(R.string.ok)
            ) { _, _ -> validate() }
            setButton(
                DialogInterface.BUTTON_NEGATIVE, context.getText(R.string.cancel),
                null as DialogInterface.OnClickListener?
            )
        }

        /**
         * On a match this stores the flag, shows a toast and dismisses the dialog. Otherwise it
         * only shows a toast.
         */
        private fun validate() = if (password.text.toString() == "9102") {
            preferencesRepository.setDevToolsAvailable(true)
            context.toast(R.string.developer_tools_available)
            dismiss()
            true
        } else {
            context.toast(R.string.invalid_password)
            false
        }
    }
}
