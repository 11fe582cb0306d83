/*
 * Shows a screen that creates a profile when the profile id is negative and edits an existing one
 * otherwise. The id reaches the view model in onCreate. onCreateView then binds the model's live
 * values (loading state, PIN flag, name, avatar, save-ability and rating limit) to the views.
 * Choices made in child fragments are written back into those same live values. Saving and
 * deleting go through the model with callbacks that return to the previous screen on the UI
 * thread. The preferred UI type picks which layout is inflated.
 */
package com.belvofen.webtv.client.simple.ui.fragment.profiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentManageProfileBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.simple.model.ManageProfileViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.kennyc.view.MultiStateView
import java.util.Locale

class ManageProfileFragment : ProfilesFragment() {
    /**
     * Read from the fragment arguments on first use; fromBundle throws if "profileId" is absent,
     * so this fragment must always be opened with that argument.
     */
    private val args by lazy {
        ManageProfileFragmentArgs.fromBundle(requireArguments())
    }

    private val preferences: PreferencesRepository by lazy {
        PreferencesRepository.getInstance(requireContext())
    }

    internal val model: ManageProfileViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate so the model has its id before onCreateView attaches any observers.
        model.setProfileId(args.profileId)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both layouts are bound with FragmentManageProfileBinding, so they must define the same
        // view ids used below.
        val view = inflater.inflate(
            if (preferences.uiType == PreferencesRepository.UiType.ELLAS) R.layout.fragment_manage_profile_ellas else R.layout.fragment_manage_profile,
            container,
            false
        )
        val binding = FragmentManageProfileBinding.bind(view)
        // A negative id such as -1 means there is no stored profile yet, so it shows the create
        // title and hides delete; 0 and above count as an existing profile.
        binding.title.setText(if (args.profileId < 0) R.string.create_profile else R.string.edit_profile)
        binding.deleteProfile.visibility = if (args.profileId < 0) View.GONE else View.VISIBLE

        model.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.stateView.viewState =
                if (isLoading) MultiStateView.ViewState.LOADING else MultiStateView.ViewState.CONTENT
        }

        //region Require PIN
        binding.requirePin.setOnClickListener {
            // An unset value counts as false, so the first click turns the PIN requirement on.
            model.requirePin.value = !(model.requirePin.value ?: false)
        }
        model.requirePin.observe(viewLifecycleOwner) {
            val icon = AppCompatResources.getDrawable(
                inflater.context,
                if (it) R.drawable.ic_baseline_check_box else R.drawable.ic_baseline_check_box_outline
            )
            binding.requirePin.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        }
        //endregion

        model.name.observe(viewLifecycleOwner) {
            binding.nickName.text = it
            // A blank name shows the placeholder label here, while the nickname view still gets
            // the raw value.
            binding.name.text = if (it.isNullOrBlank()) getText(R.string.name) else it
        }
        model.icon.observe(viewLifecycleOwner) {
            binding.avatar.loadUrl(it, R.drawable.ic_user_avatar)
        }
        model.canSave.observe(viewLifecycleOwner) {
            binding.done.isEnabled = it
        }

        // Values of 1000 and above mean that no rating restriction is set
        model.parentalRestrictions.observe(viewLifecycleOwner) {
            // For example, 12 becomes "12+", and 1000 or more shows the localized "off" text;
            // either is then uppercased.
            val c = if (it < 1000) "$it+" else getString(R.string.off)
            binding.pgRating.text = getString(
                R.string.parental_control_rating_is_set_to,
                c.uppercase(Locale.getDefault())
            )
        }

        //region Callback listeners
        binding.name.setOnClickListener {
            InputNameFragment.show(childFragmentManager, model.name.value) { name ->
                model.name.value = name
            }
        }
        binding.icon.setOnClickListener {
            PickAvatarFragment.show(childFragmentManager) { icon ->
                model.icon.value = icon
            }
        }
        binding.parentalRestrictions.setOnClickListener {
            // The edited value comes first, then the stored profile's, then 1000 (no restriction),
            // so the picker opens on the level currently in effect.
            val restrictions = model.parentalRestrictions.value
                ?: model.profile?.parentalRestrictions
                ?: 1000
            PickPgLevelFragment.show(
                childFragmentManager,
                restrictions
            ) { level ->
                model.parentalRestrictions.value = level
            }
        }
        binding.done.setOnClickListener {
            // Stops a second save from starting while the first is pending; the canSave observer
            // may enable the button again.
            it.isEnabled = false
            model.save {
                // The callback may run off the main thread. Nothing navigates once the fragment is
                // detached (a first profile swaps the whole profiles screen for home).
                activity?.runOnUiThread {
                    if (isAdded) findNavController().navigateUp()
                }
            }
        }
        binding.deleteProfile.setOnClickListener {
            model.delete {
                // Same return path as saving: the callback may run off the main thread and the
                // fragment may already be detached.
                activity?.runOnUiThread {
                    if (isAdded) findNavController().navigateUp()
                }
            }
        }

        //endregion
        // The remote's focus starts on the avatar button once the screen is attached (the list's
        // focused profile is gone by then, and nothing else took the focus).
        view.post { binding.icon.requestFocus() }
        return view
    }
}
