/*
 * Provides fragment navigation helpers built on fragment transactions with fade animations and
 * commitAllowingStateLoss. add stacks a new fragment over the current one and hides the current
 * one. replace swaps the content container. pop goes back, retrying on the main thread when
 * popping is not possible yet. The transaction id from add is also written into the new fragment's
 * arguments under TRANSACTION_ID.
 */
package com.belvofen.webtv.client.simple.util

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

infix fun Fragment.add(other: Fragment): Int {
    // Arguments must exist so the transaction id can be stored afterwards. setArguments throws
    // IllegalStateException once the fragment is added and its state is saved, and that case is
    // ignored.
    if (other.arguments == null) {
        try {
            other.arguments = Bundle()
        } catch (e: IllegalStateException) {
        }
    }
    // The new fragment goes into the same container id as this fragment, which is then hidden and
    // restored on back. The result is -1 when there is no fragment manager.
    val transactionId = fragmentManager
        ?.beginTransaction()
        ?.add(id, other)
        ?.hide(this)
        ?.setCustomAnimations(
            android.R.anim.fade_in,
            android.R.anim.fade_out,
            android.R.anim.fade_in,
            android.R.anim.fade_out,
        )
        ?.addToBackStack(null)
        ?.setPrimaryNavigationFragment(other)
        ?.commitAllowingStateLoss()
        ?: -1
    other.arguments?.putInt(TRANSACTION_ID, transactionId)
    return transactionId
}

fun Fragment.pop(): Boolean {
    val mainThreadHandler = Handler(Looper.getMainLooper())
    return try {
        // If there is no manager, or popping throws (for example after state is saved), a retry is
        // posted 100 ms later and repeats until it succeeds. The return value is then whether that
        // retry was queued, not whether a pop happened.
        fragmentManager?.popBackStackImmediate() ?: mainThreadHandler.postDelayed({ pop() }, 100)
    } catch (e: IllegalStateException) {
        mainThreadHandler.postDelayed({ pop() }, 100)
    }
}

fun Fragment.remove() {
    fragmentManager?.beginTransaction()
        ?.remove(this)
        ?.commitAllowingStateLoss()
}

fun FragmentActivity.add(other: Fragment): Int {
    // When the manager is destroyed or has saved state, nothing is committed and -1 is returned.
    if (supportFragmentManager.isDestroyed || supportFragmentManager.isStateSaved) {
        return -1
    }
    // Whatever currently occupies the content view is hidden rather than removed, so popping shows
    // it again.
    val hiddenFragment = supportFragmentManager.findFragmentById(android.R.id.content)
    val transaction = supportFragmentManager.beginTransaction()
        .add(android.R.id.content, other)
    hiddenFragment?.let { transaction.hide(it) }
    return transaction
        .setPrimaryNavigationFragment(other)
        .setCustomAnimations(
            android.R.anim.fade_in,
            android.R.anim.fade_out,
            android.R.anim.fade_in,
            android.R.anim.fade_out,
        )
        .addToBackStack(null)
        .commitAllowingStateLoss()
}

/**
 * The default here adds nothing to the back stack. The Fragment overload below defaults to adding
 * it.
 */
fun FragmentActivity.replace(other: Fragment, addToBackStack: Boolean = false) {
    if (supportFragmentManager.isDestroyed || supportFragmentManager.isStateSaved) {
        return
    }
    supportFragmentManager.beginTransaction()
        .replace(android.R.id.content, other)
        .setPrimaryNavigationFragment(other)
        .apply { if (addToBackStack) addToBackStack(null) }
        .setPrimaryNavigationFragment(other)
        .also { it.setReorderingAllowed(true) }
        .commitAllowingStateLoss()
}

/**
 * Delegates to the hosting activity, so other replaces the activity's whole content, not this
 * fragment's container. Nothing happens when the fragment has no activity.
 */
fun Fragment.replace(other: Fragment, addToBackStack: Boolean = true) {
    activity?.replace(other, addToBackStack)
}

internal const val TRANSACTION_ID = "com.profoxy.mw.client.ftv.TRANSACTION_ID"
