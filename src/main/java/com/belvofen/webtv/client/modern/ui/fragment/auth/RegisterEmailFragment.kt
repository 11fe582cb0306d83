/*
 * Sign-up step whose RegisterViewModel is scoped to the activity, so that the nested
 * CityPickerFragment, added as a separate screen, writes its choice into the same model. The city
 * row exists only when isCityEnabled is true. Picking it adds the picker, and the model's city
 * feed puts the chosen name into the row's description. Sign-up sends the address and password to
 * register. Loading and errors come from separate model feeds rather than from one state.
 */
package com.belvofen.webtv.client.modern.ui.fragment.auth

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.widget.GuidedAction
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.CityPickerViewModel
import com.belvofen.webtv.client.modern.model.RegisterViewModel
import com.belvofen.webtv.client.modern.util.ui.BaseGuidedStepSupportFragment
import com.belvofen.webtv.client.modern.util.ui.add

/**
 * Sign-up with an e-mail address and a password, and the city when the brand asks for one
 * ([CityPickerFragment]). The new account is signed in at once.
 */
class RegisterEmailFragment : BaseGuidedStepSupportFragment() {

    /**
     * activityViewModels rather than viewModels: the picker is a different fragment, and only a
     * model shared through the activity lets both of them see the same city.
     */
    private val model by activityViewModels<RegisterViewModel>()

    override fun onCreateGuidance(savedInstanceState: Bundle?) =
        guidance(getString(R.string.sign_up_now), getString(R.string.create_your_own_account_with_your_email_and_password))

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        actions += editAction(ACTION_EMAIL, R.string.email_auth, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
        actions += editAction(ACTION_PASSWORD, R.string.password, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
        // Checked only once, when the actions are built.
        if (model.isCityEnabled) {
            actions += GuidedAction.Builder(context).id(ACTION_CITY).title(R.string.select_your_city).build()
        }
        actions += GuidedAction.Builder(context).id(ACTION_SIGN_UP).title(R.string.sign_up_now).build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        model.isLoading.observe(viewLifecycleOwner) { setProgressVisible(it) }
        model.city.observe(viewLifecycleOwner) {
            // Without the city row, findActionById returns null and nothing is set.
            findActionById(ACTION_CITY)?.description = it.name
            notifyActionChanged(ACTION_CITY)
        }
        // Errors are shown with no dismissal callback, so nothing is reset when they close.
        model.error.observe(viewLifecycleOwner) { showError(it) }
    }

    override fun onGuidedActionClicked(action: GuidedAction?) {
        when (action?.id) {
            ACTION_CITY -> add(parentFragmentManager, CityPickerFragment())
            ACTION_SIGN_UP -> model.register(editedText(ACTION_EMAIL), editedText(ACTION_PASSWORD))
        }
    }

    /** The cities to pick from; the one picked goes to the sign-up's [RegisterViewModel.city]. */
    class CityPickerFragment : BaseGuidedStepSupportFragment() {

        /**
         * The list comes from this picker's own model. The chosen city goes to registerModel,
         * which the sign-up step shares.
         */
        private val model by viewModels<CityPickerViewModel>()
        private val registerModel by activityViewModels<RegisterViewModel>()

        override fun onCreateGuidance(savedInstanceState: Bundle?) = guidance(getString(R.string.select_your_city), "")

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            model.isLoading.observe(viewLifecycleOwner) { setProgressVisible(it) }
            // Each city's index in the list becomes its action id, and onGuidedActionClicked maps
            // the id back; the third city has id 2.
            model.cities.observe(viewLifecycleOwner) { cities ->
                actions = cities.mapIndexed { index, city ->
                    GuidedAction.Builder(context).id(index.toLong()).title(city.name).description(city.region).build()
                }
            }
        }

        override fun onGuidedActionClicked(action: GuidedAction?) {
            // A null action, a null list or an index outside the list returns without picking or
            // closing. Otherwise the city is set, and the picker pops its transaction off the back
            // stack, which returns to sign-up.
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
