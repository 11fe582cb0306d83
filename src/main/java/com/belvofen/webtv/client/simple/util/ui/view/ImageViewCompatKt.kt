/*
 * Converts drawables for display at a given size, but only on Android 9 (API 28); on every other
 * version convert returns the receiver unchanged. Vector drawables are rasterized into bitmaps
 * that keep their aspect ratio, while state-list and layer drawables are rebuilt with each child
 * converted recursively. Children of those containers are read through reflection on hidden
 * framework members. Any failure there is logged through Sentry and leaves the original drawable
 * in place.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.VectorDrawable
import android.os.Build
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import io.sentry.android.core.SentryLogcatAdapter
import java.lang.reflect.Field
import java.lang.reflect.Method

private val StateListDrawable.stateCount: Int
    get() {
        // Looks up the hidden method on every access and makes it accessible; a missing method
        // throws, and the caller's runCatching turns that into a fallback.
        val declaredMethod: Method = StateListDrawable::class.java.getDeclaredMethod("getStateCount")
        if (!declaredMethod.isAccessible) {
            declaredMethod.isAccessible = true
        }
        return declaredMethod.invoke(this) as Int
    }

private fun StateListDrawable.getStateSet(index: Int): IntArray {
    val declaredMethod: Method =
        StateListDrawable::class.java.getDeclaredMethod("getStateSet", Int::class.javaPrimitiveType)
    if (!declaredMethod.isAccessible) {
        declaredMethod.isAccessible = true
    }
    return declaredMethod.invoke(this, index) as IntArray
}

private fun StateListDrawable.getStateDrawable(index: Int): Drawable? {
    val declaredMethod: Method =
        StateListDrawable::class.java.getDeclaredMethod("getStateDrawable", Int::class.javaPrimitiveType)
    if (!declaredMethod.isAccessible) {
        declaredMethod.isAccessible = true
    }
    // The as? cast yields null for any non-Drawable result, and that null is then added as the
    // state's drawable.
    return declaredMethod.invoke(this, index) as? Drawable
}

// Reads the child drawable of a layer through the hidden layer state
private fun LayerDrawable.getDrawableForLayer(index: Int): Drawable {
    val layerStateField: Field = LayerDrawable::class.java.getDeclaredField("mLayerState")
    if (!layerStateField.isAccessible) {
        layerStateField.isAccessible = true
    }
    val layerState = layerStateField.get(this)
    val childrenField: Field = layerState.javaClass.getDeclaredField("mChildren")
    if (!childrenField.isAccessible) {
        childrenField.isAccessible = true
    }
    // An index past the end of the children array throws, as does a null entry through the
    // non-null cast.
    val child = (childrenField.get(layerState) as Array<*>)[index] as Any
    val drawableField: Field = child.javaClass.getDeclaredField("mDrawable")
    if (!drawableField.isAccessible) {
        drawableField.isAccessible = true
    }
    return drawableField.get(child) as Drawable
}

fun Drawable.convert(resources: Resources, width: Int, height: Int): Drawable {
    @Suppress("DEPRECATION")
    return if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
        when (this) {
            is VectorDrawable, is VectorDrawableCompat -> {
                val bitmap = toBitmap(width, height)
                // If rasterizing fails, the vector drawable is returned as is.
                if (bitmap != null) BitmapDrawable(resources, bitmap) else this
            }
            is StateListDrawable -> runCatching {
                val source = this
                val target = StateListDrawable()
                // Each state keeps its original state set and position, so the rebuilt list
                // matches states in the same order, only with converted drawables.
                for (i in 0 until source.stateCount) {
                    val stateSet = source.getStateSet(i)
                    val sourceDrawable = source.getStateDrawable(i)
                    val targetDrawable =
                        sourceDrawable?.convert(resources, width, height)
                    target.addState(stateSet, targetDrawable)
                }
                target
            }.onFailure {
                SentryLogcatAdapter.w(
                    ImageViewCompat.TAG,
                    "StateListDrawable conversion failed",
                    it
                )
            }
                .getOrElse { this }
            is LayerDrawable -> runCatching {
                val source = this
                val array = Array(source.numberOfLayers) { i ->
                    source
                        .getDrawableForLayer(i)
                        .convert(resources, width, height)
                }
                // The new LayerDrawable is built from the converted child drawables alone.
                LayerDrawable(array)
            }.onFailure {
                SentryLogcatAdapter.w(
                    ImageViewCompat.TAG,
                    "LayerDrawable conversion failed",
                    it
                )
            }
                .getOrElse { this }
            else -> this
        }
    } else {
        this
    }
}

@Suppress("DEPRECATION")
private fun Drawable.toBitmap(width: Int, height: Int): Bitmap? = runCatching {
    // Bitmap drawables hand back their existing bitmap without scaling it to the requested size.
    if (this is BitmapDrawable) {
        return bitmap
    }

    // Fall back to the intrinsic size when no size is given
    val availableW = if (width > 0) width else intrinsicWidth
    val availableH = if (height > 0) height else intrinsicHeight

    val mutableDrawable = mutate()
    // Taking the smaller ratio fits the drawable inside the available box while keeping its aspect
    // ratio: a 20x10 drawable in a 100x100 view gives min(5, 10) = 5 and a 100x50 bitmap.
    val scale = Math.min(
        availableW.toFloat() / mutableDrawable.intrinsicWidth,
        availableH.toFloat() / mutableDrawable.intrinsicHeight
    )
    val correctWidth = (mutableDrawable.intrinsicWidth.toFloat() * scale).toInt()
    val correctHeight = (mutableDrawable.intrinsicHeight.toFloat() * scale).toInt()

    // A zero or negative size, for example from a drawable with no intrinsic size, makes
    // createBitmap throw, and runCatching turns that into null.
    val bitmap = Bitmap.createBitmap(correctWidth, correctHeight, Bitmap.Config.ARGB_8888)

    val canvas = Canvas(bitmap)
    // Bounds match the bitmap so the drawable paints the whole canvas.
    mutableDrawable.setBounds(0, 0, canvas.width, canvas.height)
    mutableDrawable.draw(canvas)
    return bitmap
}.getOrNull()
