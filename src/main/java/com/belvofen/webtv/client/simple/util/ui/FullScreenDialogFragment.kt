/*
 * Base dialog fragment whose dialog fills the window, shows a configurable background with no
 * dimming, and is not cancelable. The dialog sends back presses and key events to overridable
 * fragment methods. A lambda stored with onDismiss(lambda) runs when the dialog is dismissed.
 */
package com.belvofen.webtv.client.simple.util.ui

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

abstract class FullScreenDialogFragment(private val backgroundColor: Int = Color.TRANSPARENT) :
        DialogFragment() {

    private var onDismiss: () -> Unit = {}

    fun onDismiss(onDismiss: () -> Unit) {
        this.onDismiss = onDismiss
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss.invoke()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : AppCompatDialog(requireContext(), theme) {
            override fun onBackPressed() {
                this@FullScreenDialogFragment.onBackPressed()
            }

            override fun dispatchKeyEvent(event: KeyEvent): Boolean {
                val onKey = when (event.action) {
                    KeyEvent.ACTION_DOWN -> onKeyDown(event.keyCode)
                    KeyEvent.ACTION_UP -> onKeyUp(event.keyCode)
                    else -> false
                }
                // A true result from onKeyDown or onKeyUp consumes the event. Otherwise normal
                // dialog dispatch, including focus movement, proceeds.
                return onKey || super.dispatchKeyEvent(event)
            }
        }.apply {
            window?.setBackgroundDrawable(ColorDrawable(backgroundColor))
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Inside this block, onDismiss() calls the stored lambda property, because both
            // onDismiss functions require an argument.
            setOnDismissListener { onDismiss() }
            setCancelable(false)
        }
    }

    fun show(fm: FragmentManager) {
        // Showing after the state is saved or after the manager is destroyed would throw inside
        // the fragment transaction, so the call does nothing. The class name is used as the tag.
        if (fm.isDestroyed || fm.isStateSaved) return
        show(fm, javaClass.name)
    }

    /**
     * Back is forwarded to the host activity; when the fragment is detached, the dialog is
     * dismissed without a state check.
     */
    open fun onBackPressed() {
        (activity?.onBackPressed() ?: dismissAllowingStateLoss())
    }

    protected open fun onKeyDown(keyCode: Int): Boolean = false
    protected open fun onKeyUp(keyCode: Int): Boolean = false

    override fun onStart() {
        super.onStart()
        // Each start resizes the window to match the parent in both directions.
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }
}
