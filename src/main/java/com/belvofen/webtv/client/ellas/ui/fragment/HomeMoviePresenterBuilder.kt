/*
 * Collects the callbacks, listeners, data-binding variable ids and extras that render a VideoTitle
 * with ItemEllasMovieBinding, and build() turns them into an ItemPresenter. Each setter only
 * stores its argument and returns the builder so that calls can be chained; nothing takes effect
 * until build() copies the current values into a new presenter. The presenter inflates the binding
 * in onCreateView and keeps it in the root view's tag under R.id.tag_binding. onBindView and
 * onUnbindView read the binding back from that tag, so they work only on views that onCreateView
 * produced. A bind sets the variables, wires the listeners, runs the bound callback and then
 * flushes pending bindings.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.ItemEllasMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class HomeMoviePresenterBuilder : ItemPresenter.DataBindingBuilder<VideoTitle, ItemEllasMovieBinding> {
	
	
	private var mLifecycleOwner: LifecycleOwner? = null
	/**
	 * Extra binding variables keyed by variable id; putting the same id twice keeps the last
	 * value. Every new binding gets all of them in onCreateView.
	 */
	private val mExtras = SparseArray<Any?>()
	private var mOnBindingCreated: (ItemEllasMovieBinding) -> Unit = { }
	private var mOnBindingBound: (ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
	private var mOnBindingUnBound: (ItemEllasMovieBinding) -> Unit = { }
	private var mItemClickListener: ((ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)? = null
	private var mItemLongClickListener: ((ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit)? = null
	private val mItemViewClickListeners: HashMap<KProperty1<ItemEllasMovieBinding, View>, (ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit> = hashMapOf()
	private val mItemViewLongClickListeners: HashMap<KProperty1<ItemEllasMovieBinding, View>, (ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit> = hashMapOf()
	private var mOnFocusChangeListener: ((ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
	/**
	 * Accepts every VideoTitle unless replaced; canPresent(Any?) rejects items of other types
	 * before this predicate is asked.
	 */
	private var mCanPresent: (VideoTitle) -> Boolean = { true }
	/**
	 * Fallback variable ids for onBindView, used only when the BR lookup yields no id or
	 * setVariable rejects it; both stay 0 unless they are set.
	 */
	private var itemVariableId: Int = 0
	private var itemInfoVariableId: Int = 0
	
	
	override fun onBindingCreated(callback: (ItemEllasMovieBinding) -> Unit): ItemPresenter.DataBindingBuilder<VideoTitle, ItemEllasMovieBinding> {
		mOnBindingCreated = callback
		return this
	}
	
	override fun onBindingBound(callback: (ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<VideoTitle, ItemEllasMovieBinding> {
		mOnBindingBound = callback
		return this
	}
	
	override fun onBindingUnBound(callback: (ItemEllasMovieBinding) -> Unit): ItemPresenter.DataBindingBuilder<VideoTitle, ItemEllasMovieBinding> {
		mOnBindingUnBound = callback
		return this
	}
	
	override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<VideoTitle, ItemEllasMovieBinding> {
		mLifecycleOwner = lifecycleOwner
		return this
	}
	
	override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<VideoTitle, ItemEllasMovieBinding> {
		mExtras.put(variableId, value)
		return this
	}
	
	override fun setOnItemClickListener(callback: (ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<VideoTitle, ItemEllasMovieBinding> {
		mItemClickListener = callback
		return this
	}
	
	override fun setOnItemLongClickListener(callback: (ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<VideoTitle, ItemEllasMovieBinding> {
		mItemLongClickListener = callback
		return this
	}
	
	override fun <V : View> setOnItemViewClickListener(
		property: KProperty1<ItemEllasMovieBinding, V>,
		callback: (ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit
	): ItemPresenter.DataBindingBuilder<VideoTitle, ItemEllasMovieBinding> {
		// The cast drops V so that properties of any view type share one map; the property is the
		// key, so a second listener for the same view replaces the first.
		mItemViewClickListeners[property as KProperty1<ItemEllasMovieBinding, View>] = callback
		return this
	}
	
	override fun <V : View> setOnItemViewLongClickListener(
		property: KProperty1<ItemEllasMovieBinding, V>,
		callback: (ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo) -> Unit
	): ItemPresenter.DataBindingBuilder<VideoTitle, ItemEllasMovieBinding> {
		mItemViewLongClickListeners[property as KProperty1<ItemEllasMovieBinding, View>] = callback
		return this
	}
	
	override fun setOnFocusChangeListener(callback: (ItemEllasMovieBinding, VideoTitle, ItemPresenter.ItemInfo, Boolean) -> Unit): HomeMoviePresenterBuilder {
		mOnFocusChangeListener = callback
		return this
	}
	
	override fun canPresent(callback: (VideoTitle) -> Boolean): ItemPresenter.DataBindingBuilder<VideoTitle, ItemEllasMovieBinding> {
		mCanPresent = callback
		return this
	}
	
	override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<VideoTitle, ItemEllasMovieBinding> {
		itemVariableId = id
		return this
	}
	
	override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<VideoTitle, ItemEllasMovieBinding> {
		itemInfoVariableId = id
		return this
	}
	
	/**
	 * Each call returns a new presenter holding the builder's values as they are at this moment;
	 * setter calls made later affect only presenters built after them.
	 */
	override fun build(): ItemPresenter = object : ItemPresenter {
		
		
		private val onBindingCreated = mOnBindingCreated
		private val onBindingBound = mOnBindingBound
		private val onBindingUnBound = mOnBindingUnBound
		private val lifecycleOwner = mLifecycleOwner
		// A clone, so putExtra calls made after build() do not reach this presenter.
		private val extras = mExtras.clone()
		private val itemClickListener = mItemClickListener
		private val itemLongClickListener = mItemLongClickListener
		private val onFocusChangeListener = mOnFocusChangeListener
		// These are read-only copies of the builder's maps, so view listeners added to the
		// builder after build() do not apply here.
		private val itemViewClickListeners = Collections.unmodifiableMap(HashMap(mItemViewClickListeners))
		private val itemViewLongClickListeners = Collections.unmodifiableMap(HashMap(mItemViewLongClickListeners))
		private val canPresent = mCanPresent
		
		// The static inflate(LayoutInflater, ViewGroup, boolean) of the binding class is looked up
		// by reflection on every call and invoked with a null receiver.
		override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
			// Create Binding:
			val createBinding = ItemEllasMovieBinding::class.java.getDeclaredMethod(
				"inflate",
				LayoutInflater::class.java,
				ViewGroup::class.java,
				Boolean::class.java
			)
			if (!createBinding.isAccessible) {
				createBinding.isAccessible = true
			}
			
			// Passing false leaves the view unattached, and container only supplies layout
			// parameters.
			val binding = (createBinding.invoke(null, inflater, container, false) as ItemEllasMovieBinding).also {
				it.lifecycleOwner = lifecycleOwner
			}
			
			// Set extra Binding values:
			for (i in 0 until extras.size()) {
				// Extras are set before onBindingCreated runs, so the callback already sees them.
				binding.setVariable(extras.keyAt(i), extras.valueAt(i))
			}
			
			// Do binding Created Callback:
			onBindingCreated(binding)
			
			// Return:
			return binding.root
				.also { root ->
					root.setTag(R.id.tag_binding, binding)
				}
		}
		
		override fun toString(): String {
			return "${javaClass.simpleName}<VideoTitle,ItemEllasMovieBinding>"
		}
		
		override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
			// This cast throws for anything other than a VideoTitle; canPresent(item) is the check
			// that keeps it valid.
			val item = item as VideoTitle
			val binding = view.getTag(R.id.tag_binding) as ItemEllasMovieBinding
			
			// Prefer the generated BR.item / BR.itemInfo ids, falling back to the configured ones
			val brClass = Result.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
			val itemField = Result.runCatching { brClass?.getDeclaredField("item") }.getOrNull()
			val itemInfoField = Result.runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()
			
			// setVariable returns false when the layout declares no variable with that id. For
			// example, a layout without an "item" variable makes the first call fail, and the item
			// is set under itemVariableId.
			if (itemField == null || !binding.setVariable(itemField.getInt(null), item)) {
				binding.setVariable(itemVariableId, item)
			}
			if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
				binding.setVariable(itemInfoVariableId, itemInfo)
			}
			
			// Listeners are set again on every bind so that they capture this bind's item and
			// itemInfo rather than those of a recycled view's earlier item.
			itemClickListener?.also { listener ->
				binding.root.setOnClickListener {
					listener(binding, item, itemInfo)
				}
			}
			
			itemLongClickListener?.also { listener ->
				binding.root.setOnLongClickListener {
					listener(binding, item, itemInfo)
					// Returning true consumes the long press, so the root's click listener does
					// not also fire.
					return@setOnLongClickListener true
				}
			}
			
			onFocusChangeListener?.also { listener ->
				binding.root.setOnFocusChangeListener { _, hasFocus ->
					listener(binding, item, itemInfo, hasFocus)
				}
			}
			
			// property.get reads the child view out of the binding; each child then reports the
			// same item as the root.
			itemViewClickListeners.forEach { (property, listener) ->
				property.get(binding).setOnClickListener {
					listener(binding, item, itemInfo)
				}
			}
			
			itemViewLongClickListeners.forEach { (property, listener) ->
				property.get(binding).setOnLongClickListener {
					listener(binding, item, itemInfo)
					return@setOnLongClickListener true
				}
			}
			
			// Runs after the variables and listeners are in place, so it can override either of
			// them. executePendingBindings then applies the changes at once rather than on the
			// next frame.
			onBindingBound(binding, item, itemInfo)
			binding.executePendingBindings()
		}
		
		override fun onUnbindView(view: View) {
			// The binding comes from the tag that onCreateView set on the root.
			onBindingUnBound(view.getTag(R.id.tag_binding) as ItemEllasMovieBinding)
		}
		
		override fun canPresent(item: Any?): Boolean {
			// The type check runs first, so the stored predicate only ever receives a VideoTitle.
			return item is VideoTitle && canPresent.invoke(item)
		}
		
	}
	
}
