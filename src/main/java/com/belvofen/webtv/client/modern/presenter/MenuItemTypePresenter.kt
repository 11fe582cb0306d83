/*
 * Renders a menu entry as an icon and a title chosen from its MenuItemType. onCreateViewBinding
 * configures each new view once. It starts the view with one glow colour and attaches a focus
 * listener that later changes it. onBindViewBinding maps each listed constant to a fixed drawable
 * and string. It clears both for any unlisted constant, or for an item that is not a MenuItemType,
 * so a recycled view never keeps an earlier entry.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.PresenterMenuItemTypeBinding
import com.belvofen.webtv.client.modern.util.ui.ViewBindingPresenter
import com.belvofen.webtv.client.simple.model.data.MenuItemType

class MenuItemTypePresenter : ViewBindingPresenter<PresenterMenuItemTypeBinding>() {

    override fun onCreateViewBinding(parent: ViewGroup): PresenterMenuItemTypeBinding {
        return super.onCreateViewBinding(parent)
            .apply {
                // This is the glow only for a view whose focus has never changed.
                root.setGlowColorRes(R.color.primary_selector_transparent)
                // The listener runs on every gain and loss of focus. Title selection follows
                // focus, and the colour set here permanently replaces the initial glow from the
                // first change on.
                root.setOnFocusChangeListener { _, hasFocus ->
                    title.isSelected = hasFocus
                    root.setGlowColorRes(R.color.modern_ui_item_glow_color)
                }
            }
    }

    override fun onBindViewBinding(binding: PresenterMenuItemTypeBinding, item: Any?) {
        (item as? MenuItemType)?.let {
            // Each branch sets both the icon and the title so a recycled view never mixes two
            // entries; MANAGE_ACCOUNT reuses the ACCOUNT icon with a different title.
            when (it) {
                MenuItemType.TV_CHANNELS -> {
                    binding.icon.setImageResource(R.drawable.ic_channels)
                    binding.title.setText(R.string.tv_channels)
                }
                MenuItemType.MOVIES -> {
                    binding.icon.setImageResource(R.drawable.ic_movie_library)
                    binding.title.setText(R.string.movie_library)
                }
                MenuItemType.FAVORITES -> {
                    binding.icon.setImageResource(R.drawable.ic_favorites_large)
                    binding.title.setText(R.string.favorites)
                }
                MenuItemType.ACCOUNT -> {
                    binding.icon.setImageResource(R.drawable.ic_account)
                    binding.title.setText(R.string.account)
                }
                MenuItemType.MANAGE_ACCOUNT -> {
                    binding.icon.setImageResource(R.drawable.ic_account)
                    binding.title.setText(R.string.my_account)
                }
                MenuItemType.SUPPORT -> {
                    binding.icon.setImageResource(R.drawable.ic_support)
                    binding.title.setText(R.string.support)
                }
                MenuItemType.SETTINGS -> {
                    binding.icon.setImageResource(R.drawable.ic_settings_gear)
                    binding.title.setText(R.string.settings)
                }
                MenuItemType.ABOUT -> {
                    binding.icon.setImageResource(R.drawable.ic_about)
                    binding.title.setText(R.string.about)
                }
                MenuItemType.TV_SHOWS -> {
                    binding.icon.setImageResource(R.drawable.ic_tv_shows_modern)
                    binding.title.setText(R.string.tv_shows)
                }
                MenuItemType.BRAND_TV -> {
                    binding.icon.setImageResource(R.drawable.ic_brand_tv)
                    binding.title.setText(R.string.brand_tv)
                }
                MenuItemType.BRAND_INFO -> {
                    binding.icon.setImageResource(R.drawable.ic_brand_info)
                    binding.title.setText(R.string.brand_info)
                }
                MenuItemType.INFO -> {
                    binding.icon.setImageResource(R.drawable.ic_info)
                    binding.title.setText(R.string.info)
                }
                MenuItemType.RECORDINGS -> {
                    binding.icon.setImageResource(R.drawable.ic_recording_future)
                    binding.title.setText(R.string.recordings)
                }
                MenuItemType.RADIO -> {
                    binding.icon.setImageResource(R.drawable.ic_radio)
                    binding.title.setText(R.string.radio)
                }
                MenuItemType.EPG -> {
                    binding.icon.setImageResource(R.drawable.ic_epg_ellas)
                    binding.title.setText(R.string.program_guide)
                }
                else -> {
                    binding.icon.setImageDrawable(null)
                    binding.title.text = null
                }
            }
        } ?: run {
            binding.icon.setImageDrawable(null)
            binding.title.text = null
        }
    }
}
