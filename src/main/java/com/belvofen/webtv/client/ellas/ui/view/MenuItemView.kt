/*
 * Draws one menu entry as an inflated row with a check indicator, an icon and a title, and keeps
 * those child views in step with a bound MenuItem. Assigning menuItem copies the item's id,
 * enabled, checked, title, icon and visibility into the row, then stores a wrapper so that later
 * setter calls on the stored item update both the item and the row. Checked state exists only as
 * the indicator's visibility, while selected and activated state live on the icon and title. A
 * focus change switches the selection and the font of the title.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Checkable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.Convert

class MenuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), Checkable {
    /**
     * Because this view is passed as the root, inflate attaches the layout and returns this view,
     * so the lookups below search this row's own children; each !! makes a layout that lacks one
     * of the ids fail at construction.
     */
    private val itemView = LayoutInflater.from(context).inflate(R.layout.view_ellas_menu_item, this)
    private val indicator = itemView.findViewById<View>(R.id.indicator)!!
    private val icon = itemView.findViewById<ImageView>(R.id.icon)!!
    private val title = itemView.findViewById<TextView>(R.id.title)!!
    private val indicatorSpacer = itemView.findViewById<View>(R.id.indicatorSpacer)!!
    private val iconSpacer = itemView.findViewById<View>(R.id.iconSpacer)!!

    /**
     * Holds the single extra state that onCreateDrawableState merges in while the row is checked.
     */
    private val checkedStateSet = intArrayOf(android.R.attr.state_checked)

    var menuItem: MenuItem? = null
        set(value) {
            // The wrapper is stored instead of value, so only setters called through this property
            // reach the row; calls made directly on value change the item but not the row.
            field = if (value != null) MenuItemWrapper(this, value) else null
            id = value?.itemId ?: NO_ID
            isEnabled = value?.isEnabled == true
            isChecked = value?.isChecked == true
            setTitle(value?.title)
            setIcon(value?.icon)
            // This is the class's own isVisible property, so a null or hidden item leaves the row
            // INVISIBLE and still taking up its space.
            isVisible = value?.isVisible == true
        }

    init {
        isFocusable = true
        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.MenuItemView)
            setIconSize(attributes.getDimensionPixelSize(R.styleable.MenuItemView_menuItemIconSize, Convert.toPx(24f)))
            setIndicatorWidth(
                attributes.getDimensionPixelSize(R.styleable.MenuItemView_menuItemIndicatorWidth, Convert.toPx(5.5f)))
            setIconPadding(
                attributes.getDimensionPixelSize(R.styleable.MenuItemView_menuItemIconPadding, Convert.toPx(8f)))
            setTitle(attributes.getText(R.styleable.MenuItemView_menuItemTitle))
            setIcon(attributes.getDrawable(R.styleable.MenuItemView_menuItemIcon))
            attributes.recycle()
        } else {
            setIconSize(Convert.toPx(24f))
            setIndicatorWidth(Convert.toPx(5.5f))
            setIconPadding(Convert.toPx(8f))
            setTitle(null)
            setIcon(null)
        }
        // isFocused is normally false during construction, so a new row starts with the book font
        // at 15.
        updateFont()
    }

    /**
     * A focused row uses the heavy font at 16 and an unfocused row the book font at 15; the
     * TextView textSize setter reads these values in sp.
     */
    private fun updateFont(focused: Boolean = isFocused) {
        val font = when (focused) {
            true -> R.font.avenir_heavy
            false -> R.font.avenir_book
        }
        setTypeface(ResourcesCompat.getFont(context, font))
        title.textSize = when (focused) {
            true -> 16f
            false -> 15f
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // This goes to the overridden setSelected, which marks only the icon and title, so the
        // row's own selected flag never changes.
        isSelected = gainFocus
        updateFont(gainFocus)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so that mergeDrawableStates has room for state_checked when
        // the row is checked.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked) {
            mergeDrawableStates(drawableState, checkedStateSet)
        }
        return drawableState
    }

    override fun setSelected(selected: Boolean) {
        icon.isSelected = selected
        title.isSelected = selected
    }

    /**
     * Reports true only when both the icon and the title are selected.
     */
    override fun isSelected(): Boolean = icon.isSelected && title.isSelected

    fun setTypeface(typeface: Typeface?) {
        title.typeface = typeface
    }

    override fun isActivated(): Boolean = title.isActivated && icon.isActivated

    override fun setActivated(activated: Boolean) {
        title.isActivated = activated
        icon.isActivated = activated
    }

    /**
     * The row counts as enabled only when the title, the icon and the row itself are all enabled.
     */
    override fun isEnabled(): Boolean = title.isEnabled && icon.isEnabled && super.isEnabled()

    override fun setEnabled(enabled: Boolean) {
        title.isEnabled = enabled
        icon.isEnabled = enabled
        super.setEnabled(enabled)
    }

    /**
     * INVISIBLE rather than GONE keeps the indicator's width in the row, so checking or unchecking
     * an item does not shift the icon or the title.
     */
    override fun isChecked(): Boolean = indicator.visibility == VISIBLE

    override fun setChecked(checked: Boolean) {
        indicator.visibility = if (checked) VISIBLE else INVISIBLE
    }

    var isIconVisible: Boolean
        get() = icon.visibility == VISIBLE
        set(value) {
            // Hiding uses GONE, so unlike a hidden title, a hidden icon gives its space up to the
            // title.
            icon.animate().alpha(if (value) 1f else 0f).start()
            icon.visibility = if (value) VISIBLE else GONE
        }

    var isTitleVisible: Boolean
        get() = title.visibility == VISIBLE
        set(value) {
            title.animate().alpha(if (value) 1f else 0f).start()
            // INVISIBLE keeps the title measured: the home grid shows it during a layout pass, where a
            // title coming back from GONE would keep a 0x0 size.
            title.visibility = if (value) VISIBLE else INVISIBLE
        }

    fun setIconSize(size: Int) {
        icon.layoutParams.width = size
        icon.layoutParams.height = size
        icon.requestLayout()
    }

    fun setIndicatorWidth(width: Int) {
        indicator.layoutParams.width = width
        indicator.requestLayout()
    }

    /**
     * The indicator spacer gets twice the padding: for example, the default 8dp puts 8dp after the
     * icon and 16dp after the indicator.
     */
    fun setIconPadding(padding: Int) {
        iconSpacer.layoutParams.width = padding
        indicatorSpacer.layoutParams.width = padding * 2
        iconSpacer.requestLayout()
        indicatorSpacer.requestLayout()
    }

    fun setTitle(title: CharSequence?) {
        this.title.text = title
    }

    fun setIcon(icon: Drawable?) {
        this.icon.setImageDrawable(icon)
    }

    fun setTitle(title: Int) {
        // A resource id of 0 means no resource and clears the text instead of looking it up.
        this.title.text = if (title != 0) context.getText(title) else null
    }

    fun setIcon(icon: Int) {
        // AppCompatResources is used so that vector drawables also load on older platforms; an id
        // of 0 clears the icon.
        this.icon.setImageDrawable(if (icon != 0) AppCompatResources.getDrawable(context, icon) else null)
    }

    fun show() {
        // The early return stops the fade from replaying on a row that is already visible; the
        // view animation and the alpha animation set by isVisible both run.
        if (this.isVisible) return
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in))
        this.isVisible = true
    }

    fun hide() {
        if (!this.isVisible) return
        startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out))
        this.isVisible = false
    }

    override fun toggle() {
        isChecked = !isChecked
    }

    /**
     * Hidden here means INVISIBLE, so show and hide never change the row's size in its parent.
     */
    var isVisible: Boolean
        get() = visibility == VISIBLE
        set(value) {
            this.visibility = if (value) VISIBLE else INVISIBLE
            animate().alpha(if (value) 1f else 0f).start()
        }

    /**
     * All MenuItem getters and unlisted methods go straight to item, while the overridden setters
     * also push the new value into the row.
     */
    private class MenuItemWrapper(private val view: MenuItemView, private val item: MenuItem) : MenuItem by item {
        /**
         * Returning the wrapper, not item, keeps chained setter calls going through the wrapper.
         */
        override fun setChecked(checked: Boolean): MenuItem = this.apply {
            item.isChecked = checked
            view.isChecked = checked
        }

        override fun setEnabled(enabled: Boolean): MenuItem = this.apply {
            item.isEnabled = enabled
            view.isEnabled = enabled
        }

        /**
         * Hiding through the item sets the row to GONE, which collapses its space, while the
         * menuItem setter and hide() leave a hidden row INVISIBLE.
         */
        override fun setVisible(visible: Boolean): MenuItem = this.apply {
            item.isVisible = visible
            view.visibility = if (visible) View.VISIBLE else View.GONE
        }

        override fun setIcon(icon: Drawable?): MenuItem = this.apply {
            item.icon = icon
            view.setIcon(icon)
        }

        override fun setTitle(title: CharSequence?): MenuItem = this.apply {
            item.title = title
            view.setTitle(title)
        }

        /**
         * The item and the row each resolve the resource id on their own.
         */
        override fun setTitle(title: Int): MenuItem = this.apply {
            item.setTitle(title)
            view.setTitle(title)
        }

        override fun setIcon(iconRes: Int): MenuItem = this.apply {
            item.setIcon(iconRes)
            view.setIcon(iconRes)
        }
    }

}
