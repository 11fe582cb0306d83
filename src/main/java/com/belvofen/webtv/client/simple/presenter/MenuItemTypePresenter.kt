/*
 * Binds the entries of a horizontal menu. Each entry shows an icon, a label and an optional badge.
 * Each entry's view id is set to its position, and left/right focus targets point at neighbouring
 * positions. The focus direction is mirrored when the is_right_to_left resource is true. A click
 * passes the entry's type to the callback.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ItemMenuBinding
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.util.ItemPresenter

class MenuItemTypePresenter(
    private val onClick: (MenuItemType) -> Unit,
) : ItemPresenter<MenuItemType> {
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return ItemMenuBinding.inflate(inflater, parent, false).root
    }

    override fun onBindView(
        view: View,
        item: MenuItemType,
        position: Int,
        totalCount: Int
    ) {
        // The position doubles as view id so neighbours can be chained for focus
        view.id = position
        val binding = ItemMenuBinding.bind(view)
        if (view.resources.getBoolean(R.bool.is_right_to_left)) {
            // In right-to-left order, left moves to the next position and right to the previous
            // one. With totalCount 4, position 1 gets left 2 and right 0. The last and first
            // entries get NO_ID on the outer side, so they have no explicit neighbour.
            view.nextFocusLeftId = if (position < totalCount - 1) position + 1 else View.NO_ID
            view.nextFocusRightId = if (position > 0) position - 1 else View.NO_ID
        } else{
            // In left-to-right order the mapping is reversed: with totalCount 4, position 1 gets
            // left 0 and right 2.
            view.nextFocusLeftId = if (position > 0) position - 1 else View.NO_ID
            view.nextFocusRightId = if (position < totalCount - 1) position + 1 else View.NO_ID
        }
        // The five listed types use fixed drawables; any other type falls back to its own
        // iconResId.
        binding.icon.setImageResource(
            when (item) {
                MenuItemType.TV_CHANNELS -> R.drawable.ic_tv_icon
                MenuItemType.MOVIES      -> R.drawable.ic_movie
                MenuItemType.TV_SHOWS    -> R.drawable.ic_tv_shows
                MenuItemType.SETTINGS    -> R.drawable.ic_settings_gear
                MenuItemType.APPS        -> R.drawable.ic_app
                else                     -> item.iconResId
            }
        )
        // The badge is the start-side compound drawable, which follows layout direction. A value
        // of 0 removes it, so a rebound view never keeps an old badge.
        binding.label.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (item.showBadge) R.drawable.ic_badge else 0, 0, 0, 0
        )
        binding.label.setText(item.titleResId)
        view.setOnClickListener {
            onClick.invoke(item)
        }
    }
}
