/*
 * Base activity that passes back presses and key events to visible fragments implementing the
 * delegate interfaces, and falls back to normal activity handling when none of them handles the
 * event. It also swallows key input for a short time. Attaching a fragment clears canDispatch, and
 * a posted runnable sets it again: on the next main-loop pass after the activity resumes, or 100
 * ms after any observed fragment resumes.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

open class BaseActivity : FragmentActivity(), LifecycleObserver {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * While false, every key callback below reports the event as handled and drops it.
     */
    private var canDispatch = false

    private val dispatchAction = Runnable { canDispatch = true }

    override fun onBackPressed() {
        // Every visible delegate gets the event, not only the first one that handles it
        var handled = false
        supportFragmentManager.fragments
            .filterNotNull()
            .forEach {
                if (it is OnBackPressedDelegate && it.isVisible && it.onBackPressed()) {
                    handled = true
                }
            }
        if (!handled) {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        handler.removeCallbacks(dispatchAction)
        // Removing first leaves at most one pending action, so a fragment's delayed post is
        // replaced by this quicker one.
        handler.post(dispatchAction)
    }

    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        canDispatch = false
        // The activity observes each attached fragment's lifecycle, so onFragmentResume runs
        // whenever that fragment resumes.
        fragment.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onFragmentResume() {
        handler.removeCallbacks(dispatchAction)
        // Each fragment resume restarts the 100 ms wait, so several resumes in a row hold input
        // until 100 ms after the last one.
        handler.postDelayed(dispatchAction, 100)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (!canDispatch) {
            return true
        }
        // any stops at the first visible delegate that consumes the event, unlike onBackPressed,
        // which asks every delegate. If none consumes it, super routes the event to onKeyDown or
        // onKeyUp below, which ask the delegates again through those methods.
        return supportFragmentManager.fragments
            .filterNotNull()
            .any { it is DispatchKeyEventDelegate && it.isVisible && it.dispatchKeyEvent(event) }
            || super.dispatchKeyEvent(event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (!canDispatch) {
            return true
        }
        return supportFragmentManager.fragments
            .filterNotNull()
            .any { it is DispatchKeyEventDelegate && it.isVisible && it.onKeyUp(event) }
            || super.onKeyUp(keyCode, event)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (!canDispatch) {
            return true
        }
        return supportFragmentManager.fragments
            .filterNotNull()
            .any { it is DispatchKeyEventDelegate && it.isVisible && it.onKeyDown(event) }
            || super.onKeyDown(keyCode, event)
    }

    override fun onKeyLongPress(keyCode: Int, event: KeyEvent): Boolean {
        if (!canDispatch) {
            return true
        }
        return supportFragmentManager.fragments
            .filterNotNull()
            .any { it is DispatchKeyEventDelegate && it.isVisible && it.onKeyLongPress(event) }
            || super.onKeyLongPress(keyCode, event)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // runCatching swallows any exception thrown while saving, so the bundle keeps whatever was
        // written before the exception.
        runCatching {
            // Workaround for bug 19917
            outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE")
            super.onSaveInstanceState(outState)
        }
    }
}
