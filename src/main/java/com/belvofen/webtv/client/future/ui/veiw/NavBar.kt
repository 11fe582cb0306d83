/*
 * A ConstraintLayout that hosts a side menu for D-pad navigation. A NavigationView sits inside a
 * focus wrapper inside a vertical container, with an overlay image and a divider beside it; every
 * other child counts as content and is shifted by a start margin. Focus drives the state: the
 * global focus listener sets isExpanded whenever the container, header or footer holds focus, and
 * the isExpanded observer widens the menu, swaps backgrounds, fades the overlay and divider, and
 * moves focus. dispatchKeyEvent steers D-pad keys between header, menu items, footer and content.
 * setupWithNavController links item clicks to navigation and links destination changes back to the
 * checked item.
 */
package com.belvofen.webtv.client.future.ui.veiw

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.annotation.Px
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.use
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.ViewCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.Convert
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper
import com.google.android.material.navigation.NavigationView
import java.lang.ref.WeakReference
import kotlin.properties.Delegates

@SuppressLint("RestrictedApi")
class NavBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle),
    ViewTreeObserver.OnGlobalFocusChangeListener {

    /**
     * Full-size image that starts at alpha 0 and fades to 1 while expanded. Its Z is raised in
     * init, so it draws above the content.
     */
    internal val overlay = AppCompatImageView(context)
    internal val grid: NavigationView
    /**
     * Holds every child added to this layout other than the overlay, container and divider. A
     * HashSet has no defined order, so when several content views can take focus, which one wins
     * the any { requestFocus() } search is not fixed.
     */
    internal val content = hashSetOf<View>()
    internal val gridContainer = LinearLayout(context)
    internal val divider = View(context)

    private val inflater = LayoutInflater.from(context)
    /**
     * Read once for the two background drawables and recycled right after the second read. Init
     * reads the same styleable again for the remaining attributes.
     */
    private val array = context.obtainStyledAttributes(attrs, R.styleable.NavBar)
    private val backgroundCollapsedDrawable = array.getDrawable(R.styleable.NavBar_backgroundCollapsed)
    private val backgroundExpandedDrawable = array.getDrawable(R.styleable.NavBar_backgroundExpanded).also { array.recycle() }

    private var itemIconSize = 0

    @Px
    internal var menuWidth = 0

    private var dividerWidth = 0

    private var footerView: View? = null
    private var headerView: View? = null

    /**
     * The observer body runs only on a real change, so setting the same value again does not
     * restart the animations or move focus.
     */
    var isExpanded: Boolean by Delegates.observable(false) { _, old, new ->
        if (old != new) {
            setBackground(new)
            headerView?.isInvisible = !new
            footerView?.isInvisible = !new

            gridContainer.isActivated = new

            // Must start before the grid width changes below, so that ChangeBounds records the old
            // bounds and animates the container to the new width.
            TransitionManager.beginDelayedTransition(this@NavBar, createMainTransition())

            // On expand the divider vanishes at once. On collapse it fades back in after a 300 ms
            // delay, which matches the length of the width transition.
            if (new) {
                divider.animate().cancel()
                divider.alpha = 0f
            } else {
                divider.animate().alpha(1f).setDuration(300).setStartDelay(300).start()
            }

            overlay.animate().alpha(if (new) 1f else 0f).setDuration(300).start()

            val lp = grid.layoutParams
            lp.width = if (new) menuWidth else calculateContentOffset()
            grid.requestLayout()

            // While expanded, content descendants cannot take focus, so D-pad moves stay in the
            // menu. Collapsing lets them through again before focus is handed back.
            content.filterIsInstance<ViewGroup>().forEach {
                it.descendantFocusability = if (new) FOCUS_BLOCK_DESCENDANTS else FOCUS_AFTER_DESCENDANTS
            }

            // grid.requestFocus goes through NavigationViewImpl.requestFocus, so focus lands on
            // the checked item when there is one.
            if (new) {
                grid.requestFocus()
            } else {
                content.any { it.requestFocus() }
            }
        }
    }

    /**
     * Hiding the bar drops the content start margin to 0, and showing it restores the collapsed
     * offset. The setter returns early on an unchanged value.
     */
    var isNavBarVisible: Boolean = true
        set(value) {
            if (field == value) return
            field = value
            gridContainer.isVisible = value
            divider.isVisible = value
            updateContentOffset()
        }

    /**
     * Returning true means the override handled the item id and the NavController navigation is
     * skipped. The default always returns false.
     */
    private var navigationOverride: (Int, NavController) -> Boolean = { _, _ -> false }

    fun getHeaderView() = headerView

    fun getFooterView() = footerView

    /**
     * Animates only the container's bounds, over 300 ms. Each content view is excluded as a
     * target, so the width change does not animate the content.
     */
    internal fun createMainTransition(): Transition = ChangeBounds()
        .addTarget(gridContainer)
        .also { changeBounds ->
            content.forEach {
                changeBounds.excludeTarget(it, true)
            }
        }
        .setDuration(300)

    // The open bar blocks the content's descendants: they are let through first, so the content can take focus.
    fun focusOnContent() = content.any { (it as? ViewGroup)?.descendantFocusability = FOCUS_AFTER_DESCENDANTS; it.requestFocus() }

    /**
     * Registering here and removing the listener on detach means focus tracking is only active
     * while this view is attached to a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalFocusChangeListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalFocusChangeListener(this)
    }

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        val hasFocus = gridContainer.hasFocus() || headerView?.hasFocus() == true || footerView?.hasFocus() == true
        // Focus that falls into the bar from nowhere (the focused content was hidden while the next
        // screen loads) goes back to the content, so the bar does not open over it.
        if (hasFocus && oldFocus == null && focusOnContent()) return
        // For every other focus change the bar expands when focus is inside it and collapses when
        // focus leaves it.
        isExpanded = hasFocus
    }

    /**
     * Before the divider is added in init it has no layout params, so only the field is stored;
     * init then builds the divider's params from that stored width.
     */
    fun setDividerWidth(@Px width: Int) {
        dividerWidth = width
        val lp = divider.layoutParams ?: return
        lp.width = width
        divider.requestLayout()
    }

    /**
     * Writes the same background that setMenuBackground writes, so the next isExpanded change
     * replaces a custom menu background with the expanded or collapsed drawable, which may be
     * null.
     */
    fun setBackground(stateExpanded: Boolean) {
        if (stateExpanded) {
            gridContainer.background = backgroundExpandedDrawable
        } else {
            gridContainer.background = backgroundCollapsedDrawable
        }
    }

    fun setDividerColor(@ColorInt color: Int) {
        setDivider(color.toDrawable())
    }

    fun setDivider(drawable: Drawable?) {
        divider.background = drawable
    }

    fun setItemTextAppearance(@StyleRes appearance: Int) {
        grid.setItemTextAppearance(appearance)
    }

    fun setItemHorizontalPadding(@Px padding: Int) {
        grid.itemHorizontalPadding = padding
    }

    /**
     * A resource id of 0 removes the header. The layout is inflated against gridContainer for its
     * layout params but attached by the overload below.
     */
    fun setHeaderView(@LayoutRes viewResId: Int) {
        setHeaderView(if (viewResId == 0) null else inflater.inflate(viewResId, gridContainer, false))
    }

    /**
     * The header goes in at index 0, above the menu wrapper. Without an id it gets a generated
     * one, so grid.nextFocusUpId can point at it; a null view resets that link to NO_ID.
     */
    fun setHeaderView(view: View?) {
        headerView?.let { gridContainer.removeView(it) }
        headerView = view
        // Invisible rather than gone keeps the header's height while collapsed, so the menu items
        // do not shift when the bar opens.
        view?.isInvisible = !isExpanded
        view?.let { gridContainer.addView(it, 0, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }
        if (view != null && view.id == View.NO_ID) {
            view.id = View.generateViewId()
        }
        grid.nextFocusUpId = view?.id ?: View.NO_ID
    }

    fun setFooterView(@LayoutRes viewResId: Int) {
        setFooterView(if (viewResId == 0) null else inflater.inflate(viewResId, gridContainer, false))
    }

    /**
     * The footer is appended after the menu wrapper and gets the same id and visibility handling
     * as the header, but linked through nextFocusDownId.
     */
    fun setFooterView(view: View?) {
        footerView?.let { gridContainer.removeView(it) }
        footerView = view
        view?.isInvisible = !isExpanded
        view?.let { gridContainer.addView(it, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }
        if (view != null && view.id == View.NO_ID) {
            view.id = View.generateViewId()
        }
        grid.nextFocusDownId = view?.id ?: View.NO_ID
    }

    fun findItem(id: Int): MenuItem? = grid.menu.findItem(id)

    /**
     * The checks run in order: a key already at the top or bottom edge is consumed; an edge menu
     * item hands focus to the header or footer; the header or footer hands focus back to the
     * nearest edge item; the key pointing toward the content leaves the bar. Menu item views are
     * looked up by their menu item id.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_UP && headerView?.findFocus() != null) {
            return true
        }

        if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN && footerView?.findFocus() != null) {
            return true
        }

        // Hack for focus up bounce
        if (grid.findFocus()?.id == grid.menu.toList().firstOrNull()?.itemId
            && event.action == KeyEvent.ACTION_DOWN
            && event.keyCode == KeyEvent.KEYCODE_DPAD_UP
        ) {
            return headerView?.requestFocus() ?: super.dispatchKeyEvent(event)
        }

        // Hack for focus down bounce
        if (grid.findFocus()?.id == grid.menu.toList().lastOrNull()?.itemId
            && event.action == KeyEvent.ACTION_DOWN
            && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN
        ) {
            return footerView?.requestFocus() ?: super.dispatchKeyEvent(event)
        }

        // Hack for down focus bounce
        if (headerView?.findFocus() != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // With an empty menu the lookup uses id -1 and finds nothing, so grid.requestFocus is
            // used, which picks the checked item.
            val view = grid.findViewById<View>(grid.menu.toList().firstOrNull()?.itemId ?: -1)
            return view?.requestFocus() ?: grid.requestFocus()
        }

        // Hack for up focus bounce
        if (footerView?.findFocus() != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            val view = grid.findViewById<View>(grid.menu.toList().lastOrNull()?.itemId ?: -1)
            return view?.requestFocus() ?: grid.requestFocus()
        }

        // The key that points from the bar toward the content: RIGHT in left-to-right layouts and
        // LEFT in right-to-left ones.
        val backKey = if (ViewCompat.getLayoutDirection(this) == View.LAYOUT_DIRECTION_RTL) KeyEvent.KEYCODE_DPAD_LEFT else KeyEvent.KEYCODE_DPAD_RIGHT

        // Hack for back focus bounce
        if (gridContainer.findFocus() != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == backKey) {
            // Hack for back focus
            if (focusOnContent()) return true
        }

        // If focusOnContent finds no content view that takes focus, the key falls through to
        // default handling here.
        return super.dispatchKeyEvent(event)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        menuWidth = (w * 0.216f).toInt()
        val lp = grid.layoutParams
        // When collapsed this sets the collapsed offset, as the isExpanded observer does. The post
        // at the end of init sets the offset again.
        lp.width = if (isExpanded) menuWidth else calculateContentOffset()
        grid.requestLayout()
    }

    /**
     * XML children of this layout arrive here and become content. The offset is reapplied to all
     * content on every add.
     */
    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (child != overlay && child != gridContainer && child != divider) {
            content.add(child)
            updateContentOffset()
        }
    }

    /**
     * Only drops the view from the content set; its start margin is left as it was.
     */
    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        content.remove(child)
    }

    fun setOverlayDrawable(drawable: Drawable?) {
        overlay.setImageDrawable(drawable)
    }

    fun setOverlayColor(@ColorInt color: Int) {
        setOverlayDrawable(color.toDrawable())
    }

    fun setMenuPadding(@Px padding: Int) {
        gridContainer.setPadding(padding)
        updateContentOffset()
    }

    fun setIconSize(@Px dimen: Int) {
        itemIconSize = dimen
        grid.setItemIconSize(dimen)
        updateContentOffset()
    }

    fun setIconPadding(@Px padding: Int) {
        grid.itemIconPadding = padding
        updateContentOffset()
    }

    fun setIconTint(color: ColorStateList?) {
        grid.itemIconTintList = color
    }

    fun setTextColor(colors: ColorStateList?) {
        grid.itemTextColor = colors
    }

    fun setItemBackground(background: Drawable?) {
        grid.itemBackground = background
    }

    fun setMenuBackgroundColor(@ColorInt color: Int) {
        setMenuBackground(color.toDrawable())
    }

    fun setMenuBackground(drawable: Drawable?) {
        gridContainer.background = drawable
    }

    /**
     * The cast assumes each content view has ConstraintLayout params, which holds for direct
     * children of this layout. Assigning layoutParams again makes the new margin take effect.
     */
    private fun updateContentOffset() {
        val offset = if (isNavBarVisible) calculateContentOffset() else 0
        content.forEach {
            it.layoutParams = (it.layoutParams as LayoutParams).apply {
                marginStart = offset
            }
        }
    }

    /**
     * Makes the menu itself focusable, so it can still take focus when no item is checked.
     */
    @SuppressLint("RestrictedApi")
    private inner class NavigationViewImpl(context: Context) : NavigationView(ContextThemeWrapper(context, R.style.NavBarItemNoRipple)) {

        init {
            isFocusable = true
            descendantFocusability = FOCUS_AFTER_DESCENDANTS
        }

        /**
         * Returns false when the first child is not a RecyclerView with a LinearLayoutManager. The
         * scroll takes effect on the next layout, not at once.
         */
        private fun scrollToPosition(position: Int): Boolean {
            val view = (getChildAt(0) as? RecyclerView) ?: return false
            val manager = (view.layoutManager as? LinearLayoutManager) ?: return false
            manager.scrollToPosition(position)
            return true
        }

        /**
         * Finds the first checked item and scrolls it into the list. If its view is not bound yet,
         * findViewById returns null and callers fall back to the menu view itself.
         */
        fun getSelectedView(): View? {
            val menuProvider = menu
            val items = menuProvider.toList()
            val index = items.indexOfFirst { it.isChecked }
            return if (index < 0) {
                null
            } else {
                scrollToPosition(index)
                findViewById<View>(items[index].itemId)
            }
        }

        /**
         * Offers exactly one focus target instead of the default list: the checked item's view, or
         * this view when none is found.
         */
        override fun addFocusables(views: ArrayList<View>?, direction: Int, focusableMode: Int) {
            views?.add(getSelectedView() ?: this)
        }

        /**
         * Redirects any focus request to the checked item's view. It falls back to the normal
         * request when no item view is available.
         */
        override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
            return getSelectedView()?.requestFocus(direction, previouslyFocusedRect) ?: super.requestFocus(direction, previouslyFocusedRect)
        }
    }

    /**
     * Only marks the item checked and does not navigate. An unknown id is ignored.
     */
    fun setSelectedItemId(id: Int) {
        findItem(id)?.apply {
            isChecked = true
        }
    }

    fun setNavigationOverride(override: (Int, NavController) -> Boolean) {
        navigationOverride = override
    }

    /**
     * Each click collapses the bar first. Navigation is single-top and pops up to the graph root
     * inclusively, so the back stack is cleared. An IllegalArgumentException from navigate makes
     * the listener return false, so the item is not shown as selected.
     */
    fun setupWithNavController(navController: NavController) {
        grid.setNavigationItemSelectedListener { item ->
            isExpanded = false
            val options = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setPopUpTo(navController.graph.id, true)
                .build()

            try {
                if (!navigationOverride(item.itemId, navController)) {
                    navController.navigate(item.itemId, null, options)
                }
                true
            } catch (e: IllegalArgumentException) {
                false
            }
        }

        // The NavController holds the listener, and the listener holds the grid only weakly. Once
        // the grid is gone, the next destination change removes the listener.
        val weak = WeakReference(grid)
        navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(
                controller: NavController,
                destination: NavDestination,
                arguments: Bundle?,
            ) {
                val view = weak.get()
                if (view == null) {
                    navController.removeOnDestinationChangedListener(this)
                    return
                }
                // Blocks focus in the menu items for 500 ms after every destination change, so
                // focus cannot drop into them while the new screen is built.
                view.descendantFocusability = FOCUS_BLOCK_DESCENDANTS
                view.postDelayed({
                    view.descendantFocusability = FOCUS_AFTER_DESCENDANTS
                }, 500)
                val menu = view.menu.toList()
                // Picks the last menu item whose id equals the destination or one of its parent
                // graphs. With no match, the checked state is kept and the bar is not collapsed.
                val destinationItem = menu.lastOrNull { item ->
                    matchDestination(destination, item.itemId)
                } ?: return
                // Deferred to the message queue; it leaves exactly the matched item checked and
                // then collapses the bar.
                view.post {
                    menu.forEach {
                        it.isChecked = it.itemId == destinationItem.itemId
                    }
                    isExpanded = false
                }
            }
        })
    }

    /**
     * Width of the collapsed strip. For example, icon 32 plus 2×24 padding, plus 2×4 indicator
     * width, plus 8 indicator margin, plus 16 icon padding gives 112 px.
     */
    @Px
    internal fun calculateContentOffset(): Int = itemIconSize +
        grid.itemHorizontalPadding * 2 +
        resources.getDimensionPixelSize(R.dimen.future_menu_indicator_width) * 2 +
        resources.getDimensionPixelSize(R.dimen.future_menu_indicator_margin) +
        grid.itemIconPadding

    fun setMenu(@MenuRes menuResId: Int) {
        grid.inflateMenu(menuResId)
    }

    fun getMenu(): Menu = grid.menu

    /**
     * All three get the same maximum Z, so they draw above every content child. Among themselves
     * they draw in the order they are added below, with the overlay first.
     */
    init {
        ViewCompat.setZ(overlay, Float.MAX_VALUE)
        ViewCompat.setZ(gridContainer, Float.MAX_VALUE)
        ViewCompat.setZ(divider, Float.MAX_VALUE)

        layoutTransition = LayoutTransition()

        grid = NavigationViewImpl(context)
        gridContainer.id = generateViewId()

        overlay.alpha = 0f

        // Attributes apply only when the view is inflated from XML. A view built in code keeps the
        // zero sizes and null drawables.
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.NavBar).use { a ->
                a.getDrawable(R.styleable.NavBar_overlayDrawable)?.let { setOverlayDrawable(it) }
                    ?: setOverlayColor(a.getColor(R.styleable.NavBar_overlayColor, Color.TRANSPARENT))
                setMenuPadding(a.getDimensionPixelSize(R.styleable.NavBar_menuPadding, 0))
                a.getResourceId(R.styleable.NavBar_navMenu, 0).takeIf { it != 0 }?.let { setMenu(it) }
                setIconSize(a.getDimensionPixelSize(R.styleable.NavBar_navIconSize, Convert.toPx(16f)))
                setIconPadding(a.getDimensionPixelSize(R.styleable.NavBar_navIconPadding, Convert.toPx(8f)))
                setIconTint(a.getColorStateList(R.styleable.NavBar_navIconTint))
                setTextColor(a.getColorStateList(R.styleable.NavBar_android_textColor))
                setItemBackground(a.getDrawable(R.styleable.NavBar_navItemBackground))
                a.getDrawable(R.styleable.NavBar_menuBackground)?.let { setMenuBackground(it) }
                    ?: setMenuBackgroundColor(a.getColor(R.styleable.NavBar_menuBackgroundColor, Color.TRANSPARENT))
                setItemHorizontalPadding(a.getDimensionPixelSize(R.styleable.NavBar_navItemHorizontalPadding, grid.itemHorizontalPadding))
                setItemTextAppearance(a.getResourceId(R.styleable.NavBar_navItemTextAppearance, 0))
                setHeaderView(a.getResourceId(R.styleable.NavBar_navHeaderLayout, 0))
                setDividerWidth(a.getDimensionPixelSize(R.styleable.NavBar_dividerWidth, dividerWidth))
                a.getDrawable(R.styleable.NavBar_android_divider)?.let { setDivider(it) }
                    ?: setDividerColor(a.getColor(R.styleable.NavBar_dividerColor, Color.TRANSPARENT))
            }
        }

        gridContainer.orientation = LinearLayout.VERTICAL

        // The grid starts at the collapsed width, because isExpanded is false during init. It is
        // centered inside the wrapper.
        PersistentFocusWrapper(context).also {
            it.persistFocusVertical()
            grid.background = null
            it.addView(
                grid, FrameLayout.LayoutParams(
                    if (isExpanded) menuWidth else calculateContentOffset(),
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }
            )
            gridContainer.addView(
                it, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0).apply {
                    weight = 1f
                }
            )
        }

        addView(overlay, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        addView(
            gridContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
                startToStart = LayoutParams.PARENT_ID
            }
        )

        // The divider is anchored to the container's end, so it follows the container's width as
        // it animates.
        addView(
            divider, LayoutParams(dividerWidth, LayoutParams.MATCH_PARENT).apply {
                startToEnd = gridContainer.id
            }
        )

        // Runs after construction and always sets the collapsed offset, whatever isExpanded is at
        // that moment.
        post {
            grid.layoutParams.width = calculateContentOffset()
            grid.requestLayout()
        }
    }

    companion object {

        /**
         * Takes a snapshot of the items in index order. Later menu changes do not update a list
         * already built.
         */
        internal fun Menu.toList(): List<MenuItem> {
            return (0 until size()).map { getItem(it) }
        }

        /**
         * Walks up from the destination through its parents until an id matches or the top graph
         * is reached. Example: destination 5 inside graph 3 inside root 1; id 3 matches at the
         * second step, while id 9 walks 5, 3, 1 and returns false. A null destination always gives
         * false.
         */
        internal fun matchDestination(
            destination: NavDestination?,
            @IdRes destId: Int,
        ): Boolean {
            var currentDestination = destination
            while (currentDestination?.id != destId && currentDestination?.parent != null) {
                currentDestination = currentDestination.parent
            }
            return currentDestination?.id == destId
        }
    }
}
