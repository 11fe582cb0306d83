/*
 * Draws leanback row headers that may carry an icon and that fade with selection.
 * onCreateViewHolder reads the unselected alpha from resources into a shared field and starts each
 * holder at select level 0. onSelectLevelChanged then maps level 0 to that alpha and level 1 to
 * full opacity. onBindViewHolder lets the base class bind the header first. It shows the icon only
 * when the row's header is an IconHeaderItem with a positive resource id.
 */
package com.belvofen.webtv.client.modern.presenter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowHeaderPresenter
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.IconHeaderItemBinding

/**
 * Renders dynamic row header with icon
 *
 * @property verticalSpacing vertical padding above and below the header content
 */
class IconHeaderItemPresenter(
        private val verticalSpacing: Int = 0
) : RowHeaderPresenter() {

    private var unselectedAlpha: Float = 0f

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        // This is read again on every view holder creation and stays 0 until the first one;
        // getFraction with base 1 returns the plain fraction.
        unselectedAlpha = parent.resources
            .getFraction(R.fraction.lb_browse_header_unselect_alpha, 1, 1)
        val binding = IconHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Only the top and bottom padding are replaced; the layout's own left and right padding
        // are kept.
        binding.root.setPadding(
            binding.root.paddingLeft,
            verticalSpacing,
            binding.root.paddingRight,
            verticalSpacing
        )

        val holder = ViewHolder(binding.root)
        setSelectLevel(holder, 0f)
        return holder
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        super.onBindViewHolder(viewHolder, item)

        val b = IconHeaderItemBinding.bind(viewHolder.view)
        val icon = (item as? Row)?.headerItem as? IconHeaderItem

        if (icon != null && icon.iconResId > 0) {
            b.rowIcon.apply {
                if (icon.iconResId == 0)
                    setImageDrawable(null)
                else
                    setImageResource(icon.iconResId)
                visibility = View.VISIBLE
            }
        } else {
            b.rowIcon.visibility = View.GONE
        }
    }

    override fun onSelectLevelChanged(holder: ViewHolder) {
        // The blend is linear: with unselectedAlpha 0.5, a level of 0.5 gives 0.75 and a level of
        // 1 gives 1.
        holder.view.alpha = unselectedAlpha + (holder.selectLevel * (1 - unselectedAlpha))
    }

    class IconHeaderItem: HeaderItem {
        val iconResId: Int

        constructor(iconResId: Int,  id: Long, name: String) : super(
            id,
            name
        ) {
            this.iconResId = iconResId
        }

        constructor(iconResId: Int, name: String) : super(name) {
            this.iconResId = iconResId
        }

        /**
         * Resolves the name from a string resource; with a null context the name is an empty
         * string.
         */
        constructor(context: Context?, iconResId: Int, name: Int) : super(
            context?.getString(/* resId = */ name) ?: ""
        ) {
            this.iconResId = iconResId
        }
    }
}
