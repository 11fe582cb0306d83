/*
 * Extends the Leanback guided-step screen with a progress overlay, optional header and footer
 * views, and helpers that change actions and refresh their rows. onCreateView wraps the library's
 * content so that each value of isProgressVisible fades that content and shows or hides a
 * ProgressBarManager. setProgressVisible pushes into that subject and also enables or disables
 * actions, the first time at once and afterwards after 200 ms, keeping only the latest pending
 * update. The other helpers build guidance and editable actions, read typed text and show an error
 * dialog.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.app.ProgressBarManager
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.activity.Modal
import io.reactivex.subjects.BehaviorSubject

open class BaseGuidedStepSupportFragment : GuidedStepSupportFragment(), OnBackPressedDelegate {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds the last requested visibility, starting false; setProgressVisible drops any request
     * equal to it.
     */
    private val isProgressVisible = BehaviorSubject.createDefault(false)
    /**
     * False until the first setProgressVisible call, which is the only one that updates actions
     * immediately.
     */
    private var progressShown = false
    /**
     * The single pending delayed update; each later call removes it before posting its own.
     */
    private var progressAction: Runnable? = null

    /**
     * Ids not in the list give a negative position and are ignored.
     */
    fun notifyActionChanged(id: Long) {
        val action = findActionPositionById(id)
        if (action < 0) {
            return
        }
        notifyActionChanged(action)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If super returns null, none of the decoration below is added.
        return super.onCreateView(inflater, container, savedInstanceState)?.also {
            val manager = ProgressBarManager().apply {
                // Zero delay makes show() display the bar without the manager's default wait.
                initialDelay = 0L
            }
            // Requires the inflated layout to contain R.id.content_fragment with at least one
            // child; the !! throws otherwise.
            val content = it.findViewById<ViewGroup>(R.id.content_fragment)!!
            val progressView = inflater.inflate(R.layout.view_loading, content, false)

            // Child 0 is the library's own content, taken before header, footer and progress are
            // added; it fades to 0 while progress shows and back to 1 when hidden.
            content.getChildAt(0)!!.bind(isProgressVisible) { b ->
                if (b) {
                    animate().alpha(0f).start()

                    manager.show()
                } else {
                    animate().alpha(1f).start()

                    manager.hide()
                }
            }
            // Both views span the full width at their own height, the header pinned to the top and
            // the footer to the bottom.
            val footerView = onCreateFooterView(inflater, content, savedInstanceState)
            val headerView = onCreateHeaderView(inflater, content, savedInstanceState)
            if (headerView != null) {
                val lp = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                lp.gravity = Gravity.TOP
                content.addView(headerView, lp)
            }
            if (footerView != null) {
                val lp = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                lp.gravity = Gravity.BOTTOM
                content.addView(footerView, lp)
            }
            manager.setRootView(content)

            // Index 0 places the progress view first in drawing order, beneath the other children.
            content.addView(progressView, 0)
            // view_loading's root must be a ViewGroup or this cast throws.
            manager.setProgressBarView(progressView as ViewGroup)
        }
    }

    protected open fun onCreateFooterView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): View? {
        return null
    }

    protected open fun onCreateHeaderView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): View? {
        return null
    }

    override fun onProvideTheme(): Int {
        return R.style.AppTheme_GuidedStep
    }

    /**
     * Returns null without calling modify when the id is unknown; otherwise edits the action and
     * refreshes its row.
     */
    fun findAction(id: Long, modify: GuidedAction.() -> Unit): GuidedAction? {
        return findActionById(id)?.apply {
            modify(this)

            notifyActionChanged(id)
        }
    }

    /**
     * Refreshes by id lookup, so an action that is not in the list is changed but no row is
     * redrawn.
     */
    fun GuidedAction.edit(modify: GuidedAction.() -> Unit) {
        modify(this)

        notifyActionChanged(id)
    }

    /**
     * The guidance of a sign-in step: its title and description, with the app's name as the
     * breadcrumb.
     */
    fun guidance(title: String, description: String) =
        GuidanceStylist.Guidance(title, description, getString(R.string.app_tm), null)

    /**
     * An action the user types into, starting empty; [editedText] reads what was typed.
     */
    fun editAction(id: Long, title: Int, inputType: Int): GuidedAction = GuidedAction.Builder(context).id(id)
        .title(title).editTitle("").editable(true).editInputType(inputType).build()

    /**
     * Gives an empty string when the action is missing or has no edit title.
     */
    fun editedText(id: Long) = findActionById(id)?.editTitle?.toString().orEmpty()

    /**
     * The error dialog of a sign-in step; OK runs onOk.
     */
    fun showError(error: Throwable, onOk: () -> Unit = {}) {
        // Shows nothing when the fragment has no context.
        Modal.Builder(context ?: return)
            .setColorRes(R.color.color_error)
            .setIcon(R.drawable.ic_error_icon)
            .setTitle(R.string.error)
            .setMessage(error.findMessage(context))
            .setPositiveButton(R.string.ok, onOk)
            .show()
    }

    /**
     * Actions whose ids are in notBlockActions keep their enabled state. After the first call,
     * calling true and then false within 200 ms cancels the pending disable, so the actions stay
     * enabled, while the overlay still follows each change at once.
     */
    fun setProgressVisible(isVisible: Boolean, vararg notBlockActions: Long) {
        if(isProgressVisible.value == isVisible) {
            return
        }
        isProgressVisible.onNext(isVisible)

        if(!progressShown) {
            setProgressVisibleInternal(isVisible, notBlockActions)
            progressShown = true
        } else {
            progressAction?.let {
                handler.removeCallbacks(it)
            }

            progressAction = Runnable {
                setProgressVisibleInternal(isVisible, notBlockActions)
            }.apply {
                handler.postDelayed(this, 200)
            }
        }
    }

    /**
     * Sets isEnabled to the opposite of isVisible on every action not exempted and redraws it by
     * index.
     */
    private fun setProgressVisibleInternal(isVisible: Boolean, notBlockActions: LongArray) {
        actions.forEachIndexed { index, action ->
            if(action.id !in notBlockActions) {
                action.isEnabled = !isVisible

                notifyActionChanged(index)
            }
        }
    }
}
