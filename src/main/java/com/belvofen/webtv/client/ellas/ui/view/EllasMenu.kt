/*
 * A vertical side menu that builds one row per item of a menu resource, expands while it holds
 * focus and slides by percentage offsets while collapsed and transformed. The constructor reads
 * XML attributes, inflates rows and applies the expanded and transformed state. Attaching to a
 * window subscribes to the repository's current profile for the header and registers a global
 * focus listener, so focus moving in or out sets isExpanded. NavController destination changes set
 * selectedItemId, which checks the matching row and steers focus back to it. Rows navigate only
 * after setupWithNavController has been called.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.children
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasProfilesHeaderBinding
import com.belvofen.webtv.client.ellas.ui.FragmentNavigator
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.util.setTranslationXPercent
import com.belvofen.webtv.client.ellas.util.setTranslationYPercent
import com.belvofen.webtv.client.ellas.util.translationXPercent
import com.belvofen.webtv.client.ellas.util.translationYPercent
import com.belvofen.webtv.client.simple.util.Convert
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlin.properties.Delegates

class EllasMenu @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
): LinearLayout(context, attrs, defStyle), NavController.OnDestinationChangedListener,
        ViewTreeObserver.OnGlobalFocusChangeListener {

    private val inflater = LayoutInflater.from(context)

    private val customerRepository = CustomerRepository.getInstance(context)

    /**
     * A set, so adding the same listener twice is ignored and its state is not replayed a second
     * time.
     */
    private val listeners = hashSetOf<Listener>()

    /**
     * Stays null until setupWithNavController is called; row clicks then still reach
     * itemClickListener but do not navigate.
     */
    private var mNavController: NavController? = null

    /**
     * On change, only the item whose id equals the new id is checked and all others are unchecked,
     * so NO_ID unchecks every item. The focus overrides below also look up the child view with
     * this id.
     */
    private var selectedItemId: Int by Delegates.observable(View.NO_ID) { _, oldId, newId ->
        if (oldId != newId) {
            for (item in menu) {
                item.isChecked = item.itemId == newId
            }
        }
    }

    private var itemClickListener: OnMenuItemClickListener? = null

    /**
     * Inflated without attaching, then added first in init so it sits above all rows; inflateMenu
     * never removes it.
     */
    internal val profileHeader: ViewEllasProfilesHeaderBinding = ViewEllasProfilesHeaderBinding
            .inflate(inflater, this, false).apply {
                // Shared by both action buttons. The header is marked selected while the focused
                // button has focus, and both buttons become fully opaque when either one is
                // focused. Before the header has a parent the alpha is set directly instead of
                // animated.
                val listener = View.OnFocusChangeListener { _, hasFocus ->
                    root.isSelected = hasFocus
                    profileName.isSelected = hasFocus
                    val alpha = if (switchProfile.isFocused || accountDetails.isFocused) 1f else 0f
                    if (root.parent == null) {
                        switchProfile.alpha = alpha
                        accountDetails.alpha = alpha
                    } else {
                        switchProfile.animate().alpha(alpha).start()
                        accountDetails.animate().alpha(alpha).start()
                    }
                }
                switchProfile.onFocusChangeListener = listener
                accountDetails.onFocusChangeListener = listener
                // Runs once with the current focus so both buttons start transparent unless
                // already focused.
                listener.onFocusChange(switchProfile, switchProfile.isFocused)
                listener.onFocusChange(accountDetails, accountDetails.isFocused)
            }

    /**
     * A null profile makes the header INVISIBLE, which keeps its layout space, and clears the
     * avatar and name.
     */
    private var currentProfile: Profile? by Delegates.observable(null as Profile?) { _, _, profile ->
        profileHeader.root.visibility = if (profile == null) View.INVISIBLE else View.VISIBLE
        profileHeader.profileAvatar.loadUrl(profile?.iconUrl)
        profileHeader.profileName.text = profile?.name
    }

    /**
     * Disposed and replaced on every attach and disposed on detach, so at most one subscription is
     * live.
     */
    private var profileDisposable: Disposable? = null

    /**
     * Kept so detach removes the focus listener from the same parent it was added to.
     */
    private var parentView: View? = null

    /**
     * Used only while the transformed state is active; otherwise the translation is 0. From XML,
     * "50%" becomes 0.5 because getFraction uses base 1.
     */
    var transformXPercent by Delegates.observable(0f) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            updateTransformedState()
        }
    }

    var transformYPercent by Delegates.observable(0f) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            updateTransformedState()
        }
    }

    /**
     * False disables the slide and per-row hiding whatever isTransformed is.
     */
    var canTransform: Boolean by Delegates.observable(true) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            updateTransformedState()
        }
    }

    var isTransformed: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            updateTransformedState()
        }
    }

    /**
     * Driven by onGlobalFocusChanged. Expanded state is applied before transformed state because
     * the transform is suppressed while expanded.
     */
    var isExpanded: Boolean by Delegates.observable(false) { _, oldValue, newValue ->
        if (oldValue != newValue) {
            updateExpandedState()
            updateTransformedState()
        }
    }

    /**
     * Pushed to every existing row; rows created later by inflateMenu read the current value.
     */
    var iconSize: Int by Delegates.observable(Convert.toPx(24f)) { _, oldSize, newSize ->
        if (oldSize != newSize) {
            for (itemView in itemCount) {
                itemView.setIconSize(newSize)
            }
        }
    }

    var iconPadding: Int by Delegates.observable(Convert.toPx(8f)) { _, oldPadding, newPadding ->
        if (oldPadding != newPadding) {
            for (itemView in itemCount) {
                itemView.setIconPadding(newPadding)
            }
        }
    }

    var indicatorWidth: Int by Delegates.observable(Convert.toPx(5.5f)) { _, oldWidth, newWidth ->
        if (oldWidth != newWidth) {
            for (itemView in itemCount) {
                itemView.setIndicatorWidth(newWidth)
            }
        }
    }

    /**
     * isExpanded and isTransformed are set before inflateMenu so that updateViews gives new rows
     * the right visibility. Their delegates also run during construction.
     */
    init {
        orientation = VERTICAL

        addView(profileHeader.root)

        isFocusable = true
        isFocusableInTouchMode = true
        // Children are offered focus first, and the menu itself takes focus only when no child
        // can.
        descendantFocusability = FOCUS_AFTER_DESCENDANTS

        if (attrs != null) {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.EllasMenu)

            isExpanded = ta.getBoolean(R.styleable.EllasMenu_isExpanded, isExpanded)
            isTransformed = ta.getBoolean(R.styleable.EllasMenu_isTransformed, isTransformed)

            // A missing menuResource yields 0, so inflateMenu only clears existing rows.
            inflateMenu(ta.getResourceId(R.styleable.EllasMenu_menuResource, 0))

            transformXPercent = ta.getFraction(R.styleable.EllasMenu_transformXPercent, 1, 1, transformXPercent)
            transformYPercent = ta.getFraction(R.styleable.EllasMenu_transformYPercent, 1, 1, transformYPercent)

            ta.recycle()
        }

        // Called explicitly because the delegates fire only on change, so default values would
        // otherwise never be applied.
        updateExpandedState()
        updateTransformedState()
    }

    fun setOnActionClickListener(listener: OnActionClickListener?) {
        profileHeader.accountDetails.setOnClickListener {
            listener?.onActionClick(OnActionClickListener.Action.ACCOUNT_DETAILS)
        }
        profileHeader.switchProfile.setOnClickListener {
            listener?.onActionClick(OnActionClickListener.Action.SWITCH_PROFILES)
        }
    }

    /**
     * Lambda form that wraps the function in an OnActionClickListener.
     */
    fun setOnActionClickListener(listener: (action: OnActionClickListener.Action) -> Unit) =
            setOnActionClickListener(object : OnActionClickListener {
        override fun onActionClick(action: OnActionClickListener.Action) {
            listener(action)
        }
    })

    /**
     * A newly added listener immediately receives the current state, computed with the same
     * formula as updateTransformedState, even while the menu is hidden.
     */
    fun addListener(listener: Listener) {
        if (listeners.add(listener)) {
            listener.onExpandChange(isExpanded)
            listener.onTransformChange(canTransform && !isExpanded && isTransformed)
        }
    }

    /**
     * Focus entering the menu goes to the selected row. Super is used only when no such view
     * exists; if the row refuses focus, false is returned.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean =
            findViewById<View>(selectedItemId)?.requestFocus(direction, previouslyFocusedRect)
                    ?: super.requestFocus(direction, previouslyFocusedRect)

    /**
     * A hidden menu is made unfocusable so focus search skips it.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        isFocusable = visibility == View.VISIBLE
        isFocusableInTouchMode = visibility == View.VISIBLE
    }

    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean =
            findViewById<View>(selectedItemId)?.requestFocus(direction, previouslyFocusedRect)
                    ?: super.onRequestFocusInDescendants(direction, previouslyFocusedRect)

    /**
     * While focus is outside and a row is selected, only the menu itself is offered as a target.
     * The requestFocus override then redirects focus to the selected row instead of the
     * geometrically nearest one.
     */
    override fun addFocusables(views: ArrayList<View>?, direction: Int, focusableMode: Int) {
        if (hasFocus() || selectedItemId == View.NO_ID) {
            super.addFocusables(views, direction, focusableMode)
        } else {
            views?.add(this)
        }
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun setOnItemClickListener(itemClickListener: OnMenuItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Lazily re-filters children on each access, so the header and spacers are never included.
     */
    val itemCount: Sequence<MenuItemView>
        get() = children.filterIsInstance<MenuItemView>()

    /**
     * Rows whose menuItem is null are skipped.
     */
    val menu: Sequence<MenuItem>
        get() = children.filterIsInstance<MenuItemView>()
                .mapNotNull { it.menuItem }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        profileDisposable?.dispose()
        // A null it.value clears currentProfile and hides the header.
        profileDisposable = customerRepository.currentProfile
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    currentProfile = it.value
                }
        parentView = parent as? View
        parentView?.viewTreeObserver?.addOnGlobalFocusChangeListener(this)
    }

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        // Every focus change in the tree re-evaluates this, so the menu expands whenever focus is
        // anywhere inside it.
        isExpanded = findFocus() != null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        parentView?.viewTreeObserver?.removeOnGlobalFocusChangeListener(this)
        profileDisposable?.dispose()
        profileDisposable = null
    }

    @SuppressLint("RestrictedApi")
    fun inflateMenu(menuId: Int) {
        // Only rows and spacers are removed, so the header survives re-inflation.
        children
                .filter { it is Space || it is MenuItemView }
                .toList()
                .forEach { removeView(it) }
        if (menuId != 0) {
            val menu = MenuBuilder(context)
            MenuInflater(context).inflate(menuId, menu)
            (0 until menu.size()).map { menu.getItem(it) }.forEach { item ->
                if (!item.title.isNullOrEmpty() || item.icon != null) {
                    val itemView = MenuItemView(context)
                    itemView.menuItem = item
                    itemView.setIconSize(iconSize)
                    itemView.setIndicatorWidth(indicatorWidth)
                    itemView.setIconPadding(iconPadding)
                    // Notifies itemClickListener first, then navigates to the destination whose id
                    // equals the item id. The back stack is popped to the graph root, which is
                    // kept, and the destination is launched single-top. runCatching swallows any
                    // navigation exception so a click cannot crash.
                    itemView.setOnClickListener {
                        itemClickListener?.onMenuItemClick(item)
                        kotlin.runCatching {
                            mNavController?.also { navController ->
                                navigateSafe(navController, item.itemId,
                                        bundleOf(FragmentNavigator.EXTRA_REPLACE_CURRENT to true),
                                        NavOptions.Builder()
                                                .setPopUpTo(navController.graph.id, false)
                                                .setLaunchSingleTop(true)
                                                .build())
                            }
                        }
                    }
                    addView(itemView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                } else {
                    // Items without title and icon act as flexible spacers
                    addView(Space(context), LayoutParams(LayoutParams.MATCH_PARENT, 0).apply {
                        weight = 1f
                    })
                }
            }
        }
        // Gives the new rows the current expanded and transformed appearance.
        updateViews()
    }

    /**
     * Returns null when no row has the id; onDestinationChanged uses this to ignore destinations
     * outside the menu.
     */
    fun findItem(id: Int): MenuItem? {
        return this.menu.find { id == it.itemId }
    }

    private fun updateViews() {
        // The header shows only when expanded and a profile is loaded.
        profileHeader.root.visibility = if (isExpanded && currentProfile != null) View.VISIBLE else View.INVISIBLE
        val alpha = if (isExpanded) 1f else 0f
        if (isAttachedToWindow) {
            profileHeader.root.animate().alpha(alpha).start()
        } else {
            profileHeader.root.alpha = alpha
        }
        val menuList = menu.toList()
        for (itemView in children.filterIsInstance<MenuItemView>()) {
            // The first eight items (indexes 0 to 7) count as on top, and indexOf returning -1
            // also does. Spacers are not counted because menu excludes them.
            val isOnTop = menuList.indexOf(itemView.menuItem) <= 7
            val showTitle = isExpanded || canTransform && isTransformed && isOnTop
            itemView.isTitleVisible = showTitle
            // Example with ten items, collapsed and transformed: items 0 to 7 show title and icon,
            // while 8 and 9 show neither. When collapsed and not transformed, every row shows only
            // its icon.
            itemView.isIconVisible = showTitle || !canTransform || !isTransformed
            // Rows are clickable only while expanded.
            itemView.isEnabled = isExpanded
        }
    }

    internal fun updateTransformedState() {
        val transform = canTransform && !isExpanded && isTransformed
        // Having a parent is taken as attached. Without one, translations are set directly,
        // because animating would have no visible effect.
        val isAttached = parent != null
        val translationX = if (transform) transformXPercent else 0f
        val translationY = if (transform) transformYPercent else 0f
        if (isAttached) {
            animate().translationXPercent(translationX).translationYPercent(translationY).start()
        } else {
            setTranslationXPercent(translationX)
            setTranslationYPercent(translationY)
        }
        updateViews()
        // Listeners hear about changes only while visible, and on every call even when the result
        // is unchanged.
        if (visibility == View.VISIBLE) {
            listeners.forEach {
                it.onTransformChange(transform)
            }
        }
    }

    internal fun updateExpandedState() {
        // The activated state lets state-list drawables reflect expansion.
        isActivated = isExpanded
        updateViews()
        if (visibility == View.VISIBLE) {
            listeners.forEach {
                it.onExpandChange(isExpanded)
            }
        }
    }

    override fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?
    ) {
        // Destinations without a row leave the current selection as it is.
        if (findItem(destination.id) != null) {
            selectedItemId = destination.id
        }
    }

    fun setupWithNavController(navController: NavController) {
        // Unregisters from the previous controller so that it stops changing the selection.
        mNavController?.removeOnDestinationChangedListener(this)
        mNavController = navController
        navController.addOnDestinationChangedListener(this)
    }

    /**
     * Receives expanded and transformed states, replayed once on registration.
     */
    interface Listener {
        fun onExpandChange(isExpanded: Boolean)

        fun onTransformChange(isTransformed: Boolean)
    }

    /**
     * Receives clicks on the header's account details and switch profile buttons.
     */
    interface OnActionClickListener {
        enum class Action {
            SWITCH_PROFILES,
            ACCOUNT_DETAILS
        }

        fun onActionClick(action: Action)
    }

    interface OnMenuItemClickListener {
        fun onMenuItemClick(item: MenuItem)
    }
}
