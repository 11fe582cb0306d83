/*
 * Builds an ItemPresenter that inflates the app-info view binding and binds ApplicationInfo items
 * to it. Setter calls store callbacks and per-view listeners, and build() captures them into an
 * anonymous presenter. For each view, onCreateView inflates the binding and stores it in a view
 * tag. onBindView and onUnbindView later read that tag, so a view must come from onCreateView
 * before it is bound.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.content.pm.ApplicationInfo
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.PresenterAppInfoBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import java.util.Collections

import kotlin.reflect.KProperty1

private typealias PAI = PresenterAppInfoBinding
private typealias BindingCallback = (PAI) -> Unit
private typealias ItemBindingCallback = (PAI, ApplicationInfo, ItemPresenter.ItemInfo) -> Unit
private typealias ClickHandler = (PAI, ApplicationInfo, ItemPresenter.ItemInfo) -> Unit
private typealias FocusChangeHandler = (PAI, ApplicationInfo, ItemPresenter.ItemInfo, Boolean) -> Unit

/**
 * The unchecked casts widen view properties to View and turn reflected or tagged objects back into
 * the binding type.
 */
@Suppress("UNCHECKED_CAST")
internal class AppInfoPresenterBuilder : ItemPresenter.Builder<ApplicationInfo, PAI> {

    /**
     * Defaults are no-ops and the presenter accepts every ApplicationInfo, so build() works even
     * when no setter was called.
     */
    private var mOnBindingCreated: BindingCallback = { }
    private var mOnBindingBound: ItemBindingCallback = { _, _, _ -> }
    private var mOnBindingUnBound: BindingCallback = { }
    /**
     * Null means no listener, and onBindView then passes null to the view, which removes any
     * earlier click listener.
     */
    private var mItemClickListener: ClickHandler? = null
    private var mItemLongClickListener: ClickHandler? = null
    private var mOnFocusChangeListener: FocusChangeHandler? = null
    /**
     * Keyed by the binding property that returns a child view; setting the same property again
     * replaces its handler.
     */
    private val mItemViewClickListeners: MutableMap<KProperty1<PAI, View>, ClickHandler> = hashMapOf()
    private val mItemViewLongClickListeners: MutableMap<KProperty1<PAI, View>, ClickHandler> = hashMapOf()
    private var mCanPresent: (ApplicationInfo) -> Boolean = { true }

    /**
     * Each setter replaces any earlier callback of its kind and returns the builder so calls can
     * be chained.
     */
    override fun onBindingCreated(callback: BindingCallback): ItemPresenter.Builder<ApplicationInfo, PAI> {
        mOnBindingCreated = callback
        return this
    }

    override fun onBindingBound(callback: ItemBindingCallback): ItemPresenter.Builder<ApplicationInfo, PAI> {
        mOnBindingBound = callback
        return this
    }

    override fun onBindingUnBound(callback: BindingCallback): ItemPresenter.Builder<ApplicationInfo, PAI> {
        mOnBindingUnBound = callback
        return this
    }

    override fun setOnItemClickListener(callback: ClickHandler): ItemPresenter.Builder<ApplicationInfo, PAI> {
        mItemClickListener = callback
        return this
    }

    override fun setOnFocusChangeListener(callback: FocusChangeHandler): ItemPresenter.Builder<ApplicationInfo, PAI> {
        mOnFocusChangeListener = callback
        return this
    }

    override fun setOnItemLongClickListener(callback: ClickHandler): ItemPresenter.Builder<ApplicationInfo, PAI> {
        mItemLongClickListener = callback
        return this
    }

    override fun <V : View> setOnItemViewClickListener(property: KProperty1<PAI, V>, callback: ClickHandler): ItemPresenter.Builder<ApplicationInfo, PAI> {
        // Widening V to View lets one map hold properties of any view type, since handlers only
        // need setOnClickListener.
        mItemViewClickListeners[property as KProperty1<PAI, View>] = callback
        return this
    }

    override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<PAI, V>, callback: ClickHandler): ItemPresenter.Builder<ApplicationInfo, PAI> {
        mItemViewLongClickListeners[property as KProperty1<PAI, View>] = callback
        return this
    }

    override fun canPresent(callback: (ApplicationInfo) -> Boolean): ItemPresenter.Builder<ApplicationInfo, PAI> {
        mCanPresent = callback
        return this
    }

    override fun build(): ItemPresenter {
        // The callbacks are copied into locals so later setter calls on this builder do not swap
        // the presenter's single callbacks.
        val onBindingCreated = mOnBindingCreated
        val onBindingBound = mOnBindingBound
        val onBindingUnBound = mOnBindingUnBound
        val itemClickListener = mItemClickListener
        val itemLongClickListener = mItemLongClickListener
        val onFocusChangeListener = mOnFocusChangeListener
        val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
        val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
        val canPresent = mCanPresent
        return object : ItemPresenter {

            override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
                // This looks up the binding's static inflate(inflater, parent, attachToParent) by
                // reflection and invokes it with a null receiver. Passing false keeps the new view
                // out of the container, which is left to the caller.
                val binding = PresenterAppInfoBinding::class.java
                        .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType).apply {
                            isAccessible = true
                        }
                        .invoke(null, inflater, container, false) as PAI
                return binding.root.apply {
                    // The binding kept under this tag is how onBindView and onUnbindView find it
                    // again without inflating.
                    setTag(R.id.tag_binding, binding)
                    onBindingCreated(binding)
                }
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                val params = item as ApplicationInfo
                val binding = view.getTag(R.id.tag_binding) as PAI
                // A reused view may still hold the previous item's listener, so this always sets a
                // listener, or null when none is configured.
                binding.root.setOnClickListener(
                    itemClickListener?.let { listener ->
                        View.OnClickListener { listener(binding, params, itemInfo) }
                    }
                )
                binding.root.setOnLongClickListener(
                    itemLongClickListener?.let { listener ->
                        View.OnLongClickListener {
                            listener(binding, params, itemInfo)
                            // Returning true marks the long press as handled.
                            true
                        }
                    }
                )
                // The focus listener is set only when one was configured.
                onFocusChangeListener?.let {
                    binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                        it(binding, params, itemInfo, hasFocus)
                    }
                }
                // Each entry reads its child view from the binding and attaches a new listener
                // that captures the current item and ItemInfo.
                itemViewClickListeners.forEach { (property, listener) ->
                    property.get(binding).setOnClickListener {
                        listener(binding, params, itemInfo)
                    }
                }
                itemViewLongClickListeners.forEach { (property, listener) ->
                    property.get(binding).setOnLongClickListener {
                        listener(binding, params, itemInfo)
                        true
                    }
                }
                // This runs after all listeners are attached, so the callback sees a fully wired
                // binding and may replace any of them.
                onBindingBound(binding, params, itemInfo)
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as PAI
                onBindingUnBound(binding)
            }

            override fun canPresent(item: Any?): Boolean {
                // Explicit invoke so the captured callback is used, not this member
                return item is ApplicationInfo && canPresent.invoke(item)
            }
        }
    }
}
