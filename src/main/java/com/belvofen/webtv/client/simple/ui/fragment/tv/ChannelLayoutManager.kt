/*
 * Lays out the channel column vertically and keeps D-pad focus inside it at the top and bottom
 * ends. A sideways move toward the programs is handed to the fragment's scrollToCurrentProgram.
 * The opposite side is blocked, and the two sides swap in right-to-left layouts.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.simple.util.ui.LinearLayoutManager

class ChannelLayoutManager(
        private val isRtl: Boolean,
        private val fragment: ProgramGuideDialogFragment,
        context: Context
) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {

    /**
     * Returning the focused view keeps focus where it is. Returning another view makes that view
     * the target, and returning super's result keeps normal focus search.
     */
    override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        val pos = getPosition(focused)
        return when (direction) {
            // With 10 items, pos 9 is the last row, so pressing down returns focused and focus
            // does not leave the list.
            View.FOCUS_DOWN -> if (pos == itemCount - 1) {
                focused
            } else {
                super.onInterceptFocusSearch(focused, direction)
            }
            View.FOCUS_UP -> if (pos == 0) {
                focused
            } else {
                super.onInterceptFocusSearch(focused, direction)
            }
            // In RTL the programs lie to the left, so right is blocked. In LTR, whatever
            // scrollToCurrentProgram returns becomes the focus target.
            View.FOCUS_RIGHT -> if (isRtl) {
                focused
            } else {
                fragment.scrollToCurrentProgram()
            }
            View.FOCUS_LEFT -> if (isRtl) {
                fragment.scrollToCurrentProgram()
            } else {
                focused
            }
            else -> super.onInterceptFocusSearch(focused, direction)
        }
    }


}
