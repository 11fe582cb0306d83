/*
 * Shows the profiles as a list in which each profile can be switched to or opened for editing,
 * with an optional trailing entry for creating a new profile. Two builders turn callbacks into
 * ItemViewBinding objects for the SimpleAdapter, which matches them to items by type: a Profile
 * gets the profile row and the Unit value gets the add-profile row. onCreateView inflates a layout
 * chosen by the UI type and rebuilds the adapter's list each time the view model's profiles emit.
 * The choice between avatar and edit button is kept in the views' selected flags, which focus,
 * D-pad keys and clicks read and write. Switching goes to the view model, while editing and
 * creating go through navigation, and each can sit behind a PIN prompt.
 */
package com.belvofen.webtv.client.simple.ui.fragment.profiles

import android.os.Bundle
import android.view.KeyEvent.ACTION_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentManageProfilesBinding
import com.belvofen.webtv.client.databinding.ViewAddProfileBinding
import com.belvofen.webtv.client.databinding.ViewProfileBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.PreferencesRepository.UiType
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.model.ManageProfilesViewModel
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.simple.util.ui.adapter.ItemViewBinding
import com.belvofen.webtv.client.simple.util.ui.adapter.SimpleAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class ManageProfilesFragment : ProfilesFragment() {

    private val model: ManageProfilesViewModel by viewModel()

    /**
     * Lazy because requireContext() throws before the fragment is attached; it is first read from
     * onCreateView or a view callback, both after attachment.
     */
    private val preferences: PreferencesRepository by lazy {
        PreferencesRepository.getInstance(requireContext())
    }

    /**
     * onBindingCreated runs once per inflated row view, while onBind runs on every rebind, so
     * listeners that depend on the item are set in onBind.
     */
    private val profileBinding = ProfileBindingBuilder()
        .onBindingCreated {
            // The icon is chosen from the UI type when the row is created, so a later change of UI
            // type only affects rows inflated afterwards.
            it.edit.setImageDrawable(
                AppCompatResources.getDrawable(
                    it.root.context,
                    if (preferences.uiType == UiType.ELLAS) R.drawable.bg_edit_circle else R.drawable.ic_edit_circle
                )
            )
            // D-pad up/down switches the selection between the avatar and the edit button
            it.root.setOnKeyListener { _, keyCode, event ->
                if (it.edit.visibility == View.VISIBLE && event.action == ACTION_DOWN && keyCode in intArrayOf(
                        KEYCODE_DPAD_UP,
                        KEYCODE_DPAD_DOWN
                    )
                ) {
                    // Flipping both flags keeps exactly one of them selected, given that the focus
                    // listener left them opposite. Example: focus sets avatar true and edit false,
                    // DPAD_UP makes avatar false and edit true, and DPAD_DOWN restores the first
                    // state. Returning true consumes the key-down, so focus does not move to
                    // another row.
                    it.edit.isSelected = !it.edit.isSelected
                    it.avatarCircle.isSelected = !it.avatarCircle.isSelected
                    true
                } else {
                    // Key-up events, other keys, and any key while the edit button is hidden fall
                    // through to normal handling such as focus movement.
                    false
                }
            }
        }
        .onBind { bind, item, _, _ ->
            bind.name.text = item.name
            bind.avatar.loadUrl(item.iconUrl, R.drawable.ic_user_avatar)
            // The edit button is shown only while the row is focused and the model allows
            // managing. Gaining focus resets the selection to the avatar, so a click right after
            // focusing switches profile rather than editing.
            bind.root.setOnFocusChangeListener { _, hasFocus ->
                bind.edit.visibility = if (hasFocus && model.canManage) View.VISIBLE else View.INVISIBLE
                bind.avatarCircle.isSelected = hasFocus
                bind.edit.isSelected = !hasFocus
            }
            // The listener captures this bind's item, so after a view is reused for another
            // profile a click acts on the new one. For PIN-protected profiles proceed runs only on
            // a true result; a false result changes nothing.
            bind.root.setOnClickListener {
                if (item.requirePin) {
                    PinCodeInputActivity.show(requireContext()) { result ->
                        if (result) proceed(bind, this, item)
                    }
                } else {
                    proceed(bind, this, item)
                }
            }
        }.build()

    private val addProfileBinding = AddProfileBindingBuilder()
        .onBindingCreated { b ->
            b.root.setOnFocusChangeListener { _, hasFocus ->
                b.plusCircle.isSelected = hasFocus
                b.title.isSelected = hasFocus
            }
            b.root.setOnClickListener {
                // The PIN check follows the current profile, not a listed one; a null current
                // profile counts as not requiring a PIN, because null == true is false.
                if (model.currentProfile?.requirePin == true) {
                    PinCodeInputActivity.show(requireContext()) { result ->
                        if (result) createProfile()
                    }
                } else {
                    createProfile()
                }
            }
        }
        .build()

    // Opens the profile editor when the edit button is selected, otherwise switches to the profile
    private fun proceed(bind: ViewProfileBinding, fragment: ManageProfilesFragment, item: Profile) {
        // The edit flag is read at click time, so it reflects the last focus or D-pad change, and
        // canManage is checked again here. Example: after DPAD_UP on a focused row the edit flag
        // is true, and a click opens the editor with item.id.
        if (bind.edit.isSelected && fragment.model.canManage) {
            navigateSafe(
                fragment.findNavController(),
                ManageProfilesFragmentDirections.actionProfilesToProfile(item.id)
            )
        } else {
            // When the edit button is not selected, or when managing is not allowed, the profile
            // becomes current through the view model and this method does not navigate.
            fragment.model.setCurrentProfileId(item.id)
        }
    }

    private fun createProfile() {
        // Uses the same action as editing a profile, with -1 in place of a profile id.
        navigateSafe(findNavController(), ManageProfilesFragmentDirections.actionProfilesToProfile(-1))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Both layouts are bound through FragmentManageProfilesBinding, so each must contain the
        // views that binding expects, or bind fails.
        val binding = FragmentManageProfilesBinding.bind(
            inflater.inflate(
                if (preferences.uiType == UiType.ELLAS) R.layout.fragment_manage_profiles_ellas
                else R.layout.fragment_manage_profiles, container, false
            )
        )

        // Each item is matched through canBind: Profile items go to the profile row and the Unit
        // entry goes to the add-profile row, and no item can pass both checks.
        val adapter = SimpleAdapter(profileBinding, addProfileBinding)
        binding.profiles.adapter = adapter

        // Tied to the view lifecycle, so the binding is not touched after the view is destroyed.
        // The pair's first value is the profile list and third decides whether the add entry is
        // appended; second is not read here.
        model.profiles.observe(viewLifecycleOwner) {
            // Depends only on the profile list, so with no profiles and third true the list is
            // just [Unit] and the description stays visible above the add entry.
            binding.description.visibility = if (it.first.isEmpty()) View.VISIBLE else View.INVISIBLE
            // Unit stands for the "add profile" item
            val list = if (it.third) it.first + Unit else it.first
            adapter.submitList(list) {
                // Called from the submitList callback, so focus returns to the list after every
                // emission.
                binding.profiles.requestFocus()
            }
        }

        return binding.root
    }

    /**
     * Chained setters return the builder through apply. The defaults are no-ops plus a canHandle
     * that accepts every Profile.
     */
    private class ProfileBindingBuilder :
        ItemViewBinding.Builder<Profile, ViewProfileBinding> {

        private var mCreated: (ViewProfileBinding) -> Unit = {}
        private var mBind: (ViewProfileBinding, Profile, Int, Int) -> Unit = { _, _, _, _ -> }
        private var mUnbind: (ViewProfileBinding) -> Unit = {}
        private var mHandle: (Profile, Int, Int) -> Boolean = { _, _, _ -> true }

        override fun onBind(bind: (ViewProfileBinding, Profile, Int, Int) -> Unit):
                ItemViewBinding.Builder<Profile, ViewProfileBinding> = apply {
            mBind = bind
        }

        override fun onUnbind(unbind: (ViewProfileBinding) -> Unit):
                ItemViewBinding.Builder<Profile, ViewProfileBinding> = apply {
            mUnbind = unbind
        }

        override fun canHandle(handle: (Profile, Int, Int) -> Boolean):
                ItemViewBinding.Builder<Profile, ViewProfileBinding> = apply {
            mHandle = handle
        }

        override fun onBindingCreated(crated: (ViewProfileBinding) -> Unit):
                ItemViewBinding.Builder<Profile, ViewProfileBinding> = apply {
            mCreated = crated
        }

        override fun build(): ItemViewBinding {
            // Copying the lambdas into locals fixes them, so setters called after build() do not
            // change an ItemViewBinding that was already built.
            val handle = mBind
            val dispose = mUnbind
            val check = mHandle
            val created = mCreated
            return object : ItemViewBinding {

                override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
                    // Looks up the generated static inflate(LayoutInflater, ViewGroup, boolean) by
                    // reflection and invokes it with a null receiver because it is static; false
                    // leaves the row unattached to the parent.
                    val inflate = ViewProfileBinding::class.java
                        .getDeclaredMethod(
                            "inflate", LayoutInflater::class.java, ViewGroup::class.java,
                            Boolean::class.java
                        )
                    if (!inflate.isAccessible) inflate.isAccessible = true
                    val b = inflate.invoke(null, inflater, parent, false)
                    created(b as ViewProfileBinding)
                    return b.root
                }

                override fun onBindView(view: View, item: Any?, position: Int, totalCount: Int) {
                    // bind(View) wraps the existing views in a new binding object on every call,
                    // so state kept between calls lives in the views (selection, visibility,
                    // listeners) and not in the binding.
                    val bind = ViewProfileBinding::class.java
                        .getDeclaredMethod("bind", View::class.java)
                    if (!bind.isAccessible) bind.isAccessible = true
                    // The cast relies on canBind having accepted the item; any other type here
                    // throws ClassCastException.
                    handle(bind.invoke(null, view) as ViewProfileBinding, item as Profile, position, totalCount)
                }

                override fun onUnbindView(view: View) {
                    val bind = ViewProfileBinding::class.java
                        .getDeclaredMethod("bind", View::class.java)
                    if (!bind.isAccessible) bind.isAccessible = true
                    dispose.invoke(bind.invoke(null, view) as ViewProfileBinding)
                }

                override fun canBind(item: Any?, position: Int, totalCount: Int): Boolean {
                    // Null and non-Profile items fail the type check before check runs, so check
                    // always receives a Profile.
                    return item is Profile && check(item, position, totalCount)
                }
            }
        }
    }

    /**
     * Works like ProfileBindingBuilder but for the add-profile row; its item type is Unit, the
     * value onCreateView appends to the list.
     */
    private class AddProfileBindingBuilder :
        ItemViewBinding.Builder<Unit, ViewAddProfileBinding> {

        private var mCreated: (ViewAddProfileBinding) -> Unit = {}
        private var mBind: (ViewAddProfileBinding, Unit, Int, Int) -> Unit = { _, _, _, _ -> }
        private var mUnbind: (ViewAddProfileBinding) -> Unit = {}
        private var mHandle: (Unit, Int, Int) -> Boolean = { _, _, _ -> true }

        override fun onBind(bind: (ViewAddProfileBinding, Unit, Int, Int) -> Unit):
                ItemViewBinding.Builder<Unit, ViewAddProfileBinding> = apply {
            mBind = bind
        }

        override fun onUnbind(unbind: (ViewAddProfileBinding) -> Unit):
                ItemViewBinding.Builder<Unit, ViewAddProfileBinding> = apply {
            mUnbind = unbind
        }

        override fun canHandle(handle: (Unit, Int, Int) -> Boolean):
                ItemViewBinding.Builder<Unit, ViewAddProfileBinding> = apply {
            mHandle = handle
        }

        override fun onBindingCreated(crated: (ViewAddProfileBinding) -> Unit):
                ItemViewBinding.Builder<Unit, ViewAddProfileBinding> = apply {
            mCreated = crated
        }

        override fun build(): ItemViewBinding {
            val handle = mBind
            val dispose = mUnbind
            val check = mHandle
            val created = mCreated
            return object : ItemViewBinding {
                override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
                    val inflate = ViewAddProfileBinding::class.java
                        .getDeclaredMethod(
                            "inflate", LayoutInflater::class.java, ViewGroup::class.java,
                            Boolean::class.java
                        )
                    if (!inflate.isAccessible) inflate.isAccessible = true
                    val b = inflate.invoke(null, inflater, parent, false)
                    // Here created is addProfileBinding's setup, which attaches the focus and
                    // click listeners once per view; no onBind is set, so binding runs the default
                    // no-op.
                    created(b as ViewAddProfileBinding)
                    return b.root
                }

                override fun onBindView(view: View, item: Any?, position: Int, totalCount: Int) {
                    val bind = ViewAddProfileBinding::class.java
                        .getDeclaredMethod("bind", View::class.java)
                    if (!bind.isAccessible) bind.isAccessible = true
                    handle(
                        bind.invoke(null, view) as ViewAddProfileBinding,
                        item as Unit, position, totalCount
                    )
                }

                override fun onUnbindView(view: View) {
                    val bind = ViewAddProfileBinding::class.java
                        .getDeclaredMethod("bind", View::class.java)
                    if (!bind.isAccessible) bind.isAccessible = true
                    dispose.invoke(bind.invoke(null, view) as ViewAddProfileBinding)
                }

                override fun canBind(item: Any?, position: Int, totalCount: Int): Boolean {
                    // Only the Unit object passes item is Unit, so only the appended entry reaches
                    // this binding.
                    return item is Unit && check(item, position, totalCount)
                }
            }
        }
    }
}
