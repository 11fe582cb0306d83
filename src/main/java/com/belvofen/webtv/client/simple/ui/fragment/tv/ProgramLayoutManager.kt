/*
 * Lays out the program column vertically and keeps D-pad focus inside it. Moving up from the first
 * program is handed to the fragment's scrollToSelectedDate. The side facing the channels calls
 * scrollToCurrentChannel, the other side is blocked, and the two swap in right-to-left layouts.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.simple.util.ui.LinearLayoutManager

class ProgramLayoutManager(
        private val isRtl: Boolean,
        private val fragment: ProgramGuideDialogFragment,
        context: Context
) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {



    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        val pos = getPosition(focused)
        return when (direction) {
            // Down on the last row returns the focused view, so focus stays on it instead of
            // leaving the list.
            View.FOCUS_DOWN -> if (pos == itemCount - 1) {
                focused
            } else {
                super.onInterceptFocusSearch(focused, direction)
            }
            View.FOCUS_UP -> if (pos == 0) {
                // Only the first row leaves the list upward; the view the fragment returns becomes
                // the next focus.
                fragment.scrollToSelectedDate()
            } else {
                super.onInterceptFocusSearch(focused, direction)
            }
            // Mirrors ChannelLayoutManager. In RTL the channels lie to the right, so right goes to
            // scrollToCurrentChannel and left is blocked.
            View.FOCUS_RIGHT -> if (isRtl) {
                fragment.scrollToCurrentChannel()
            } else {
                focused
            }
            View.FOCUS_LEFT -> if (isRtl) {
                focused
            } else {
                fragment.scrollToCurrentChannel()
            }
            else -> super.onInterceptFocusSearch(focused, direction)
        }
    }
}
