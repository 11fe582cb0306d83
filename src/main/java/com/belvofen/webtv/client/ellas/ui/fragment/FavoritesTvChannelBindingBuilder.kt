/*
 * Collects callbacks, listeners, binding extras and variable ids through chainable setters, then
 * build() captures them into an ItemPresenter that shows TvChannel items with
 * ViewEllasTvChannelBinding. onCreateView inflates the binding, applies the lifecycle owner and
 * extras, runs the created callback and stores the binding in the root view's tag under
 * R.id.tag_binding. onBindView and onUnbindView read the binding back from that tag, so they need
 * views made by onCreateView. On bind, the item and item-info variables are set first, then the
 * listeners are wired, then the bound callback runs and pending bindings are executed.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.ViewEllasTvChannelBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter.ItemInfo

import java.util.Collections

import kotlin.reflect.KProperty1

class FavoritesTvChannelBindingBuilder : ItemPresenter.DataBindingBuilder<TvChannel, ViewEllasTvChannelBinding> {

  private var mOnBindingCreated: (ViewEllasTvChannelBinding) -> Unit = {}
  private var mOnBindingBound: (ViewEllasTvChannelBinding, TvChannel, ItemInfo) -> Unit = { _, _, _ -> }
  private var mOnBindingUnBound: (ViewEllasTvChannelBinding) -> Unit = {}

  private var mLifecycleOwner: LifecycleOwner? = null

  /**
   * Binding variable id to the value set on every new binding; putting the same id again replaces
   * the earlier value.
   */
  private val mExtras = SparseArray<Any>()

  private var mItemClickListener: ((ViewEllasTvChannelBinding, TvChannel, ItemInfo) -> Unit)? = null
  private var mItemLongClickListener: ((ViewEllasTvChannelBinding, TvChannel, ItemInfo) -> Unit)? = null
  private var mOnFocusChangeListener: ((ViewEllasTvChannelBinding, TvChannel, ItemInfo, Boolean) -> Unit)? = null

  /**
   * Keyed by property reference, so registering the same child property again replaces its
   * callback.
   */
  private val mItemViewClickListeners = HashMap<KProperty1<ViewEllasTvChannelBinding, View>, (ViewEllasTvChannelBinding, TvChannel, ItemInfo) -> Unit>()
  private val mItemViewLongClickListeners = HashMap<KProperty1<ViewEllasTvChannelBinding, View>, (ViewEllasTvChannelBinding, TvChannel, ItemInfo) -> Unit>()

  /**
   * The default accepts every TvChannel; the built presenter checks the item's type before calling
   * this.
   */
  private var mCanPresent: (TvChannel) -> Boolean = { true }

  /**
   * Both ids start at 0 and are used only when the BR field lookup fails or the binding rejects
   * that id.
   */
  private var itemVariableId = 0
  private var itemInfoVariableId = 0

  override fun onBindingCreated(callback: (ViewEllasTvChannelBinding) -> Unit) = apply {
    mOnBindingCreated = callback
  }

  override fun onBindingBound(callback: (ViewEllasTvChannelBinding, TvChannel, ItemInfo) -> Unit) = apply {
    mOnBindingBound = callback
  }

  override fun onBindingUnBound(callback: (ViewEllasTvChannelBinding) -> Unit) = apply {
    mOnBindingUnBound = callback
  }

  override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = apply {
    mLifecycleOwner = lifecycleOwner
  }

  override fun putExtra(variableId: Int, value: Any?) = apply {
    mExtras.put(variableId, value)
  }

  override fun setOnItemClickListener(callback: (ViewEllasTvChannelBinding, TvChannel, ItemInfo) -> Unit) = apply {
    mItemClickListener = callback
  }

  override fun setOnItemLongClickListener(callback: (ViewEllasTvChannelBinding, TvChannel, ItemInfo) -> Unit) = apply {
    mItemLongClickListener = callback
  }

  override fun setOnFocusChangeListener(callback: (ViewEllasTvChannelBinding, TvChannel, ItemInfo, Boolean) -> Unit) = apply {
    mOnFocusChangeListener = callback
  }

  override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewEllasTvChannelBinding, V>, callback: (ViewEllasTvChannelBinding, TvChannel, ItemInfo) -> Unit) = apply {
    mItemViewClickListeners[property] = callback
  }

  override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewEllasTvChannelBinding, V>, callback: (ViewEllasTvChannelBinding, TvChannel, ItemInfo) -> Unit) = apply {
    mItemViewLongClickListeners[property] = callback
  }

  override fun canPresent(callback: (TvChannel) -> Boolean) = apply {
    mCanPresent = callback
  }

  override fun setItemVariableId(id: Int) = apply {
    itemVariableId = id
  }

  override fun setItemInfoVariableId(id: Int) = apply {
    itemInfoVariableId = id
  }

  /**
   * Callbacks, the lifecycle owner and the ids are read once here, so later setter calls on this
   * builder don't change a presenter already built.
   */
  override fun build(): ItemPresenter {
    return object : ItemPresenter {

      private val onBindingCreated = mOnBindingCreated
      private val onBindingBound = mOnBindingBound
      private val onBindingUnBound = mOnBindingUnBound

      private val lifecycleOwner = mLifecycleOwner

      /**
       * The clone gives the presenter its own extras, so later putExtra calls don't reach it.
       */
      private val extras = mExtras.clone()
      private val itemClickListener = mItemClickListener
      private val itemLongClickListener = mItemLongClickListener
      private val onFocusChangedListener = mOnFocusChangeListener

      /**
       * unmodifiableMap wraps the builder's map without copying it, so child listeners added to
       * this builder after build() still show up here.
       */
      private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
      private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)

      private val canPresent = mCanPresent

      override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) through
        // reflection, with null as the receiver; false keeps the view from being attached to
        // container here.
        val binding = ViewEllasTvChannelBinding::class.java
          .getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.java
          )
          .apply { isAccessible = true }
          .invoke(null, inflater, container, false)
          .let { it as ViewEllasTvChannelBinding }

        binding.setLifecycleOwner(lifecycleOwner)

        // Each extra goes through setVariable; a false result, when the layout has no such
        // variable, is ignored.
        run {
          val extras = extras
          repeat(extras.size()) {
            binding.setVariable(extras.keyAt(it), extras.valueAt(it))
          }
        }

        run {
          val onBindingCreated = onBindingCreated
          onBindingCreated(binding)
        }

        // The tag is the only link from a view back to its binding for onBindView and
        // onUnbindView.
        return binding.root.apply { setTag(R.id.tag_binding, binding) }
      }

      override fun onBindView(view: View, item: Any?, itemInfo: ItemInfo) {
        // Throws ClassCastException for a non-TvChannel item; canPresent below is what keeps such
        // items away.
        val typedItem = item as TvChannel

        val binding = view.getTag(R.id.tag_binding)
        binding as ViewEllasTvChannelBinding

        // Prefer the generated BR ids when available, falling back to the configured variable ids.
        val brClass = runCatching {
          // Looked up by name on every bind; runCatching turns a missing class into null.
          Class.forName("com.belvofen.webtv.client.BR")
        }.getOrNull()

        // If BR has no "item" field, getDeclaredField throws, runCatching yields null and
        // itemVariableId is used; likewise when setVariable returns false for the BR id.
        runCatching {
          brClass?.getDeclaredField("item")
        }.getOrNull().let { if (it == null || !binding.setVariable(it.getInt(null), typedItem)) binding.setVariable(itemVariableId, typedItem) }

        runCatching {
          brClass?.getDeclaredField("itemInfo")
        }.getOrNull().let { if (it == null || !binding.setVariable(it.getInt(null), itemInfo)) binding.setVariable(itemInfoVariableId, itemInfo) }

        // Each listener is set only when configured; these run on every bind so the lambdas
        // capture the current item and itemInfo.
        run {
          val itemClickListener = itemClickListener
          if (itemClickListener != null) {
            binding.root.setOnClickListener { itemClickListener(binding, typedItem, itemInfo) }
          }
        }

        run {
          val itemLongClickListener = itemLongClickListener
          if (itemLongClickListener != null) {
            // Returning true consumes the long press, so no click fires after it.
            binding.root.setOnLongClickListener {
              itemLongClickListener(binding, typedItem, itemInfo)
              true
            }
          }
        }

        run {
          val onFocusChangeListener = onFocusChangedListener
          if (onFocusChangeListener != null) {
            binding.root.setOnFocusChangeListener { _, hasFocus ->
              onFocusChangeListener(binding, typedItem, itemInfo, hasFocus)
            }
          }
        }

        // Each property is read from the binding to find its child view, which gets a click
        // listener calling the stored callback with this item.
        run {
          val childClickListeners = itemViewClickListeners
          childClickListeners.entries.forEach { entry ->
            entry.key.get(binding).setOnClickListener { entry.value(binding, typedItem, itemInfo) }
          }
        }

        run {
          val childLongClickListeners = itemViewLongClickListeners
          childLongClickListeners.entries.forEach { entry ->
            entry.key.get(binding).setOnLongClickListener(object : View.OnLongClickListener {
              override fun onLongClick(view: View): Boolean {
                entry.value(binding, typedItem, itemInfo)
                return true
              }
            })
          }
        }

        // The bound callback runs before executePendingBindings, so variable changes it makes are
        // applied at once, not on the next frame.
        run {
          val onBindingBound = onBindingBound
          onBindingBound(binding, typedItem, itemInfo)
          binding.executePendingBindings()
        }
      }

      /**
       * Casts the tag written in onCreateView; a view without that tag fails the cast.
       */
      override fun onUnbindView(view: View) {
        val onBindingUnBound = onBindingUnBound
        onBindingUnBound(
          view.getTag(R.id.tag_binding)
            .let { it as ViewEllasTvChannelBinding }
        )
      }

      /**
       * The type check runs first, so the user predicate only ever receives a TvChannel; null
       * gives false.
       */
      override fun canPresent(item: Any?): Boolean = item is TvChannel && canPresent.invoke(item)

      override fun toString() = "${this::class.java.simpleName}<TvChannel,ViewEllasTvChannelBinding>"
    }
  }
}
