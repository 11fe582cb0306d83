/*
 * Provides a RecyclerView grid for remote or key navigation that keeps a selected adapter position
 * and steers focus to it. When there is more than one span, the inner GridLayoutManager handles
 * moves along the scroll axis by adding to or subtracting from adapter positions. Until the grid
 * holds focus, it offers only itself as a focus target, so incoming focus passes through
 * requestFocus to the selected item. The selection changes through setSelectedPosition, which
 * scrolls and then focuses or retries, and through requestChildFocus when any descendant gains
 * focus. Both paths notify the OnChildSelectedListener set, and the selection is saved in a Bundle
 * beside the superclass state.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.modern.util.removeCallback
import kotlin.math.abs

class GridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.recyclerViewStyle
) : RecyclerView(context, attrs, defStyle) {

    private val spacingDecoration = SpacingItemDecoration()

    /**
     * Checked before normal key dispatch. The default never consumes an event.
     */
    private var keyInterceptListener: (KeyEvent) -> Boolean = { false }

    /**
     * Starts at 0. requestChildFocus also rewrites it whenever a child takes focus.
     */
    private var mSelectedPosition = 0
    /**
     * Starts with one span and a vertical layout. The orientation and spanCount properties write
     * straight through to this manager.
     */
    private val mLayoutManager = object : GridLayoutManager(context, 1, VERTICAL, false) {
        // A non-null result here skips the default focus search. A null result lets the default
        // search run.
        override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
            return if (spanCount > 1) {
                getNextFocus(focused, direction)
            } else {
                super.onInterceptFocusSearch(focused, direction)
            }
        }

        // Runs when the default search found nothing among the laid-out children, for example when
        // the next row is off screen.
        override fun onFocusSearchFailed(
            focused: View,
            focusDirection: Int,
            recycler: Recycler,
            state: State
        ): View? {
            return if (spanCount > 1) {
                getNextFocus(focused, focusDirection) ?: super.onFocusSearchFailed(
                    focused,
                    focusDirection,
                    recycler,
                    state
                )
            } else {
                super.onFocusSearchFailed(focused, focusDirection, recycler, state)
            }
        }

        // Only moves along the scroll axis are computed here. Cross-axis moves return null and go
        // to the default search.
        private fun getNextFocus(
            focused: View,
            focusDirection: Int
        ): View? {
            return if (
                (focusDirection in intArrayOf(View.FOCUS_UP, View.FOCUS_DOWN)
                        && orientation == VERTICAL)
                || (focusDirection in intArrayOf(View.FOCUS_LEFT, View.FOCUS_RIGHT)
                        && orientation == HORIZONTAL
                        )
            ) {
                val position = getChildAdapterPosition(focused)
                // The focused view has no adapter position, for example during a data change.
                if (position == NO_POSITION) return null

                // Example: vertical layout, spanCount 4, focused position 6 and FOCUS_DOWN give an
                // offset of 4 and a target of 10.
                val searchPos = getNextViewPos(position, focusDirection)
                findViewByPosition(searchPos, focused)
            } else null
        }

        // A target before the first item or after the last gives null, so the caller falls back to
        // its default. An in-range target that still has no view returns the focused view, so
        // focus stays where it is.
        private fun findViewByPosition(position: Int, fallback: View): View? {
            return if (position in 0 until itemCount)
                findViewByPosition(position)
                    ?: getViewAt(position)
                    ?: fallback
            else null
        }

        // scrollToPosition only requests a layout, so the second lookup can still miss until the
        // next layout pass.
        private fun getViewAt(position: Int): View? {
            return findViewByPosition(position) ?: run {
                scrollToPosition(position)
                findViewByPosition(position)
            }
        }

        private fun getNextViewPos(fromPos: Int, direction: Int): Int {
            val offset = calcOffsetToNextView(direction)
            // At a border the original position comes back, so findViewByPosition returns the
            // focused item itself.
            return if (hitBorder(fromPos, offset)) fromPos
            else fromPos + offset

        }

        // A step within a line is 1 slot and a step across lines is spanCount slots. Here the
        // local itemCount holds the span count. Directions other than the four arrows give 0.
        private fun calcOffsetToNextView(direction: Int): Int {
            val itemCount: Int = spanCount
            when (orientation) {
                HORIZONTAL -> when (direction) {
                    View.FOCUS_LEFT -> return -itemCount
                    View.FOCUS_UP -> return -1
                    View.FOCUS_RIGHT -> return itemCount
                    View.FOCUS_DOWN -> return 1
                }
                VERTICAL -> when (direction) {
                    View.FOCUS_LEFT -> return -1
                    View.FOCUS_UP -> return -itemCount
                    View.FOCUS_RIGHT -> return 1
                    View.FOCUS_DOWN -> return itemCount
                }
            }

            return 0

        }

        private fun hitBorder(from: Int, offset: Int): Boolean {
            val itemCount: Int = spanCount
            // For a step of ±1, this checks whether the step leaves the current line. Example:
            // spanCount 4, from 7 and offset +1 give 7 % 4 + 1 = 4, which is not below 4, so it
            // counts as a border.
            return if (abs(offset) == 1) ({
                val searchPos = from % itemCount + offset
                searchPos < 0 || searchPos >= itemCount
            })()
            else from + offset in itemCount until 0
        }
    }


    interface OnChildSelectedListener {
        fun onChildSelected(view: View, position: Int)
    }

    /**
     * Because this is a HashSet, adding the same listener twice keeps one entry, and the order of
     * notification is not fixed.
     */
    private val childSelectedListeners = HashSet<OnChildSelectedListener>()

    /**
     * Used only by setSelectedPositionSmooth. SNAP_TO_START lines the target up with the start of
     * the grid.
     */
    private val smoothScroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }

        override fun onStop() {
            super.onStop()
            // After scrolling, the target item is focused if its view is bound. requestChildFocus
            // then updates the selection and notifies listeners.
            val holder = findViewHolderForAdapterPosition(targetPosition)
            holder?.itemView?.requestFocus()
        }
    }

    var orientation: Int
        get() = mLayoutManager.orientation
        set(value) {
            mLayoutManager.orientation = value
        }

    var spanCount: Int
        get() = mLayoutManager.spanCount
        set(value) {
            mLayoutManager.spanCount = value
        }

    /**
     * Assigning a value calls setSelectedPosition with focus, so it scrolls and may move focus.
     */
    var selectedPosition: Int
        get() = mSelectedPosition
        set(value) = setSelectedPosition(value)

    init {
        // The grid must stay focusable, because addFocusables offers the grid itself as the target
        // while it lacks focus.
        isFocusable = true
        // Children get the first chance at focus. The grid keeps focus only if none of them takes
        // it.
        descendantFocusability = FOCUS_AFTER_DESCENDANTS

        if (attrs != null) {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.GridView)

            // The defaults are the current values, so missing attributes keep one span and a
            // vertical layout.
            orientation = attributes.getInteger(R.styleable.GridView_orientation, orientation)
            spanCount = attributes.getInteger(R.styleable.GridView_spanCount, spanCount)
            spacingDecoration.horizontalSpacing =
                attributes.getDimensionPixelSize(R.styleable.GridView_horizontalSpacing, 0)
            spacingDecoration.verticalSpacing =
                attributes.getDimensionPixelSize(R.styleable.GridView_verticalSpacing, 0)

            attributes.recycle()
        }

        addItemDecoration(spacingDecoration)

        // This calls the superclass directly because this class's setLayoutManager override
        // ignores its argument.
        super.setLayoutManager(mLayoutManager)
    }

    override fun setVisibility(visibility: Int) {
        val wasVisible = this.visibility == View.VISIBLE
        super.setVisibility(visibility)
        // Only a change from not visible to visible asks for focus, and requestFocus then sends it
        // to the selected item.
        if (visibility == View.VISIBLE && !wasVisible) {
            requestFocus()
        }
    }

    /**
     * Setting the current position again returns early, with no scroll and no notification.
     * Listeners here hear about the change only if the item's view is bound right after scrolling.
     * When focus moves, requestChildFocus notifies them as well, so one change can reach a
     * listener twice.
     */
    fun setSelectedPosition(position: Int, focus: Boolean = true) {
        if (mSelectedPosition == position) return

        mSelectedPosition = position
        focusOnView(mSelectedPosition, focus)

        findViewHolderForAdapterPosition(position)?.itemView?.let { child ->
            childSelectedListeners.forEach {
                it.onChildSelected(child, mSelectedPosition)
            }
        }
    }

    /**
     * Holds the pending delayed retry so that a newer call can cancel it.
     */
    private var runnable: Runnable? = null

    private fun focusOnView(position: Int, requestFocus: Boolean = true): Boolean {
        // An out-of-range position returns false without scrolling, while the caller's selection
        // stays changed.
        if (position !in 0 until mLayoutManager.itemCount) return false

        // Dropping the older retry means at most one is tracked, so a stale position cannot take
        // focus later.
        runnable?.let { removeCallback(it) }
        runnable = null

        mLayoutManager.scrollToPosition(position)

        val child: View? = findViewHolderForAdapterPosition(position)?.itemView
            ?.findFocusable()

        if (child != null)
            // With requestFocus false, finding a focusable view is enough to count as success.
            if (if (requestFocus) child.requestFocus() else true)
                return true

        // The item may not be laid out yet, so try again a little later without forcing focus.
        val task = Runnable { focusOnView(position, false) }
        runnable = task
        // The retry calls this method again, so it keeps posting every 100 ms until a focusable
        // view appears or the position falls out of range.
        return postDelayed(task, 100L)
    }

    /**
     * Searches depth-first, the view itself before its children. children is a lazy sequence, so
     * the walk stops at the first match.
     */
    private fun View.findFocusable(): View? {
        return if (isFocusable) this
        else if (this is ViewGroup) {
            children.mapNotNull { it.findFocusable() }
                .firstOrNull()
        } else null
    }

    fun setSelectedPositionSmooth(position: Int) {
        // This does not write the selection itself. The selection changes only when the scroller's
        // onStop focuses the target.
        smoothScroller.targetPosition = position
        mLayoutManager.startSmoothScroll(smoothScroller)
    }

    fun addOnChildSelectedListener(listener: OnChildSelectedListener) {
        childSelectedListeners.add(listener)
    }

    fun removeOnChildSelectedListener(listener: OnChildSelectedListener) {
        childSelectedListeners.remove(listener)
    }

    fun setOnChildSelectedListener(listener: ((View, Int) -> Unit)?) {
        // Replaces every registered listener, including ones added with
        // addOnChildSelectedListener. Passing null only clears them.
        childSelectedListeners.clear()
        listener?.let {
            childSelectedListeners.add(object : OnChildSelectedListener {
                override fun onChildSelected(view: View, position: Int) {
                    it(view, position)
                }
            })
        }
    }

    /**
     * Explicit next-focus ids are used only when the normal search returns null. In right-to-left
     * layouts the left and right ids swap.
     */
    override fun focusSearch(focused: View?, direction: Int): View? {
        val focusId = when (direction) {
            FOCUS_LEFT -> if (isRtl()) getNextFocusRightId() else getNextFocusLeftId()
            FOCUS_RIGHT -> if (isRtl()) getNextFocusLeftId() else getNextFocusRightId()
            FOCUS_UP -> getNextFocusUpId()
            FOCUS_DOWN -> getNextFocusDownId()
            FOCUS_FORWARD -> getNextFocusForwardId()
            else -> -1
        }
        return if (focusId == -1) super.focusSearch(focused, direction)
        else super.focusSearch(focused, direction) ?: findView(focusId)
    }

    private fun findView(id: Int): View? {
        val view = findViewById<View?>(id)
        // Searches the grid's own subtree first, then the parent's, then the whole tree from the
        // root.
        return view ?: (parent as? View)?.findViewById<View>(id) ?: rootView?.findViewById<View>(id)
    }

    override fun addFocusables(views: ArrayList<View>?, direction: Int, focusableMode: Int) {
        // While unfocused, the grid lists only itself, so focus arriving from outside lands on the
        // grid and is then redirected to the selected item.
        if (hasFocus()) {
            super.addFocusables(views, direction, focusableMode)
        } else {
            views?.add(this)
        }
    }

    fun setOnKeyInterceptListener(listener: (KeyEvent) -> Boolean) {
        keyInterceptListener = listener
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        keyInterceptListener(event) || super.dispatchKeyEvent(event)

    private fun isRtl(): Boolean = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL

    override fun requestChildFocus(child: View?, focused: View?) {
        super.requestChildFocus(child, focused)

        // The position comes from the item that contains the focused view. Listeners receive the
        // focused view itself, which may sit inside the item view. The field is written directly,
        // so no scroll or refocus follows.
        findViewPosition(focused).takeIf {
            focused != null && it >= 0
        }?.let { position ->
            mSelectedPosition = position

            childSelectedListeners.forEach { listener ->
                listener.onChildSelected(focused!!, position)
            }
        }
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        val view: View? = findViewHolderForAdapterPosition(selectedPosition)?.itemView
            ?: run {
                scrollToPosition(selectedPosition)
                findViewHolderForAdapterPosition(selectedPosition)?.itemView
            }
        // If the item view exists but refuses focus, false is returned and super is not tried.
        // Only a missing view falls back to RecyclerView's own handling.
        return view?.requestFocus(direction, previouslyFocusedRect)
            ?: super.requestFocus(direction, previouslyFocusedRect)
    }

    override fun onSaveInstanceState(): Parcelable? {
        // onRestoreInstanceState reads these same two keys.
        return bundleOf(
            "super_state" to super.onSaveInstanceState(),
            "selected_position" to selectedPosition
        )
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A state that is not a Bundle passes null to super and keeps the current selection.
        val bundle = state as? Bundle
        super.onRestoreInstanceState(
            bundle?.getParcelable("super_state")
        )
        // This goes through the setter, so a changed value scrolls and requests focus, possibly
        // through a delayed retry.
        selectedPosition = bundle?.getInt("selected_position", selectedPosition) ?: selectedPosition
    }

    // The grid always uses its own layout manager.
    override fun setLayoutManager(layout: LayoutManager?) {
    }

    override fun getLayoutManager(): LayoutManager {
        return mLayoutManager
    }

    /**
     * Walks up the parents to the direct child of this grid and returns that child's adapter
     * position. For example, a text view inside an item layout has no position of its own, so its
     * item view's position is used. The result is -1 for null, for the grid itself, for a detached
     * view, or for a view outside the grid.
     */
    private fun findViewPosition(view: View?): Int {
        var position = -1
        val parent = view?.parent as? View

        if (view != null && view !== this && parent != null) {
            if (parent === this)
                position = getChildAdapterPosition(view)

            if (position < 0)
                position = findViewPosition(parent)
        }

        return position
    }

    /**
     * Searches depth-first for the first focusable view that accepts focus. A focusable view is
     * tried without descending into it, and any stops at the first success.
     */
    private fun requestFocus(view: View?): Boolean {
        return when {
            view == null -> false
            view.isFocusable -> view.requestFocus()
            view is ViewGroup -> {
                view.children.any {
                    requestFocus(it)
                }
            }
            else -> false
        }
    }

    /**
     * Each item gets half the spacing on every side, so neighbours end up a full spacing apart and
     * the outer edges get half. Example: 10 gives 5 per side and a gap of 10. Integer division
     * makes 9 give 4 per side and a gap of 8.
     */
    class SpacingItemDecoration
    constructor(
        var horizontalSpacing: Int = 0,
        var verticalSpacing: Int = 0
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.set(
                horizontalSpacing / 2,
                verticalSpacing / 2,
                horizontalSpacing / 2,
                verticalSpacing / 2
            )
        }

    }

}
