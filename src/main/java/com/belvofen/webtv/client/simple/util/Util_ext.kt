/*
 * Small Kotlin extensions for an Android client: string fallbacks, app restart, drawable and
 * bitmap conversion, toasts and soft keyboard control, rating icons, view model lookup,
 * RxJava-to-LiveData bridges, LiveData combining, reflection-backed properties, Unix time and live
 * stream URL rewriting. The helpers share no state and can be called in any order. The Rx bridges
 * subscribe only while the LiveData has active observers and dispose when it goes inactive. The
 * combining helpers cache each source's latest value and emit only once every source has a value.
 */
package com.belvofen.webtv.client.simple.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MpaaRating
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.simple.util.ui.view.convert

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.util.Date
import java.util.regex.Pattern

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Returns the receiver unless it is null, empty or whitespace-only. For example, "
 * ".ifNullOrBlank("n/a") gives "n/a".
 */
fun String?.ifNullOrBlank(defaultValue: CharSequence): String =
        if (this == null || isNullOrBlank()) defaultValue.toString() else this

//////////////////////////////////////// CONTEXT //////////////////////////////////////////////////

fun Context.restartApplication() {
    // If no launch intent resolves for this package, the function returns without doing anything.
    val intent = FutureUtils.supportGetLaunchIntentForPackage(packageManager, packageName) ?: return
    // CLEAR_TASK only takes effect together with NEW_TASK, so the launch activity starts in a
    // fresh task with the old stack wiped.
    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    startActivity(intent)
}

/**
 * Returns null when the resource cannot be loaded; otherwise the drawable is passed through
 * convert with the requested size, which defaults to 0 by 0.
 */
fun Context.getDrawableCompat(@DrawableRes drawableResId: Int, desiredWidth: Int = 0, desiredHeight: Int = 0): Drawable? =
        AppCompatResources.getDrawable(this, drawableResId)?.convert(resources, desiredWidth, desiredHeight)

/**
 * A BitmapDrawable hands back its own backing bitmap. Any other drawable is drawn into a new
 * ARGB_8888 bitmap.
 */
fun Drawable.toBitmap(): Bitmap = when (this) {
    is BitmapDrawable -> this.bitmap
    else -> {
        when {
            // Drawables without an intrinsic size, which report -1, such as a plain color, fall
            // back to a 1x1 bitmap.
            intrinsicWidth > 0 && intrinsicHeight > 0 -> Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
            else -> Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888) // Bitmap with only 1 color
        }.apply {
            val canvas = Canvas(this)
            // This changes the drawable's own bounds as a side effect, so it must be set before
            // drawing or the canvas may receive nothing.
            setBounds(0, 0, canvas.width, canvas.height)
            draw(canvas) // Draw to our temp Bitmap
        }
    }
}

fun Context.toast(message: CharSequence, length: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, message, length).show()
}

fun Context.toast(@StringRes messageResId: Int, length: Int = Toast.LENGTH_LONG) {
    Toast.makeText(this, messageResId, length).show()
}

/**
 * Focus is requested first so the input method attaches to this field before the show request.
 */
fun EditText.showKeyboard() {
    requestFocus()
    val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun EditText.hideKeyboard() {
    val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses this view's window token, so it hides the keyboard for the window the field lives in.
    imm.hideSoftInputFromWindow(windowToken, 0)
}

fun Activity.hideKeyboard() {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    //Find the currently focused view, so we can grab the correct window token from it.
    var view: View? = currentFocus
    //If no view currently has focus, fall back to the content view to grab a window token from it
    if (view == null) {
        // With nothing focused, the content root still gives a token from the same window.
        view = findViewById(android.R.id.content)
    }
    // Throws if neither a focused view nor a content view exists.
    imm.hideSoftInputFromWindow(view!!.windowToken, 0)
}

//////////////////////////////////////// CONTENT ITEM /////////////////////////////////////////////

fun MpaaRating.getImageDrawable(context: Context): Drawable? = when (this) {
    // Only these five ratings have icons; any other rating maps to null.
    MpaaRating.G -> context.getDrawableCompat(R.drawable.g)
    MpaaRating.PG -> context.getDrawableCompat(R.drawable.pg)
    MpaaRating.R -> context.getDrawableCompat(R.drawable.r)
    MpaaRating.NC_17 -> context.getDrawableCompat(R.drawable.nc_17)
    MpaaRating.PG_13 -> context.getDrawableCompat(R.drawable.pg_13)
    else -> null
}

/////////////////////////////////////////// LIFECYCLE //////////////////////////////////////////////

inline fun <reified M : ViewModel> Fragment.viewModel(global: Boolean = false): Lazy<M> = lazy {
    // The lookup runs on first access of the lazy. When global is true it uses the host activity,
    // so fragments share one instance; activity!! throws if the fragment is detached at that
    // moment.
    if (global)
        ViewModelProvider(activity!!).get(M::class.java)
    else
        ViewModelProvider(this).get(M::class.java)
}

/**
 * Subscribes each time the LiveData becomes active, so a cold Single runs again after every
 * reactivation. postValue lets the result arrive on any thread.
 */
fun <T> Single<T>.toLiveData(): LiveData<T> =
        object : LiveData<T>() {
            private var disposable: Disposable? = null

            override fun onActive() {
                super.onActive()
                // Drops any earlier subscription so that two never feed the same LiveData.
                disposable?.dispose()
                disposable = this@toLiveData
                        .subscribe(::postValue)
            }

            override fun onInactive() {
                super.onInactive()
                disposable?.dispose()
                disposable = null
            }
        }

/**
 * Works like the Single bridge, but emits every item while active. A cold Observable restarts from
 * scratch after each inactive period.
 */
fun <T> Observable<T>.toLiveData(): LiveData<T> =
        object : LiveData<T>() {
            private var disposable: Disposable? = null

            override fun onActive() {
                super.onActive()
                disposable?.dispose()
                disposable = this@toLiveData
                        .subscribe(::postValue)
            }

            override fun onInactive() {
                super.onInactive()
                disposable?.dispose()
                disposable = null
            }
        }

/**
 * The observeForever call in init keeps this LiveData permanently active. The upstream stays
 * subscribed from construction on, and onChange sees every value. Construct it on the main thread,
 * as LiveData requires for observeForever.
 */
fun <T> Observable<T>.toMutableLiveData(onChange: (T) -> Unit = {}): MutableLiveData<T> =
        object : MutableLiveData<T>() {
            private var disposable: Disposable? = null

            init {
                observeForever { onChange(it) }
            }

            override fun onActive() {
                super.onActive()
                disposable?.dispose()
                disposable = this@toMutableLiveData
                        .subscribe(::postValue)
            }

            override fun onInactive() {
                super.onInactive()
                disposable?.dispose()
                disposable = null
            }
        }

/**
 * Lets callers write liveData += value. The value is posted, so it lands asynchronously on the
 * main thread.
 */
operator fun <T> MutableLiveData<T>.plusAssign(value: T) = postValue(value)

////////////////////////////////////////// OTHER ///////////////////////////////////////////////////

// Delegates to the declared field of [className] that has the property's name, accessed via reflection.
inline fun <reified T> reflectionProperty(className: String): ReadWriteProperty<Any, T> =
        object : ReadWriteProperty<Any, T> {
            // Resolves the class and field on every access. A missing class or field throws at
            // that call.
            override fun getValue(thisRef: Any, property: KProperty<*>): T {
                return Class.forName(className)
                        .getDeclaredField(property.name)
                        .apply {
                            // Makes private fields readable and writable.
                            if (!isAccessible)
                                isAccessible = true
                        }.get(thisRef) as T
            }

            override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
                Class.forName(className)
                        .getDeclaredField(property.name)
                        .apply {
                            if (!isAccessible)
                                isAccessible = true
                        }.set(thisRef, value)
            }
        }

/**
 * Emits a pair only when the other source already holds a non-null value. For example, with a=1
 * and b unset nothing is emitted; setting b to "x" then yields (1, "x").
 */
inline operator fun <reified T, reified R> LiveData<T>.plus(liveData: LiveData<R>): LiveData<Pair<T, R>> =
        MediatorLiveData<Pair<T, R>>().apply {
            addSource(this@plus) { t ->
                runCatching {
                    liveData.value?.also { r ->
                        value = Pair(t, r)
                    }
                }
            }
            addSource(liveData) { r ->
                runCatching {
                    this@plus.value?.also { t ->
                        value = Pair(t, r)
                    }
                }
            }
        }

/**
 * Wraps the lambda in an Observer bound to the owner's lifecycle.
 */
fun <T> LiveData<T>.observe(owner: LifecycleOwner, onNext: (T) -> Unit) {
    observe(owner, Observer { onNext(it) })
}

/**
 * Latest values live in local variables captured by both observers. For a non-null R or T, the
 * null start value fails the is check, so onNext first fires once both sources have delivered.
 */
inline fun <reified T, reified R> LifecycleOwner.observe(liveData1: LiveData<T>,
                                                         liveData2: LiveData<R>,
                                                         noinline onNext: (T, R) -> Unit) {
    var t: T? = null
    var r: R? = null

    liveData1.observe(this, Observer {
        t = it
        val other = r
        if (other is R) {
            onNext(it, other)
        }
    })
    liveData2.observe(this, Observer {
        r = it
        val other = t
        if (other is T) {
            onNext(other, it)
        }
    })
}

/**
 * Extends the same rule to three sources: nothing is emitted until all three have delivered, and
 * after that any change re-emits with the cached other two.
 */
inline fun <reified T, reified R, reified S> LifecycleOwner.observe(liveData1: LiveData<T>,
                                                                    liveData2: LiveData<R>,
                                                                    liveData3: LiveData<S>,
                                                                    noinline onNext: (T, R, S) -> Unit) {
    var t: T? = null
    var r: R? = null
    var s: S? = null

    liveData1.observe(this, Observer {
        t = it
        val second = r
        val third = s
        if (second is R) {
            if (third is S) {
                onNext(it, second, third)
            }
        }
    })
    liveData2.observe(this, Observer {
        r = it
        val first = t
        val third = s
        if (first is T) {
            if (third is S) {
                onNext(first, it, third)
            }
        }
    })
    liveData3.observe(this, Observer {
        s = it
        val first = t
        val second = r
        if (first is T) {
            if (second is R) {
                onNext(first, second, it)
            }
        }
    })
}

/**
 * Integer division truncates milliseconds, so 1500 ms gives 1.
 */
val Date.unixTime: Long
    get() = time / 1000

/**
 * Rewrites segment-specific playlist URLs to their "now" form. For example, ".../index-3-120.m3u8"
 * becomes ".../index-3-now.m3u8".
 */
val MediaStream.liveUrls: Set<String>
    get() {
        val result = ArrayList(urls)

        // Each removal is followed by an insertion at the same index, so the size and indices stay
        // fixed across the loop.
        val length = result.size

        0.until(length).forEach { i ->
            val url = result[i]
            if (Pattern.compile("/index-[0-9]+-[0-9]+.m3u8").matcher(url).find()) {
                result.removeAt(i)
                        .replaceFirst("-[0-9]+.m3u8".toRegex(), "-now.m3u8")
                        .let { result.add(i, it) }
            }
        }

        // LinkedHashSet keeps first-seen order and merges URLs that differ only in their last
        // number before rewriting.
        return LinkedHashSet(result)
    }
