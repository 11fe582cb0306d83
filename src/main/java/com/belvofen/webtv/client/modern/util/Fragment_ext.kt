package com.belvofen.webtv.client.modern.util

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

private val mainHandler = Handler(Looper.getMainLooper())

/**
 * Adds [other] over the screen shown in android.R.id.content, which stays hidden beneath it until
 * back pops the transaction; a [StatefullFragment] beneath drops to its own cap. Returns -1
 * without committing once the manager has saved its state.
 */
fun FragmentManager.add(other: Fragment): Int {
    if (isDestroyed || isStateSaved) return -1
    val current = findFragmentById(android.R.id.content)
    val transaction = beginTransaction().add(android.R.id.content, other)
    current?.let { transaction.hide(it) }
    (current as? StatefullFragment)?.let { transaction.setMaxLifecycle(current, it.maxLifecycleState) }
    return transaction
        .setPrimaryNavigationFragment(other)
        .addToBackStack(null)
        .commitAllowingStateLoss()
}

/**
 * Puts [other] in android.R.id.content in place of what is there; back brings that back.
 */
fun FragmentManager.replace(other: Fragment) {
    if (isDestroyed || isStateSaved) return
    beginTransaction()
        .replace(android.R.id.content, other)
        .setPrimaryNavigationFragment(other)
        .addToBackStack(null)
        .commitAllowingStateLoss()
}

/** The fragment's manager, or null while it is not attached to one. */
val Fragment.fragmentManagerCompat: FragmentManager?
    get() = if (isAdded) parentFragmentManager else null

@JvmName("fragmentManagerCompatOf")
fun Fragment.getFragmentManagerCompat(): FragmentManager? = fragmentManagerCompat

/** Runs [action] on the main thread after [delay] ms; [removeCallback] cancels it. */
fun postDelayed(delay: Long, action: Runnable): Boolean = mainHandler.postDelayed(action, delay)

fun Fragment.removeCallback(action: Runnable) = mainHandler.removeCallbacks(action)

fun Runnable.removeCallback() = mainHandler.removeCallbacks(this)

fun View.removeCallback(action: Runnable): Boolean {
    mainHandler.removeCallbacks(action)
    return removeCallbacks(action)
}
