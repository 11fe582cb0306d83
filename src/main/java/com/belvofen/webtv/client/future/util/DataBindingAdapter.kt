/*
 * Data binding adapters that let layout XML bind custom attributes to views. They cover images
 * from many source types, sizes in pixels or screen fractions, focus-driven visibility and
 * selection, input masks, dates, and RecyclerView, ViewPager and TabLayout wiring. Most adapters
 * act afresh on each binding pass. The ones that install listeners or watchers keep the previous
 * one in a view tag and remove or restore it first, so rebinding does not stack them. The
 * ViewPager currentItem setter, inverse getter and attrChanged listener together give two-way
 * binding.
 */
package com.belvofen.webtv.client.future.util

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.view.GlowCardView
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.modern.util.ImageTarget
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.util.setImageUrl
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.simple.util.Convert
import com.belvofen.webtv.client.simple.util.MaskedFormatter
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic
import kotlin.math.roundToInt

@Suppress("unused")
object DataBindingAdapter {
    /**
     * ImageTarget that writes the placeholder, the error drawable and the loaded image into the
     * button's icon, so a button goes through the same load stages as an ImageView.
     */
    class MaterialButtonTarget(private val button: MaterialButton) : ImageTarget {
        override fun onLoadFailed(error: Throwable, errorDrawable: Drawable?) {
            button.icon = errorDrawable
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            button.icon = placeholder
        }

        override fun onLoadSuccess(image: Drawable) {
            button.icon = image
        }
    }

    /**
     * Dispatches on the runtime type of source. App entries load their own icon, and String, Uri
     * and File go through loadUrl with the placeholder. An Int is a drawable resource id, where 0
     * shows the placeholder. Bitmap and Drawable are set directly, and null or any other type
     * shows the placeholder. A null placeholder clears the image.
     */
    @JvmStatic
    @BindingAdapter(value = ["android:src", "android:placeholder"], requireAll = false)
    fun setIcon(imageView: ImageView, source: Any?, placeholder: Drawable?) {
        when (source) {
            is DeviceRepository.App -> source.loadIcon(imageView)
            is String -> imageView.loadUrl(source, placeholderDrawable = placeholder)
            is Uri -> imageView.loadUrl(source, placeholderDrawable = placeholder)
            is File -> imageView.loadUrl(source, placeholderDrawable = placeholder)
            is Int -> if (source != 0) {
                imageView.setImageDrawable(AppCompatResources.getDrawable(imageView.context, source))
            } else {
                imageView.setImageDrawable(placeholder)
            }
            is Bitmap -> imageView.setImageBitmap(source)
            is Drawable -> imageView.setImageDrawable(source)
            else -> imageView.setImageDrawable(placeholder)
        }
    }

    /**
     * Delegates to the card's inner ImageView, so the same source rules apply.
     */
    @JvmStatic
    @BindingAdapter(value = ["android:src", "android:placeholder"], requireAll = false)
    fun setIcon(view: GlowCardView, source: Any?, placeholder: Drawable?) {
        setIcon(view.imageView, source, placeholder)
    }

    /**
     * The percent is a fraction of screen height, not 0 to 100, and it is rounded: 0.25 of 1080
     * gives 270. The params are changed in place, so requestLayout is needed for the view to pick
     * up the new height.
     */
    @JvmStatic
    @BindingAdapter("android:heightPercent")
    fun setLayoutHeightPercent(view: View, percent: Float) {
        with(view) {
            layoutParams.height = (DeviceRepository.screenHeight * percent).roundToInt()
            requestLayout()
        }
    }

    /**
     * The long click counts as consumed only when a listener is bound. With null it returns false
     * and the press is not consumed. The click-listener type lets XML pass an ordinary click
     * lambda.
     */
    @JvmStatic
    @BindingAdapter("android:onLongClick")
    fun onLongClick(view: View, listener: View.OnClickListener?) {
        view.setOnLongClickListener {
            listener?.also { it.onClick(view) } != null
        }
    }

    /**
     * The width is taken as pixels and truncated toward zero, so 12.9 becomes 12. Reassigning the
     * params through setLayoutParams triggers relayout.
     */
    @JvmStatic
    @BindingAdapter("android:layout_width")
    fun setLayoutWidth(view: View, width: Float) {
        view.layoutParams.apply { this.width = width.toInt() }.also(view::setLayoutParams)
    }

    @JvmStatic
    @BindingAdapter("android:layout_height")
    fun setLayoutHeight(view: View, height: Float) {
        view.layoutParams.apply { this.height = height.toInt() }.also(view::setLayoutParams)
    }

    /**
     * Used when both width and height are bound on the same view. It applies both values in one
     * params update.
     */
    @JvmStatic
    @BindingAdapter("android:layout_width", "android:layout_height")
    fun setLayoutWidthAndHeight(view: View, width: Float, height: Float) {
        view.layoutParams.apply {
            this.height = height.toInt()
            this.width = width.toInt()
        }.also(view::setLayoutParams)
    }

    /**
     * Returning false leaves the action unconsumed, so the EditText's default IME handling still
     * runs after the listener gets the text.
     */
    @JvmStatic
    @BindingAdapter("android:onEditorAction")
    fun onEditorAction(editText: EditText, listener: OnEditorActionListener) {
        editText.setOnEditorActionListener { v, _, _ ->
            listener.onEditorAction(v.text)
            false
        }
    }

    /**
     * Unlike heightPercent, the result is truncated: 0.333 of 1080 gives 359, not 360.
     */
    @JvmStatic
    @BindingAdapter("android:layout_widthPercent")
    fun setLayoutWidthPercent(view: View, percent: Float) {
        view.layoutParams.width = (DeviceRepository.screenWidth * percent).toInt()
        view.requestLayout()
    }

    /**
     * Joins any Iterable with the divider, which defaults to ", ", so [a, b, c] shows "a, b, c".
     * An empty iterable gives an empty string, and null clears the text.
     */
    @JvmStatic
    @BindingAdapter(value = ["android:text", "android:divider"], requireAll = false)
    fun setText(textView: TextView, text: Iterable<*>?, divider: CharSequence?) {
        textView.text = text?.joinToString(divider ?: ", ")
    }

    /**
     * The previous watcher is kept in a tag and removed before a new one is added, so rebinding
     * never stacks formatters. A null or blank mask leaves no watcher and clears the tag. The mask
     * char defaults to 'X'.
     */
    @JvmStatic
    @BindingAdapter(value = ["android:mask", "android:maskChar"], requireAll = false)
    fun setMask(editText: EditText, mask: String?, maskChar: Char?) {
        (editText.getTag(R.id.tag_text_watcher) as? TextWatcher)?.let {
            editText.removeTextChangedListener(it)
        }
        val textWatcher =
            if (mask.isNullOrBlank()) null
            else MaskedFormatter(mask, maskChar ?: 'X').also { editText.addTextChangedListener(it) }
        editText.setTag(R.id.tag_text_watcher, textWatcher)
    }

    @JvmStatic
    @BindingAdapter("android:progress")
    fun setProgress(progressBar: ProgressBar, progress: Number) {
        // Accepts any Number so Long or Float values bind too. Fractions are truncated.
        progressBar.progress = progress.toInt()
    }

    /**
     * Same type dispatch as the ImageView version, bound to the "icon" attribute. A Uri is loaded
     * through its string form. A Bitmap is wrapped in a BitmapDrawable using the view's resources.
     */
    @JvmStatic
    @BindingAdapter(value = ["icon", "android:placeholder"], requireAll = false)
    fun setIcon(view: MaterialButton, source: Any?, placeholder: Drawable?) {
        when (source) {
            is String -> MaterialButtonTarget(view).setImageUrl(view.context, source, placeholderDrawable = placeholder)
            is Uri -> MaterialButtonTarget(view).setImageUrl(view.context, source.toString(), placeholderDrawable = placeholder)
            is File -> MaterialButtonTarget(view).setImageUrl(view.context, source, placeholderDrawable = placeholder)
            is Int -> view.icon = when (source) {
                0 -> placeholder
                else -> AppCompatResources.getDrawable(view.context, source)
            }
            is Bitmap -> view.icon = BitmapDrawable(view.resources, source)
            is Drawable -> view.icon = source
            else -> view.icon = placeholder
        }
    }

    /**
     * Replaces any focus listener already on the view. INVISIBLE rather than GONE keeps the shown
     * view's space in the layout while hidden.
     */
    @JvmStatic
    @BindingAdapter("android:showIfFocused")
    fun showIfFocused(view: View, show: View?) {
        view.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            show?.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
        }
        // Sets the starting visibility, since the listener only fires on later focus changes.
        show?.visibility = if (view.isFocused) View.VISIBLE else View.INVISIBLE
    }

    @JvmStatic
    @BindingAdapter(
        value = ["android:isExpanded", "android:collapsedMarginStartDp", "android:collapsedMarginTopDp", "android:collapsedMarginEndDp", "android:collapsedMarginBottomDp"],
        requireAll = false
    )
    /**
     * Expanded means match_parent in both directions with no margins. Collapsed means zero size
     * with the given dp margins converted to pixels. Unbound margin attributes arrive as 0f.
     */
    fun setExpanded(
        view: View,
        expanded: Boolean,
        collapsedMarginStartDp: Float,
        collapsedMarginTopDp: Float,
        collapsedMarginEndDp: Float,
        collapsedMarginBottomDp: Float,
    ) {
        val width = if (expanded) ViewGroup.LayoutParams.MATCH_PARENT else 0
        val height = if (expanded) ViewGroup.LayoutParams.MATCH_PARENT else 0
        val marginStart = if (expanded) 0 else Convert.toPx(collapsedMarginStartDp)
        val marginEnd = if (expanded) 0 else Convert.toPx(collapsedMarginEndDp)
        val marginTop = if (expanded) 0 else Convert.toPx(collapsedMarginTopDp)
        val marginBottom = if (expanded) 0 else Convert.toPx(collapsedMarginBottomDp)
        // This cast throws if the view's params are not MarginLayoutParams.
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        // When the params already match the target state, nothing is changed. This avoids a
        // relayout and a transition on every binding pass.
        if (lp.width == width
            && lp.height == height
            && lp.marginStart == marginStart
            && lp.marginEnd == marginEnd
            && lp.bottomMargin == marginBottom
            && lp.topMargin == marginTop
        ) return
        lp.width = width
        lp.height = height
        lp.marginStart = marginStart
        lp.marginEnd = marginEnd
        lp.topMargin = marginTop
        lp.bottomMargin = marginBottom
        view.layoutParams = lp
        view.requestLayout()
        // The view's bounds are still the old ones at this point, so AutoTransition captures the
        // pre-change geometry and animates the parent to the new layout.
        TransitionManager.beginDelayedTransition(view.parent as ViewGroup, AutoTransition())
    }

    /**
     * Makes the target's selected state mirror the dependency's focus. It wraps the dependency's
     * existing focus listener, so that listener keeps firing.
     */
    @JvmStatic
    @BindingAdapter("android:selectedIfFocused")
    fun selectedIfFocused(target: View, dependency: View?) {
        // The previously bound dependency is stored in the target's tag. Its original listener is
        // put back and its saved tag cleared first. This undoes the earlier wrapping and stops
        // wrappers nesting when the same dependency is bound again.
        val view = target.getTag(R.id.tag_view) as? View
        if (view != null) {
            view.onFocusChangeListener =
                view.getTag(R.id.tag_on_focus_change_listener) as? View.OnFocusChangeListener
            view.setTag(R.id.tag_on_focus_change_listener, null)
        }
        val onFocusChangeListener = dependency?.onFocusChangeListener
        // The original listener is saved so a later rebind can restore it.
        dependency?.setTag(R.id.tag_on_focus_change_listener, onFocusChangeListener)
        dependency?.setOnFocusChangeListener { v, hasFocus ->
            onFocusChangeListener?.onFocusChange(v, hasFocus)
            target.isSelected = hasFocus
        }
        target.setTag(R.id.tag_view, dependency)
        // Sets the initial selection, since the wrapper only reacts to later focus changes.
        target.isSelected = dependency?.isFocused == true
    }

    @JvmStatic
    @BindingAdapter("android:currentItem")
    fun setCurrentItemPosition(viewPager: ViewPager, index: Int) {
        // Skips the set when the page is already current, so a value the binding just read is not
        // written back as a new page change.
        if (viewPager.currentItem != index) {
            viewPager.currentItem = index
        }
    }

    /**
     * The binding reads this after the attrChanged listener fires, to push the page index back
     * into the bound property.
     */
    @JvmStatic
    @InverseBindingAdapter(attribute = "android:currentItem")
    fun getCurrentItemIndex(viewPager: ViewPager): Int {
        return viewPager.currentItem
    }

    @JvmStatic
    @BindingAdapter("android:currentItemAttrChanged")
    fun setupCurrentItemPositionListeners(viewPager: ViewPager, attrChange: InverseBindingListener) {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Page selection is the only event that notifies the binding; scroll progress and
            // scroll state are ignored.
            override fun onPageSelected(position: Int) {
                attrChange.onChange()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Replaces any focus listener on the view, including wrappers installed by showIfFocused or
     * selectedIfFocused.
     */
    @JvmStatic
    @BindingAdapter("android:onFocusChanged")
    fun onFocusChanged(view: View, listener: View.OnFocusChangeListener) {
        view.onFocusChangeListener = listener
    }

    /**
     * The registered listener is kept in a tag so it can be removed before the new one is added. A
     * null listener just unregisters.
     */
    @JvmStatic
    @BindingAdapter("android:onGlobalFocusChanged")
    fun onGlobalFocusChanged(view: View, listener: ViewTreeObserver.OnGlobalFocusChangeListener?) {
        (view.getTag(R.id.tag_on_global_focus_change_listener) as? ViewTreeObserver.OnGlobalFocusChangeListener)
            ?.also { view.viewTreeObserver.removeOnGlobalFocusChangeListener(it) }
        view.setTag(R.id.tag_on_global_focus_change_listener, listener)
        listener?.also(view.viewTreeObserver::addOnGlobalFocusChangeListener)
    }

    @JvmStatic
    @BindingAdapter("android:isFocused")
    fun setFocused(view: View, focused: Boolean) {
        // Focus is requested through a post, so it runs after the current pass. Clearing happens
        // at once.
        if (focused) view.postRequestFocus() else view.clearFocus()
    }

    @JvmStatic
    @BindingAdapter("android:paddingHorizontal")
    fun setPaddingHorizontal(view: View, padding: Int) {
        // Sets left and right padding in pixels and keeps the current top and bottom.
        view.setPadding(padding, view.paddingTop, padding, view.paddingBottom)
    }

    @JvmStatic
    @BindingAdapter(
        value = ["android:date", "android:dateFormat12H", "android:dateFormat24H", "android:dateFormat"],
        requireAll = false
    )
    /**
     * The system 12/24-hour setting picks the matching format. It falls back to the plain format,
     * then "dd/MM/yyyy". A 24-hour device with only a plain "HH:mm" uses "HH:mm". Text is
     * formatted in the default locale.
     */
    fun setDate(
        textView: TextView,
        date: Date?,
        format12H: String?,
        format24H: String?,
        defaultFormat: String?,
    ) {
        if (date == null) {
            textView.text = null
            return
        }
        val format =
            if (DateFormat.is24HourFormat(textView.context)) format24H ?: defaultFormat
            else format12H ?: defaultFormat
        textView.text = SimpleDateFormat(format ?: "dd/MM/yyyy", Locale.getDefault()).format(date)
    }

    /**
     * Both attributes are required. The list is submitted as null first, so the adapter takes it
     * as a new list even if the same instance is rebound. If the RecyclerView has no adapter it is
     * set, the same adapter is left alone, and any other is swapped, recycling the old views.
     */
    @JvmStatic
    @BindingAdapter(value = ["android:adapter", "android:items"])
    fun setItems(recyclerView: RecyclerView, adapter: RecyclerViewAdapter?, items: List<*>?) {
        // Force submit work around
        adapter?.submit(null)
        adapter?.submit(items)
        when (recyclerView.adapter) {
            null -> recyclerView.adapter = adapter
            adapter -> {}
            else -> recyclerView.swapAdapter(adapter, true)
        }
    }

    @JvmStatic
    @BindingAdapter("android:viewPager")
    fun setViewPager(tabLayout: TabLayout, pager: ViewPager) {
        // Passing true lets the tabs rebuild when the pager's adapter changes.
        tabLayout.setupWithViewPager(pager, true)
    }

    /**
     * Called with the field's current text when an editor action fires.
     */
    interface OnEditorActionListener {
        fun onEditorAction(text: CharSequence)
    }
}
