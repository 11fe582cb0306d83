package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.CityPickerViewModel
import com.belvofen.webtv.client.modern.model.RegisterViewModel
import com.belvofen.webtv.client.modern.util.ui.BaseGuidedStepSupportFragment
import com.belvofen.webtv.client.modern.util.ui.add
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.activity.Modal

/**
 * Sign-up with an e-mail address and a password, and the city when the brand asks for one
 * ([CityPickerFragment]). The new account is signed in at once.
 */
class RegisterEmailFragment : BaseGuidedStepSupportFragment() {

    private val model by activityViewModels<RegisterViewModel>()

    override fun onCreateGuidance(savedInstanceState: Bundle?) = GuidanceStylist.Guidance(
        getString(R.string.sign_up_now),
        getString(R.string.create_your_own_account_with_your_email_and_password),
        getString(R.string.app_tm),
        null
    )

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions += GuidedAction.Builder(context).id(ACTION_EMAIL)
            .title(R.string.email_auth).editTitle("").descriptionEditable(false).editable(true)
            .editInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS).build()
        actions += GuidedAction.Builder(context).id(ACTION_PASSWORD)
            .title(R.string.password).editTitle("").editable(true)
            .editInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD).build()
        if (model.isCityEnabled) {
            actions += GuidedAction.Builder(context).id(ACTION_CITY).title(R.string.select_your_city).build()
        }
        actions += GuidedAction.Builder(context).id(ACTION_SIGN_UP).title(R.string.sign_up_now).build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model.isLoading.observe(viewLifecycleOwner) { setProgressVisible(it) }
        model.city.observe(viewLifecycleOwner) {
            findActionById(ACTION_CITY)?.description = it.name
            notifyActionChanged(ACTION_CITY)
        }
        model.error.observe(viewLifecycleOwner) {
            Modal.Builder(context ?: return@observe)
                .setColorRes(R.color.color_error)
                .setIcon(R.drawable.ic_error_icon)
                .setTitle(R.string.error)
                .setMessage(it.findMessage(context))
                .setPositiveButton(R.string.ok)
                .show()
        }
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        when (action?.id) {
            ACTION_CITY -> add(parentFragmentManager, CityPickerFragment())
            ACTION_SIGN_UP -> model.register(
                findActionById(ACTION_EMAIL)?.editTitle?.toString().orEmpty(),
                findActionById(ACTION_PASSWORD)?.editTitle?.toString().orEmpty()
            )
        }
    }

    /** The cities to pick from; the one picked goes to the sign-up's [RegisterViewModel.city]. */
    class CityPickerFragment : BaseGuidedStepSupportFragment() {

        private val model by viewModels<CityPickerViewModel>()
        private val registerModel by activityViewModels<RegisterViewModel>()

        override fun onCreateGuidance(savedInstanceState: Bundle?) = GuidanceStylist.Guidance(
            getString(R.string.select_your_city), "", getString(R.string.app_tm), null
        )

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            model.isLoading.observe(viewLifecycleOwner) { setProgressVisible(it) }
            model.cities.observe(viewLifecycleOwner) { cities ->
                actions = cities.mapIndexed { index, city ->
                    GuidedAction.Builder(context).id(index.toLong()).title(city.name).description(city.region).build()
                }
            }
        }

        override fun onGuidedActionClicked(action: GuidedAction?) {
            registerModel.city.value = model.cities.value?.getOrNull(action?.id?.toInt() ?: return) ?: return
            parentFragmentManager.popBackStack()
        }
    }

    companion object {
        private const val ACTION_EMAIL = 1L
        private const val ACTION_PASSWORD = 2L
        private const val ACTION_CITY = 3L
        private const val ACTION_SIGN_UP = 4L
    }
}
