/*
 * Builds a focusable card: a MaterialCardView holding an image, a horizontal progress bar along
 * its bottom edge, two labels with optional icons in its end corners, and a marquee title below.
 * All of these are positioned by sibling constraints inside GlowLayout. The constructor creates
 * and adds the children, then reads XML attributes into the public properties. Those property
 * setters push values into the child views and, when the value really changes, re-run the matching
 * update helper. Focus drives the rest: onFocusChanged swaps stroke colour and image alpha,
 * toggles the title marquee, and through updateCardStroke turns glowEnabled and the focus scale on
 * after a delay or off at once. One pending Runnable field carries state between focus changes,
 * and each stroke update cancels it before deciding again.
 */
package com.belvofen.webtv.client.ellas.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.simple.util.Convert
import com.google.android.material.card.MaterialCardView

class GlowCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : GlowLayout(context, attrs, defStyle) {

    /**
     * Used as the card's dimensionRatio, so a value such as "16:9" makes the card's height follow
     * its constrained width; each change builds new card layout params.
     */
    var imageRatio: String? = null
        set(value) {
            if (field == value) return
            field = value
            card.layoutParams = generateCardLayoutParams()
        }

    /**
     * No backing field: reads and writes go straight to the card's stroke width in pixels, so
     * there is no change check.
     */
    @get:Dimension
    var borderWidth: Int
        get() = card.strokeWidth
        set(@Dimension value) {
            card.strokeWidth = value
        }

    /**
     * Stroke colour while unfocused; either colour setter re-applies the stroke for the current
     * focus state, so a change made while focused also restarts the 300 ms glow delay.
     */
    @ColorInt
    var borderColor = Color.TRANSPARENT
        set(color) {
            if (field == color) return
            field = color
            updateCardStroke()
        }

    @ColorInt
    var borderColorFocused = Color.TRANSPARENT
        set(color) {
            if (field == color) return
            field = color
            updateCardStroke()
        }

    /**
     * Delayed glow-and-scale action posted by updateCardStroke when focus arrives, kept so the
     * next stroke update can remove it before it fires, e.g. when focus leaves within 300 ms.
     */
    private var runnable: Runnable? = null

    /**
     * Backed by the progress bar's visibility; false makes it GONE through isVisible, so it takes
     * no layout space.
     */
    var showProgress: Boolean
        get() = progressBar.isVisible
        set(value) {
            progressBar.isVisible = value
        }

    /*
    Card
     */

    private val card = MaterialCardView(context).apply {
        // Children get generated ids because the sibling constraints refer to the card and
        // progress bar by id.
        id = generateViewId()
        cardElevation = 0f
    }

    val imageView = AppCompatImageView(context).apply {
        id = generateViewId()
    }

    /*
    Text
     */

    private val title = SubpixelTextView(context).apply {
        id = generateViewId()
        // A single line with MARQUEE ellipsizing scrolls only while the TextView is selected,
        // which onFocusChanged toggles.
        isSingleLine = true
        ellipsize = TextUtils.TruncateAt.MARQUEE
        marqueeRepeatLimit
    }

    /**
     * Edge length in pixels for both sides of the square icon bounds; 0 gives empty bounds.
     */
    @get:Dimension
    var topLabelIconSize = 0
        set(@Dimension value) {
            if (field == value) return
            field = value
            updateTopLabelIcon()
        }

    @get:Dimension
    var bottomLabelIconSize = 0
        set(@Dimension value) {
            if (field == value) return
            field = value
            updateBottomLabelIcon()
        }

    /**
     * Scale factors applied to this whole view, not only the card, while focused; 1 means no
     * growth, and XML fractions map "110%" to 1.1.
     */
    var focusScaleY = 1f
        set(value) {
            if (field == value) return
            field = value
            updateCardScale()
        }
    var focusScaleX = 1f
        set(value) {
            if (field == value) return
            field = value
            updateCardScale()
        }

    /**
     * init applies the unfocused alpha once and onFocusChanged swaps between the two, so changing
     * either value takes effect on the next focus change.
     */
    var imageAlphaUnfocused = 1f
    var imageAlphaFocused = 1f

    private val topLabelText = SubpixelTextView(context).apply {
        id = generateViewId()
        gravity = Gravity.CENTER
    }
    private val bottomLabelText = SubpixelTextView(context).apply {
        id = generateViewId()
        gravity = Gravity.CENTER
    }

    /**
     * The horizontal style attribute makes the bar draw as a bar rather than a spinner.
     */
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
        id = generateViewId()
    }

    /**
     * Picks which compound-drawable slot of a label holds its icon; XML integers map to these by
     * ordinal, so the declared order must match the attribute's values.
     */
    enum class IconGravity {
        TOP,
        BOTTOM,
        START,
        END
    }

    /**
     * Changing the icon, size, tint or gravity re-runs updateTopLabelIcon, which rebuilds the
     * compound drawables from all four.
     */
    var topLabelIcon: Drawable? = null
        set(value) {
            if (field == value) return
            field = value
            updateTopLabelIcon()
        }

    var bottomLabelIcon: Drawable? = null
        set(value) {
            if (field == value) return
            field = value
            updateBottomLabelIcon()
        }

    /**
     * The default 0 equals Color.TRANSPARENT and means no tint is applied.
     */
    @ColorInt
    var topLabelIconTint: Int = 0
        set(value) {
            if (field == value) return
            field = value
            updateTopLabelIcon()
        }

    @ColorInt
    var bottomLabelIconTint: Int = 0
        set(value) {
            if (field == value) return
            field = value
            updateBottomLabelIcon()
        }

    var topLabelIconGravity = IconGravity.END
        set(value) {
            if (field === value) return
            field = value
            updateTopLabelIcon()
        }

    var bottomLabelIconGravity = IconGravity.END
        set(value) {
            if (field === value) return
            field = value
            updateBottomLabelIcon()
        }

    /**
     * Gap in pixels between the label text and its icon, stored on the TextView itself.
     */
    @get:Dimension
    var topLabelIconPadding: Int
        get() = topLabelText.compoundDrawablePadding
        set(@Dimension value) {
            topLabelText.compoundDrawablePadding = value
        }

    @get:Dimension
    var bottomLabelIconPadding: Int
        get() = bottomLabelText.compoundDrawablePadding
        set(@Dimension value) {
            bottomLabelText.compoundDrawablePadding = value
        }

    /**
     * The label goes GONE for null, empty or whitespace-only text, e.g. "  " hides it while "HD"
     * shows it.
     */
    var topLabel: CharSequence?
        get() = topLabelText.text
        set(value) {
            topLabelText.text = value
            topLabelText.isVisible = !value.isNullOrBlank()
        }

    /**
     * The one-argument setTextAppearance exists only from API 23; older releases need the overload
     * that takes a context.
     */
    fun setTopLabelTextAppearance(@StyleRes resourceId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) topLabelText.setTextAppearance(resourceId)
        else topLabelText.setTextAppearance(context, resourceId)
    }

    var bottomLabel: CharSequence?
        get() = bottomLabelText.text
        set(value) {
            bottomLabelText.text = value
            bottomLabelText.isVisible = !value.isNullOrBlank()
        }

    fun setBottomLabelTextAppearance(@StyleRes resourceId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) bottomLabelText.setTextAppearance(resourceId)
        else bottomLabelText.setTextAppearance(context, resourceId)
    }

    var topLabelBackground: Drawable?
        get() = topLabelText.background
        set(value) {
            topLabelText.background = value
        }

    var bottomLabelBackground: Drawable?
        get() = bottomLabelText.background
        set(value) {
            bottomLabelText.background = value
        }

    /**
     * Delegates to the card; a ColorStateList lets the colour vary with view state.
     */
    var cardBackgroundColor: ColorStateList?
        get() = card.cardBackgroundColor
        set(value) {
            card.setCardBackgroundColor(value)
        }

    /**
     * Every tint setter rebuilds the progress drawable; since defaults and init fallbacks are 0,
     * absent attributes make these setters return early and the bar keeps its style's drawable.
     */
    @ColorInt
    var progressTint = Color.TRANSPARENT
        set(value) {
            if (field == value) return
            field = value
            updateProgressDrawableColors()
        }

    @ColorInt
    var secondaryProgressTint = Color.TRANSPARENT
        set(value) {
            if (field == value) return
            field = value
            updateProgressDrawableColors()
        }

    @ColorInt
    var progressBackgroundTint = Color.TRANSPARENT
        set(value) {
            if (field == value) return
            field = value
            updateProgressDrawableColors()
        }

    /**
     * The height is baked into the progress bar's layout params, so a change regenerates them.
     */
    @get:Dimension
    var progressHeight = 0
        set(value) {
            if (field == value) return
            field = value
            progressBar.layoutParams = generateProgressLayoutParams()
        }

    /**
     * Kotlin runs initialisers in declaration order, so this block must stay below the child views
     * it uses. Children added later draw on top, which puts the labels over the card and progress
     * bar.
     */
    init {
        card.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(card, generateCardLayoutParams())
        addView(progressBar, generateProgressLayoutParams())
        addView(topLabelText, generateTopLabelLayoutParams())
        addView(bottomLabelText, generateBottomLabelLayoutParams())
        addView(title, generateTitleLayoutParams())
        // When attrs is null, every property keeps its default and only the two update calls at
        // the end run.
        attrs?.run {
            // Indices into R.styleable.GlowCardView
            context.obtainStyledAttributes(this, R.styleable.GlowCardView).apply {
                imageRatio = getString(R.styleable.GlowCardView_imageRatio)
                borderColor = getColor(R.styleable.GlowCardView_borderColor, borderColor)
                borderColorFocused = getColor(R.styleable.GlowCardView_borderColorFocused, borderColorFocused)
                borderWidth = getDimensionPixelSize(R.styleable.GlowCardView_glowBorderWidth, 0)
                showProgress = getBoolean(R.styleable.GlowCardView_showProgress, false)
                // With base and pbase both 1, "110%" and "110%p" both resolve to 1.1; a missing
                // attribute gives 1f.
                focusScaleX = getFraction(R.styleable.GlowCardView_focusScaleX, 1, 1, 1f)
                focusScaleY = getFraction(R.styleable.GlowCardView_focusScaleY, 1, 1, 1f)

                topLabel = getText(R.styleable.GlowCardView_topLabel)
                setTopLabelTextAppearance(getResourceId(R.styleable.GlowCardView_topLabelTextAppearance, 0))
                // Sizes are set before the icons, so the update triggered by assigning an icon
                // already uses the final bounds.
                topLabelIconSize = getDimensionPixelSize(R.styleable.GlowCardView_topLabelIconSize, topLabelIconSize)
                bottomLabelIconSize = getDimensionPixelSize(R.styleable.GlowCardView_bottomLabelIconSize, bottomLabelIconSize)
                topLabelBackground = getDrawable(R.styleable.GlowCardView_topLabelBackground)
                topLabelIcon = getDrawable(R.styleable.GlowCardView_topLabelIcon)
                topLabelIconTint = getColor(R.styleable.GlowCardView_topLabelIconTint, topLabelIconTint)
                bottomLabelIconTint = getColor(R.styleable.GlowCardView_bottomLabelIconTint, bottomLabelIconTint)
                topLabelIconPadding = getDimensionPixelSize(R.styleable.GlowCardView_topLabelIconPadding, 0)
                // Maps the stored integer to IconGravity by ordinal; an out-of-range value such as
                // 7 finds no match and falls back to END.
                topLabelIconGravity = getInt(R.styleable.GlowCardView_topLabelIconGravity, IconGravity.END.ordinal).let { IconGravity.values().firstOrNull { value -> value.ordinal == it } } ?: IconGravity.END

                bottomLabel = getText(R.styleable.GlowCardView_bottomLabel)
                setBottomLabelTextAppearance(getResourceId(R.styleable.GlowCardView_bottomLabelTextAppearance, 0))
                bottomLabelBackground = getDrawable(R.styleable.GlowCardView_bottomLabelBackground)
                bottomLabelIcon = getDrawable(R.styleable.GlowCardView_bottomLabelIcon)
                bottomLabelIconPadding = getDimensionPixelSize(R.styleable.GlowCardView_bottomLabelIconPadding, 0)
                bottomLabelIconGravity = getInt(R.styleable.GlowCardView_bottomLabelIconGravity, IconGravity.END.ordinal).let { IconGravity.values().firstOrNull { value -> value.ordinal == it } } ?: IconGravity.END

                cardBackgroundColor = getColorStateList(R.styleable.GlowCardView_glowCardBackgroundColor)

                // max is set before progress and secondaryProgress because ProgressBar clamps them
                // to the current max: with max 500 and progress 300, setting progress first would
                // clamp it to the default 100.
                max = getInteger(R.styleable.GlowCardView_android_max, max)
                progress = getInteger(R.styleable.GlowCardView_android_progress, 0)
                progressHeight = getDimensionPixelSize(R.styleable.GlowCardView_progressHeight, 0)
                secondaryProgress = getInteger(R.styleable.GlowCardView_android_secondaryProgress, 0)
                progressTint = getColor(R.styleable.GlowCardView_progressTint, 0)
                secondaryProgressTint = getColor(R.styleable.GlowCardView_secondaryProgressTint, 0)
                progressBackgroundTint = getColor(R.styleable.GlowCardView_progressBackgroundTint, 0)

                imageDrawable = getDrawable(R.styleable.GlowCardView_android_src)
                imageAlphaUnfocused = getFloat(R.styleable.GlowCardView_imageAlphaUnfocused, imageAlphaUnfocused)
                imageAlphaFocused = getFloat(R.styleable.GlowCardView_imageAlphaFocused, imageAlphaFocused)
                // No focus change has run yet, so the starting alpha is applied here.
                imageView.alpha = imageAlphaUnfocused
                // Uses the same ordinal mapping against ImageView.ScaleType's declaration order,
                // with CENTER_CROP as the fallback.
                imageScaleType = getInt(R.styleable.GlowCardView_android_scaleType, ImageView.ScaleType.CENTER_CROP.ordinal).let { ImageView.ScaleType.values().firstOrNull { value -> value.ordinal == it } } ?: ImageView.ScaleType.CENTER_CROP

                text = getText(R.styleable.GlowCardView_android_text)
                setTextAppearance(getResourceId(R.styleable.GlowCardView_android_textAppearance, 0))

                // The TypedArray must be recycled after use, so nothing reads it after this point.
                recycle()
            }
        }
        // These run unconditionally, so stroke colour, glowEnabled and scale match the focus state
        // even when attrs was null or no setter changed a value.
        updateCardStroke()
        updateCardScale()
    }

    /**
     * Selecting the title while focused starts its marquee; clearing it on blur stops the scroll.
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        updateCardStroke(gainFocus)
        imageView.alpha = if (gainFocus) imageAlphaFocused else imageAlphaUnfocused
        title.isSelected = gainFocus
    }

    /**
     * The stroke colour changes at once, but glow and focus scale wait 300 ms after focus arrives.
     * Because each call first cancels the pending Runnable, a card that keeps focus for less than
     * 300 ms never glows. Losing focus turns glow off and scales back immediately.
     */
    private fun updateCardStroke(focused: Boolean = isFocused) {
        card.setStrokeColor(if (focused) borderColorFocused else borderColor)

        // Hands the stored Runnable to View.removeCallbacks; the field is not cleared, and
        // removing an action that already ran has no effect.
        runnable?.run(::removeCallbacks)
        if (focused) {
            runnable = Runnable {
                glowEnabled = true
                updateCardScale(true)
            }.also {
                postDelayed(it, 300)
            }
        } else {
            glowEnabled = false
            updateCardScale(false)
        }
    }

    /**
     * Targets focusScaleX/Y when focused and 1 otherwise, e.g. focused with 1.1 animates from 1 to
     * 1.1 over 200 ms. It returns early when the scale already matches, and it sets the scale
     * directly when there is no parent or the view is not visible.
     */
    private fun updateCardScale(focused: Boolean = isFocused) {
        val x = if (focused) focusScaleX else 1f
        val y = if (focused) focusScaleY else 1f
        if (x == scaleX && y == scaleY) return
        if (parent != null && isVisible) {
            animate().scaleY(y).scaleX(x).setDuration(200).start()
        } else {
            scaleX = x
            scaleY = y
        }
    }

    /**
     * Zero width and height with start, end and top tied to the parent: the width fills the parent
     * and the height comes from dimensionRatio. There is no bottom constraint, which leaves room
     * for the title.
     */
    private fun generateCardLayoutParams() = LayoutParams(0, 0).apply {
        topToTop = LayoutParams.PARENT_ID
        startToStart = LayoutParams.PARENT_ID
        endToEnd = LayoutParams.PARENT_ID
        dimensionRatio = imageRatio
    }

    /**
     * Width 0 between the card's start and end makes the bar span the card, pinned to the card's
     * bottom edge with progressHeight pixels of height.
     */
    private fun generateProgressLayoutParams() = LayoutParams(0, progressHeight).apply {
        bottomToBottom = card.id
        startToStart = card.id
        endToEnd = card.id
    }

    /**
     * Sits at the card's end with its bottom on the progress bar's top, plus a margin of 8
     * converted by Convert.toPx, so it rises as progressHeight grows.
     */
    private fun generateBottomLabelLayoutParams(): LayoutParams {
        return LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            bottomToTop = progressBar.id
            endToEnd = card.id
            bottomMargin = Convert.toPx(8f)
        }
    }

    /**
     * Pinned to the card's top-end corner with a margin of 5 converted by Convert.toPx.
     */
    private fun generateTopLabelLayoutParams(): LayoutParams {
        return LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        ).apply {
            topToTop = card.id
            endToEnd = card.id
            topMargin = Convert.toPx(5f)
        }
    }

    /**
     * mutate() gives this label its own drawable state, so bounds and tint do not spread to other
     * users of the same drawable. Bounds are set by hand because setCompoundDrawablesRelative uses
     * the drawable's current bounds. The arguments are start, top, end, bottom, and exactly one
     * takeIf matches the gravity, so the other three slots are cleared.
     */
    private fun updateTopLabelIcon() {
        val start = topLabelIcon?.mutate()?.also {
            it.setBounds(0, 0, topLabelIconSize, topLabelIconSize)
        }.apply {
            // A tint of 0 leaves the icon untinted, so it stays visible.
            if (topLabelIconTint != Color.TRANSPARENT) this?.setColor(topLabelIconTint)
        }
        topLabelText.setCompoundDrawablesRelative(
            start.takeIf { topLabelIconGravity == IconGravity.START },
            start.takeIf { topLabelIconGravity == IconGravity.TOP },
            start.takeIf { topLabelIconGravity == IconGravity.END },
            start.takeIf { topLabelIconGravity == IconGravity.BOTTOM }
        )
    }

    /**
     * Follows the same steps as updateTopLabelIcon, using the bottom label's icon, size, tint and
     * gravity.
     */
    private fun updateBottomLabelIcon() {
        val start = bottomLabelIcon?.mutate()?.also {
            it.setBounds(0, 0, bottomLabelIconSize, bottomLabelIconSize)
        }.apply {
            if (bottomLabelIconTint != Color.TRANSPARENT) this?.setColor(bottomLabelIconTint)
        }
        bottomLabelText.setCompoundDrawablesRelative(
            start.takeIf { bottomLabelIconGravity == IconGravity.START },
            start.takeIf { bottomLabelIconGravity == IconGravity.TOP },
            start.takeIf { bottomLabelIconGravity == IconGravity.END },
            start.takeIf { bottomLabelIconGravity == IconGravity.BOTTOM }
        )
    }

    /**
     * Spans the parent's width directly under the card; width 0 keeps long text ellipsized or
     * scrolling instead of widening the view.
     */
    private fun generateTitleLayoutParams() = LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
        startToStart = LayoutParams.PARENT_ID
        endToEnd = LayoutParams.PARENT_ID
        topToBottom = card.id
    }

    /**
     * These have no backing fields; values live in the progress bar and are passed through without
     * a change check.
     */
    var max: Int
        get() = progressBar.max
        set(value) {
            progressBar.max = value
        }

    var progress: Int
        get() = progressBar.progress
        set(value) {
            progressBar.progress = value
        }

    var secondaryProgress: Int
        get() = progressBar.secondaryProgress
        set(value) {
            progressBar.secondaryProgress = value
        }

    /**
     * Loads the layer list from the resource on every call, colours its background, secondary and
     * primary layers, then replaces the bar's drawable. The resource is expected to be a
     * LayerDrawable with the three standard android layer ids.
     */
    private fun updateProgressDrawableColors() {
        val drawable = AppCompatResources.getDrawable(context, R.drawable.progress_ellas) as LayerDrawable
        drawable.findDrawableByLayerId(android.R.id.background).setColor(progressBackgroundTint)
        drawable.findDrawableByLayerId(android.R.id.secondaryProgress).setColor(secondaryProgressTint)
        drawable.findDrawableByLayerId(android.R.id.progress).setColor(progressTint)
        progressBar.progressDrawable = drawable
    }

    /**
     * A ShapeDrawable is coloured through its Paint; any other drawable gets a DrawableCompat
     * tint.
     */
    private fun Drawable.setColor(@ColorInt color: Int) {
        if (this is ShapeDrawable) {
            paint.color = color
        } else {
            DrawableCompat.setTint(this, color)
        }
    }

    var imageDrawable: Drawable?
        get() = imageView.drawable
        set(value) {
            imageView.setImageDrawable(value)
        }

    var imageScaleType: ImageView.ScaleType
        get() = imageView.scaleType
        set(value) {
            imageView.scaleType = value
        }

    var text: CharSequence?
        get() = title.text
        set(value) {
            title.text = value
        }

    fun setTextAppearance(@StyleRes resourceId: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) title.setTextAppearance(resourceId)
        else title.setTextAppearance(context, resourceId)
    }

    fun setImageResource(@DrawableRes resourceId: Int) {
        // Resources.ID_NULL, which is 0, clears the image instead of loading a drawable.
        imageDrawable = if (resourceId != Resources.ID_NULL) AppCompatResources.getDrawable(context, resourceId) else null
    }

    fun setImageBitmap(bitmap: Bitmap?) {
        // Wrapping the bitmap with resources gives the BitmapDrawable the display density; null
        // clears the image.
        imageDrawable = if (bitmap != null) BitmapDrawable(resources, bitmap) else null
    }

}
