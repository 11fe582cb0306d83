/*
 * View extension helpers that tie Rx streams to a view's attach state, load images through Coil or
 * straight from bundled assets, run an animation with an end callback, edit layout params in
 * place, and test text fit and on-screen visibility. Each bind stores its attach listener as a
 * view tag, so a later bind of the same kind on the same view disposes and replaces the earlier
 * subscription. Image loads report their outcome through callbacks: null or onLoadSuccess on
 * success, a throwable on error or cancel.
 */
package com.belvofen.webtv.client.modern.util

import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.AnimRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat

import coil.Coil
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.view.GlowCardView

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.InputStream
import java.util.concurrent.CancellationException

/**
 * Shared defaults for the Observable bind, also passed explicitly by the onNext-only overload;
 * errors are dropped, so a failing stream just stops unless onError is supplied.
 */
private val bindDefaultOnError: (View, Throwable) -> Unit = { _, _ -> }
private val bindDefaultOnComplete: (View) -> Unit = { _ -> }

@JvmOverloads
fun <T, V : View> V.bind(
    observable: Observable<T>,
    onNext: V.(T) -> Unit,
    onError: V.(Throwable) -> Unit = bindDefaultOnError,
    onComplete: V.() -> Unit = bindDefaultOnComplete
) {
    // A listener left by an earlier bind is made to detach first, which disposes its subscription,
    // so at most one Observable subscription per view stays live through this tag.
    val listener = getTag(R.id.tag_listener) as? View.OnAttachStateChangeListener
    if (listener != null) {
        listener.onViewDetachedFromWindow(this)
        removeOnAttachStateChangeListener(listener)
    }

    val newListener = object : View.OnAttachStateChangeListener {
        // Each listener owns its own subscription; it is created on attach and cleared on detach.
        private var disposable: Disposable? = null

        override fun onViewDetachedFromWindow(v: View) {
            disposable?.dispose()
            disposable = null
        }

        override fun onViewAttachedToWindow(v: View) {
            // Disposing before resubscribing keeps a repeated attach call from leaving a second
            // subscription running.
            disposable?.dispose()
            // Delivery is moved to the main thread so callbacks can touch the view; since a new
            // subscription is made on every attach, a cold source starts over after a detach and
            // reattach.
            disposable = observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ this@bind.onNext(it) }, { this@bind.onError(it) }, { this@bind.onComplete() })
        }
    }
    setTag(R.id.tag_listener, newListener)
    addOnAttachStateChangeListener(newListener)
    // A view that is already attached gets no attach callback until its next attach, so the
    // subscription is started here by hand; the detach call on a fresh listener only keeps the
    // disposable null.
    if (ViewCompat.isAttachedToWindow(this)) {
        newListener.onViewAttachedToWindow(this)
    } else {
        newListener.onViewDetachedFromWindow(this)
    }
}

private val bindFlowableDefaultOnError: (View, Throwable) -> Unit = { _, _ -> }
private val bindFlowableDefaultOnComplete: (View) -> Unit = { _ -> }

@JvmOverloads
fun <T, V : View> V.bind(
    flowable: Flowable<T>,
    onNext: V.(T) -> Unit,
    onError: V.(Throwable) -> Unit = bindFlowableDefaultOnError,
    onComplete: V.() -> Unit = bindFlowableDefaultOnComplete
) {
    // Same scheme as the Observable bind but under R.id.action_container, so an Observable bind
    // and a Flowable bind on one view replace only their own kind and can run side by side.
    val listener = getTag(R.id.action_container) as? View.OnAttachStateChangeListener
    if (listener != null) {
        listener.onViewDetachedFromWindow(this)
        removeOnAttachStateChangeListener(listener)
    }

    val newListener = object : View.OnAttachStateChangeListener {
        private var disposable: Disposable? = null

        override fun onViewDetachedFromWindow(v: View) {
            disposable?.dispose()
            disposable = null
        }

        override fun onViewAttachedToWindow(v: View) {
            disposable?.dispose()
            disposable = flowable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ this@bind.onNext(it) }, { this@bind.onError(it) }, { this@bind.onComplete() })
        }
    }
    setTag(R.id.action_container, newListener)
    addOnAttachStateChangeListener(newListener)
    if (ViewCompat.isAttachedToWindow(this)) {
        newListener.onViewAttachedToWindow(this)
    } else {
        newListener.onViewDetachedFromWindow(this)
    }
}

/**
 * bind with onNext alone, so that `view.bind(observable) { value -> }` passes the trailing lambda
 * as onNext (a trailing lambda goes to the last parameter).
 */
@JvmName("bindNext")
fun <T, V : View> V.bind(observable: Observable<T>, onNext: V.(T) -> Unit) =
    bind(observable, onNext, bindDefaultOnError, bindDefaultOnComplete)

/**
 * Shares the JVM name bindNext with the Observable overload; their parameter types differ, so the
 * JVM signatures stay distinct.
 */
@JvmName("bindNext")
fun <T, V : View> V.bind(flowable: Flowable<T>, onNext: V.(T) -> Unit) =
    bind(flowable, onNext, bindFlowableDefaultOnError, bindFlowableDefaultOnComplete)

private val loadUrlDefaultListener: (Throwable?) -> Unit = { _ -> }

fun ImageView.loadUrl(
    url: Any?,
    @DrawableRes placeholder: Int = 0,
    placeholderDrawable: Drawable? = if (placeholder != 0) AppCompatResources.getDrawable(
        context,
        placeholder
    ) else null,
    @DrawableRes error: Int = placeholder,
    errorDrawable: Drawable? = if (error != 0) AppCompatResources.getDrawable(context, error) else null,
    onLoadCompleteListener: (Throwable?) -> Unit = loadUrlDefaultListener
) {
    // Bundled assets are decoded directly instead of going through Coil
    if (url is String && url.startsWith("${ContentResolver.SCHEME_FILE}:///android_asset/")) {
        val assetFileName = Uri.parse(url).path?.replace("/android_asset/", "")
        val inputStream: InputStream? = assetFileName?.let { fileName ->
            val assets = context.assets
            // A missing asset yields null, so the view is cleared; on this path placeholder, error
            // drawable and onLoadCompleteListener are not used.
            runCatching { assets.open(fileName) }.getOrNull()
        }
        val assetDrawable: Drawable? = if (inputStream != null) {
            inputStream.use { Drawable.createFromStream(it, null) }
        } else {
            null
        }
        setImageDrawable(assetDrawable)
        return
    }
    val loader = Coil.imageLoader(context)
    val builder = ImageRequest.Builder(context)
        .data(url)
        .target(this)
    builder.placeholder(placeholderDrawable)
    builder.error(errorDrawable)
    // Hardware bitmaps are turned off and ARGB_8888 forced so the decoded image is a software
    // bitmap whose pixels can be read.
    builder.allowConversionToBitmap(true)
    builder.allowHardware(false)
    builder.bitmapConfig(Bitmap.Config.ARGB_8888)
    builder.listener(object : ImageRequest.Listener {
        override fun onCancel(request: ImageRequest) {
            // Cancellation is reported as a CancellationException, so any non-null argument means
            // the image did not load.
            onLoadCompleteListener(CancellationException())
        }

        override fun onError(request: ImageRequest, result: ErrorResult) {
            onLoadCompleteListener(result.throwable)
        }

        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            onLoadCompleteListener(null)
        }

        override fun onStart(request: ImageRequest) {
        }
    })
    loader.enqueue(builder.build())
}

private val loadUrlGlowDefaultListener: (Throwable?) -> Unit = { _ -> }

/**
 * Forwards every argument to the card's inner imageView, so the error drawable again defaults to
 * the placeholder.
 */
fun GlowCardView.loadUrl(
    url: String?,
    @DrawableRes placeholder: Int = 0,
    placeholderDrawable: Drawable? = if (placeholder != 0) AppCompatResources.getDrawable(
        context,
        placeholder
    ) else null,
    @DrawableRes error: Int = placeholder,
    errorDrawable: Drawable? = if (error != 0) AppCompatResources.getDrawable(context, error) else null,
    onLoadCompleteListener: (Throwable?) -> Unit = loadUrlGlowDefaultListener
) = imageView.loadUrl(
    url,
    placeholder,
    placeholderDrawable,
    error,
    errorDrawable,
    onLoadCompleteListener
)

/**
 * No Coil target is set here; the result reaches the ImageTarget only through onLoadStarted,
 * onLoadFailed and onLoadSuccess in the listener below.
 */
fun ImageTarget.setImageUrl(
    context: Context,
    data: Any?,
    @DrawableRes placeholder: Int = 0,
    placeholderDrawable: Drawable? = if (placeholder != 0) AppCompatResources.getDrawable(
        context, placeholder
    ) else null,
    @DrawableRes error: Int = placeholder,
    errorDrawable: Drawable? = if (error != 0) AppCompatResources.getDrawable(
        context, error
    ) else null
) {
    // Null data fails at once with the error drawable and enqueues no request, so onLoadStarted is
    // not called for it.
    if (data == null) {
        val ex = NullPointerException("Image url is null")
        onLoadFailed(ex, errorDrawable)
        return
    }

    val request = ImageRequest.Builder(context)
        .data(data)
        .allowConversionToBitmap(true)
        .size(this)
        .allowHardware(false)
        .bitmapConfig(Bitmap.Config.ARGB_8888)
        .placeholder(placeholderDrawable)
        .error(errorDrawable)
        .listener(object : ImageRequest.Listener {
            override fun onStart(request: ImageRequest) {
                onLoadStarted(placeholderDrawable)
            }

            override fun onCancel(request: ImageRequest) {
                onLoadFailed(CancellationException(), errorDrawable)
            }

            override fun onError(request: ImageRequest, result: ErrorResult) {
                onLoadFailed(result.throwable, errorDrawable)
            }

            override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                onLoadSuccess(result.drawable)
            }
        })
        .build()

    context.imageLoader.enqueue(request)
}

private val startAnimationDefault: View.() -> Unit = {}

fun <V : View> V.startAnimation(
    @AnimRes animResId: Int,
    onAnimationEnd: V.() -> Unit = startAnimationDefault
) {
    // Any running animation is cleared before the new one is loaded and started.
    clearAnimation()
    val animation = AnimationUtils.loadAnimation(context, animResId)
    animation.setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation?) {
        }

        override fun onAnimationEnd(animation: Animation?) {
            // The callback runs with the animated view as its receiver, so it can use the view's
            // members directly.
            onAnimationEnd.invoke(this@startAnimation)
        }

        override fun onAnimationRepeat(animation: Animation?) {
        }
    })
    startAnimation(animation)
}

/**
 * Direct change layout params
 * @usage view.changeLayoutParams<LinearLayout.LayoutParams> { gravity = Gravity.CENTER }
 */
inline fun <reified P : ViewGroup.LayoutParams> View.changeLayoutParams(action: P.() -> Unit) {
    // The cast is checked against the reified type, so params of another type, or null params,
    // throw instead of being edited.
    val lp = layoutParams as P

    action(lp)

    // Setting layoutParams again is what applies the edits, because it requests a new layout.
    this.layoutParams = lp
}

/**
 * Example: 3 lines at 40 px give 120, which fits a 130 px view; the test is strict, so a height of
 * exactly 120 returns false.
 */
fun TextView.isTextFits(): Boolean = lineCount * lineHeight < this.height

fun View.isVisibleToUser(): Boolean {
    // isShown is false when this view or any ancestor is not VISIBLE or the view is not attached.
    if (!isShown) {
        return false
    }

    val actualPosition = Rect()
    val isVisible = getGlobalVisibleRect(actualPosition)
    // The view's global visible rect must both exist and overlap the full display size from the
    // system metrics to count as visible.
    val screen = Rect(0, 0, Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels)
    return isVisible && Rect.intersects(actualPosition, screen)
}
