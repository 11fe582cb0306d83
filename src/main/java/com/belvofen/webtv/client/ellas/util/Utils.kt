package com.belvofen.webtv.client.ellas.util

import android.animation.ObjectAnimator
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.simple.util.Nullable
import io.reactivex.Observable
import java.util.Calendar
import java.util.Date
import kotlin.reflect.KFunction1

private const val TAG = "EllasUtils"

/**
 * Navigation that never throws: an action or destination that the current destination does not
 * know (a double click, a stale listener) is logged and ignored.
 */
fun navigateSafe(navController: NavController, resId: Int, args: Bundle? = null, navOptions: NavOptions? = null) {
    runCatching { navController.navigate(resId, args, navOptions) }
        .onFailure { Log.w(TAG, "navigate($resId) failed", it) }
}

fun navigateSafe(navController: NavController, directions: NavDirections) =
    navigateSafe(navController, directions.actionId, directions.arguments)

@JvmName("navigateSafeTo")
fun NavController.navigateSafe(resId: Int, args: Bundle?, navOptions: NavOptions?) =
    navigateSafe(this, resId, args, navOptions)

@JvmName("navigateSafeTo")
infix fun NavController.navigateSafe(directions: NavDirections) = navigateSafe(this, directions)

/** Runs [action] on this view after [delay] ms; the view is both receiver and argument. */
fun <T : View> T.postDelayed(delay: Long, action: T.(T) -> Unit): Boolean =
    postDelayed({ action(this, this) }, delay)

/** The same for a function reference such as `View::requestFocus`. */
fun <T : View> T.postDelayed(delay: Long, action: KFunction1<T, *>): Boolean =
    postDelayed({ action(this) }, delay)

@JvmName("postDelayedOn")
fun <T : View> postDelayed(view: T, delay: Long, action: T.(T) -> Unit): Boolean =
    view.postDelayed(delay, action)

/** True when both dates fall on the same calendar day (in the default time zone). */
infix fun Date.isSameDay(other: Date?): Boolean {
    other ?: return false
    val a = Calendar.getInstance().apply { time = this@isSameDay }
    val b = Calendar.getInstance().apply { time = other }
    return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) &&
            a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
}

fun isToday(date: Date?): Boolean = date?.isSameDay(Date()) == true

/** Delivers the first value only, then stops observing. */
fun <T> LiveData<T>.observeOnce(owner: LifecycleOwner, action: (T) -> Unit) {
    observe(owner, object : Observer<T> {
        override fun onChanged(value: T) {
            removeObserver(this)
            action(value)
        }
    })
}

/**
 * Scrolls this view from the top to [target] in [duration] ms; [repeatCount] is the animator's
 * (-1 repeats for ever).
 */
fun View.scrollYAnimator(target: Int, duration: Long, repeatCount: Int): ObjectAnimator =
    ObjectAnimator.ofInt(this, "scrollY", 0, target).also {
        it.duration = duration
        it.repeatCount = repeatCount
    }

/**
 * The positions of a grid of [itemCount] items and [spanCount] columns that have no item below
 * them, [remainder] being the size of the last, incomplete row (none when the last row is full).
 */
fun indices(remainder: Int, itemCount: Int, spanCount: Int): IntRange =
    if (remainder == 0) IntRange.EMPTY else (itemCount - spanCount) until (itemCount - remainder)

/** The element after the first one that matches, or null (none matches, or it is the last). */
fun <T> List<T>.next(predicate: (T) -> Boolean): T? =
    indexOfFirst(predicate).takeIf { it >= 0 }?.let { getOrNull(it + 1) }

/** The element before the first one that matches, or null. */
fun <T> List<T>.prevous(predicate: (T) -> Boolean): T? =
    indexOfFirst(predicate).takeIf { it >= 0 }?.let { getOrNull(it - 1) }

/** Wraps values in [Nullable]; an error becomes one empty value instead of ending the stream. */
fun <T : Any> Observable<T>.nullableIfError(): Observable<Nullable<T>> =
    map { Nullable(it) }.onErrorReturn { Nullable<T>(null) }

fun View.focus(): Boolean = requestFocus()

fun View.detachFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

// Translations given as a fraction of the screen's width or height (0.5f is half the screen).
private val screenWidth get() = Resources.getSystem().displayMetrics.widthPixels
private val screenHeight get() = Resources.getSystem().displayMetrics.heightPixels

fun View.setTranslationXPercent(percent: Float) {
    translationX = percent * screenWidth
}

fun View.setTranslationYPercent(percent: Float) {
    translationY = percent * screenHeight
}

fun ViewPropertyAnimator.translationXPercent(percent: Float): ViewPropertyAnimator =
    translationX(percent * screenWidth)

fun ViewPropertyAnimator.translationYPercent(percent: Float): ViewPropertyAnimator =
    translationY(percent * screenHeight)

/** The adapter position of the child that holds [view] (a descendant), or NO_POSITION. */
fun RecyclerView.findChildAdapterPosition(view: View?): Int {
    var child = view
    while (child != null && child.parent !== this) child = child.parent as? View
    return child?.let(::getChildAdapterPosition) ?: RecyclerView.NO_POSITION
}
