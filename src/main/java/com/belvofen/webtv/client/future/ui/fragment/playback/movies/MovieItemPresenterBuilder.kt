/*
 * Builds list-item presenters that show a VideoTitle through a ViewFutureMovieBinding. The
 * builder's chained setters store callbacks, extras, variable ids and listeners in fields, and
 * build() copies them into an ItemPresenter. That presenter's onCreateView inflates the binding,
 * applies the lifecycle owner and extras once, and stores the binding in the root view's tag.
 * onBindView and onUnbindView read that tag back, so a view must come from onCreateView before it
 * is bound. Each bind sets the item variables, reattaches listeners that capture the current
 * title, and runs the bound callback.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

import java.util.Collections

import kotlin.reflect.KProperty1

class MovieItemPresenterBuilder :
  ItemPresenter.DataBindingBuilder<VideoTitle, ViewFutureMovieBinding> {

  /**
   * The three lifecycle callbacks start as no-ops in init, so build() can run without any of them
   * being set.
   */
  private lateinit var mOnBindingCreated: (ViewFutureMovieBinding) -> Unit
  private lateinit var mOnBindingBound: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit
  private lateinit var mOnBindingUnBound: (ViewFutureMovieBinding) -> Unit
  private var mLifecycleOwner: LifecycleOwner? = null
  /**
   * Data binding variable ids mapped to values, applied to each new binding in onCreateView rather
   * than on every bind.
   */
  private val mExtras = SparseArray<Any?>()
  private var mItemClickListener: ((ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)? = null
  private var mItemLongClickListener: ((ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)? = null
  private var mOnFocusChangeListener: ((ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
  /**
   * Keys are binding properties that return a child view, so onBindView can find the child on each
   * binding instance.
   */
  private val mItemViewClickListeners = HashMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit>()
  private val mItemViewLongClickListeners = HashMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit>()
  /**
   * Accepts every title unless replaced; the presenter also demands the item be a VideoTitle
   * before asking this.
   */
  private var mCanPresent: (VideoTitle) -> Boolean

  init {
    mOnBindingCreated = { }
    mOnBindingBound = { _, _, _ -> }
    mOnBindingUnBound = { }
    mCanPresent = { true }
  }

  override fun onBindingCreated(callback: (ViewFutureMovieBinding) -> Unit) = apply {
    mOnBindingCreated = callback
  }

  override fun onBindingBound(callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit) = apply {
    mOnBindingBound = callback
  }

  override fun onBindingUnBound(callback: (ViewFutureMovieBinding) -> Unit) = apply {
    mOnBindingUnBound = callback
  }

  override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = apply {
    mLifecycleOwner = lifecycleOwner
  }

  override fun putExtra(variableId: Int, value: Any?) = apply {
    mExtras.put(variableId, value)
  }

  override fun setOnItemClickListener(callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit) = apply {
    mItemClickListener = callback
  }

  override fun setOnItemLongClickListener(callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit) = apply {
    mItemLongClickListener = callback
  }

  override fun setOnFocusChangeListener(callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Boolean) -> Unit) = apply {
    mOnFocusChangeListener = callback
  }

  override fun <V : View> setOnItemViewClickListener(
    property: KProperty1<ViewFutureMovieBinding, V>,
    callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit
  ) = apply {
    mItemViewClickListeners[property] = callback
  }

  override fun <V : View> setOnItemViewLongClickListener(
    property: KProperty1<ViewFutureMovieBinding, V>,
    callback: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit
  ) = apply {
    mItemViewLongClickListeners[property] = callback
  }

  override fun canPresent(callback: (VideoTitle) -> Boolean) = apply {
    mCanPresent = callback
  }

  /**
   * Fallback variable ids, used only when the generated BR field is missing or the binding rejects
   * that id; both default to 0.
   */
  private var itemVariableId: Int = 0
  private var itemInfoVariableId: Int = 0

  override fun setItemVariableId(id: Int) = apply {
    itemVariableId = id
  }

  override fun setItemInfoVariableId(id: Int) = apply {
    itemInfoVariableId = id
  }

  override fun build(): ItemPresenter {
    return object : ItemPresenter {
      /**
       * Scalar fields are captured as they stand when build runs, so later builder calls don't
       * change this presenter.
       */
      private val onBindingCreated = mOnBindingCreated
      private val onBindingBound = mOnBindingBound
      private val onBindingUnBound = mOnBindingUnBound
      private val lifecycleOwner = mLifecycleOwner
      /**
       * Cloned so putExtra calls after build don't alter the extras of a presenter already built.
       */
      private val extras = mExtras.clone()
      private val itemClickListener = mItemClickListener
      private val itemLongClickListener = mItemLongClickListener
      private val onFocusChangeListener = mOnFocusChangeListener
      private val itemViewClickListeners = Collections.unmodifiableMap(mItemViewClickListeners)
      private val itemViewLongClickListeners = Collections.unmodifiableMap(mItemViewLongClickListeners)
      private val canPresent = mCanPresent

      override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        // Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) by reflection;
        // Boolean::class.java is the primitive boolean type, which that signature needs.
        val bindingClass = ViewFutureMovieBinding::class.java
        val inflateMethod = bindingClass.getDeclaredMethod(
          "inflate",
          LayoutInflater::class.java,
          ViewGroup::class.java,
          Boolean::class.java
        )
        if (!inflateMethod.isAccessible) inflateMethod.isAccessible = true
        // The false argument lets the container supply layout parameters without attaching the
        // view to it.
        val binding = inflateMethod.invoke(null, inflater, container, false) as ViewFutureMovieBinding
        binding.lifecycleOwner = lifecycleOwner
        // SparseArray iterates in ascending key order, so extras are set in order of variable id.
        for (i in 0 until extras.size()) {
          binding.setVariable(extras.keyAt(i), extras.valueAt(i))
        }
        onBindingCreated(binding)
        return binding.root.apply {
          // onBindView and onUnbindView depend on this tag to get the binding back from the
          // recycled view.
          setTag(R.id.tag_binding, binding)
        }
      }

      override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
        // A null or non-VideoTitle item throws here; canPresent is the check that keeps such items
        // away.
        val castedItem = item as VideoTitle
        val binding = view.getTag(R.id.tag_binding) as ViewFutureMovieBinding
        // Generated BR ids take precedence; the configured variable ids are the fallback
        val BR = try {
          // The lookup runs on every bind, and any failure leaves the value null so the configured
          // ids are used.
          Class.forName("com.belvofen.webtv.client.BR")
        } catch (e: Throwable) {
          null
        }
        val BR_item = try {
          BR?.getDeclaredField("item")
        } catch (t: Throwable) {
          null
        }
        val BR_itemInfo = try {
          BR?.getDeclaredField("itemInfo")
        } catch (t: Throwable) {
          null
        }
        // setVariable returns false when the layout declares no variable with that id; for
        // example, a BR.item the layout doesn't use falls through to itemVariableId.
        if (BR_item != null && binding.setVariable(BR_item.getInt(null), castedItem)) {
          //do nothing
        } else {
          binding.setVariable(itemVariableId, castedItem)
        }
        if (BR_itemInfo != null && binding.setVariable(BR_itemInfo.getInt(null), itemInfo)) {
          //do nothing
        } else {
          binding.setVariable(itemInfoVariableId, itemInfo)
        }
        // Each bind installs a new listener holding this title and info, so a recycled view
        // reports its current item, not the one it showed before.
        itemClickListener?.let {
          binding.root.setOnClickListener(ItemClickListener(it, binding, castedItem, itemInfo))
        }
        itemLongClickListener?.let {
          binding.root.setOnLongClickListener(ItemLongClickListener(it, binding, castedItem, itemInfo))
        }
        onFocusChangeListener?.let {
          binding.root.onFocusChangeListener = FocusChangeListener(it, binding, castedItem, itemInfo)
        }
        itemViewClickListeners.forEach {
          // The property read fetches the child view from this binding; the map entry itself is
          // kept by the listener.
          it.key.get(binding).setOnClickListener(ItemViewClickListener(it, binding, castedItem, itemInfo))
        }
        itemViewLongClickListeners.forEach {
          it.key.get(binding).setOnLongClickListener(ItemViewLongClickListener(it, binding, castedItem, itemInfo))
        }
        // Runs after variables and listeners are set, so the callback sees a fully prepared
        // binding.
        onBindingBound(binding, castedItem, itemInfo)
        // Applies pending binding changes now instead of on the next frame, so the view shows this
        // item before it is drawn.
        binding.executePendingBindings()
      }

      override fun onUnbindView(view: View) {
        // Receives only the binding; no item is given because the view may be reused for another
        // title.
        onBindingUnBound(view.getTag(R.id.tag_binding) as ViewFutureMovieBinding)
      }

      override fun canPresent(item: Any?): Boolean {
        // Type check comes first, so the user predicate only ever receives a VideoTitle.
        return item is VideoTitle && canPresent.invoke(item)
      }

      override fun toString(): String {
        // Adds the item and binding type names to the class name for logging.
        return "${this.javaClass.simpleName}<VideoTitle,ViewFutureMovieBinding>"
      }
    }
  }

  /**
   * Holds the binding, title and info fixed at bind time; the clicked view argument is ignored.
   */
  private class ItemClickListener(
    val itemClickListener: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit,
    val binding: ViewFutureMovieBinding,
    val item: VideoTitle,
    val itemInfo: ItemPresenter.ItemInfo
  ) : View.OnClickListener {
    override fun onClick(view: View?) {
      itemClickListener(binding, item, itemInfo)
    }
  }

  private class ItemLongClickListener(
    val itemLongClickListener: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit,
    val binding: ViewFutureMovieBinding,
    val item: VideoTitle,
    val itemInfo: ItemPresenter.ItemInfo
  ) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
      itemLongClickListener(binding, item, itemInfo)
      // Returning true consumes the long press, so no click or other handler also reacts to it.
      return true
    }
  }

  private class FocusChangeListener(
    val onFocusChangeListener: (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Boolean) -> Unit,
    val binding: ViewFutureMovieBinding,
    val item: VideoTitle,
    val itemInfo: ItemPresenter.ItemInfo
  ) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
      // Forwards the focus state together with the item captured at bind time.
      onFocusChangeListener(binding, item, itemInfo, hasFocus)
    }
  }

  private class ItemViewClickListener(
    val entry: Map.Entry<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit>,
    val binding: ViewFutureMovieBinding,
    val item: VideoTitle,
    val itemInfo: ItemPresenter.ItemInfo
  ) : View.OnClickListener {
    override fun onClick(view: View?) {
      // Invokes the callback stored in the map entry rather than a copy of it, with the values
      // from the bind.
      entry.value(binding, item, itemInfo)
    }
  }

  private class ItemViewLongClickListener(
    val entry: Map.Entry<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit>,
    val binding: ViewFutureMovieBinding,
    val item: VideoTitle,
    val itemInfo: ItemPresenter.ItemInfo
  ) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
      entry.value(binding, item, itemInfo)
      // Consumes the long press on the child view, as the item-level handler does.
      return true
    }
  }
}
