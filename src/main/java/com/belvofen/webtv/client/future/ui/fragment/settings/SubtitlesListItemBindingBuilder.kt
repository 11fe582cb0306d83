/*
 * Builds an ItemPresenter that shows SubtitlesListItem values with a
 * ViewFutureSettingsItemBinding. Chained setters first collect callbacks, a lifecycle owner,
 * binding-variable extras and variable ids, and build() then captures them. The presenter's
 * onCreateView inflates the binding and stores it in the root view's R.id.tag_binding tag.
 * onBindView and onUnbindView read the binding back from that tag, so they only work on views made
 * by onCreateView. onBindView sets the item variables, attaches listeners, runs the bound callback
 * and then flushes pending bindings.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.reflect.KProperty1

class SubtitlesListItemBindingBuilder : ItemPresenter.DataBindingBuilder<SubtitlesListItem, com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding> {
	/**
	 * The default lifecycle callbacks do nothing, so build() works even if none are set.
	 */
	private var mOnBindingCreated: (com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding) -> Unit = { }
	private var mOnBindingBound: (com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit = { _, _, _ -> }
	private var mOnBindingUnBound: (com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding) -> Unit = { }
	private var mLifecycleOwner: androidx.lifecycle.LifecycleOwner? = null
	/**
	 * Keyed by data-binding variable id. Each entry is applied to every newly created binding, and
	 * a repeated id replaces the earlier value.
	 */
	private val mExtras = android.util.SparseArray<Any?>()
	private var mItemClickListener: ((com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit)? = null
	private var mItemLongClickListener: ((com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit)? = null
	private var mOnFocusChangeListener: ((com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo, Boolean) -> Unit)? = null
	/**
	 * Keyed by the binding property that returns a child view, so each property holds at most one
	 * callback and a later call replaces it.
	 */
	private val mItemViewClickListeners = HashMap<KProperty1<com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding, View>, (com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit>()
	private val mItemViewLongClickListeners = HashMap<KProperty1<com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding, View>, (com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit>()
	/**
	 * By default every SubtitlesListItem is accepted.
	 */
	private var mCanPresent: (SubtitlesListItem) -> Boolean = { true }
	/**
	 * Defaults to 0. These ids are only used when the BR lookup in onBindView fails or the binding
	 * rejects the BR id.
	 */
	private var itemVariableId = 0
	private var itemInfoVariableId = 0

	override fun onBindingCreated(callback: (com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding) -> Unit): ItemPresenter.DataBindingBuilder<SubtitlesListItem, com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding> {
		// apply returns this builder, so the setters can be chained.
		return apply { mOnBindingCreated = callback }
	}

	override fun onBindingBound(callback: (com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SubtitlesListItem, com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding> {
		return apply { mOnBindingBound = callback }
	}

	override fun onBindingUnBound(callback: (com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding) -> Unit): ItemPresenter.DataBindingBuilder<SubtitlesListItem, com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding> {
		return apply { mOnBindingUnBound = callback }
	}

	override fun setLifecycleOwner(lifecycleOwner: androidx.lifecycle.LifecycleOwner?): ItemPresenter.DataBindingBuilder<SubtitlesListItem, com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding> {
		return apply { mLifecycleOwner = lifecycleOwner }
	}

	override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<SubtitlesListItem, com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding> {
		return apply { mExtras.put(variableId, value) }
	}

	override fun setOnItemClickListener(callback: (com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SubtitlesListItem, com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding> {
		return apply { mItemClickListener = callback }
	}

	override fun setOnItemLongClickListener(callback: (com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SubtitlesListItem, com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding> {
		return apply { mItemLongClickListener = callback }
	}

	/**
	 * Unlike the other setters, this one declares the concrete builder type as its return type.
	 */
	override fun setOnFocusChangeListener(callback: (com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo, hasFocus: Boolean) -> Unit): SubtitlesListItemBindingBuilder {
		return apply { mOnFocusChangeListener = callback }
	}

	override fun <V : View> setOnItemViewClickListener(
			property: KProperty1<com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding, V>,
			callback: (com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SubtitlesListItem, com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding> {
		return apply { mItemViewClickListeners[property] = callback }
	}

	override fun <V : View> setOnItemViewLongClickListener(
			property: KProperty1<com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding, V>,
			callback: (com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding, SubtitlesListItem, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<SubtitlesListItem, com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding> {
		return apply { mItemViewLongClickListeners[property] = callback }
	}

	override fun canPresent(callback: (SubtitlesListItem) -> Boolean): ItemPresenter.DataBindingBuilder<SubtitlesListItem, com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding> {
		return apply { mCanPresent = callback }
	}

	override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<SubtitlesListItem, com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding> {
		return apply { itemVariableId = id }
	}

	override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<SubtitlesListItem, com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding> {
		return apply { itemInfoVariableId = id }
	}

	override fun build(): ItemPresenter = object : ItemPresenter {
		private val onBindingCreated = mOnBindingCreated
		private val onBindingBound = mOnBindingBound
		private val onBindingUnBound = mOnBindingUnBound
		private val lifecycleOwner = mLifecycleOwner
		// The extras are copied, so putExtra calls made after build() do not reach this presenter.
		private val extras = mExtras.clone()
		private val itemClickListener = mItemClickListener
		private val itemLongClickListener = mItemLongClickListener
		private val onFocusChangeListener = mOnFocusChangeListener
		// unmodifiableMap wraps the builder's live HashMap without copying it. Per-view listeners
		// added after build() therefore still show up in this presenter.
		private val itemViewClickListeners = java.util.Collections.unmodifiableMap(mItemViewClickListeners)
		private val itemViewLongClickListeners = java.util.Collections.unmodifiableMap(mItemViewLongClickListeners)
		private val canPresent = mCanPresent

		override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
			// Looks up the binding's inflate(LayoutInflater, ViewGroup, boolean) by reflection.
			// Boolean::class.java resolves to the primitive boolean parameter type.
			val inflate = com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding::class.java
					.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
			if (!inflate.isAccessible) inflate.isAccessible = true
			// The receiver is null because inflate is static. Passing false leaves attaching the
			// view to the container to the caller.
			val binding = inflate.invoke(null, inflater, container, false) as com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding
			binding.lifecycleOwner = lifecycleOwner
			// Extras are set before onBindingCreated runs, so that callback already sees them.
			for (i in 0 until extras.size()) {
				binding.setVariable(extras.keyAt(i), extras.valueAt(i))
			}
			onBindingCreated(binding)
			// The tag is the only link from the view back to its binding, and onBindView and
			// onUnbindView both rely on it.
			return binding.root.also { it.setTag(R.id.tag_binding, binding) }
		}

		override fun toString(): String = "${javaClass.simpleName}<SubtitlesListItem,ViewFutureSettingsItemBinding>"

		override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
			// This cast throws for any other type, so callers are expected to check canPresent
			// first.
			val castItem = item as SubtitlesListItem
			val binding = view.getTag(R.id.tag_binding) as com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding

			// Prefer the app's BR.item / BR.itemInfo ids if present, otherwise fall back to the configured ids
			val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
			// If the BR class or the field is missing, runCatching and the null-safe call both
			// give null, and the configured id is used instead.
			val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
			val itemInfoField = runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

			// setVariable returns false when the layout does not declare that variable. For
			// example, if BR.item exists but this layout has no item variable, the item is set
			// under itemVariableId instead.
			if (itemField == null || !binding.setVariable(itemField.getInt(null), castItem)) {
				binding.setVariable(itemVariableId, castItem)
			}
			if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo)) {
				binding.setVariable(itemInfoVariableId, itemInfo)
			}

			// A root listener is only set when a callback was configured.
			itemClickListener?.let { callback ->
				binding.root.setOnClickListener { callback(binding, castItem, itemInfo) }
			}

			itemLongClickListener?.let { callback ->
				binding.root.setOnLongClickListener {
					callback(binding, castItem, itemInfo)
					// Returning true consumes the long click, so no click follows it.
					true
				}
			}

			onFocusChangeListener?.let { callback ->
				binding.root.setOnFocusChangeListener { _, hasFocus ->
					callback(binding, castItem, itemInfo, hasFocus)
				}
			}

			// property.get reads the child view from the binding for each registered property.
			itemViewClickListeners.forEach { (property, callback) ->
				property.get(binding).setOnClickListener { callback(binding, castItem, itemInfo) }
			}

			itemViewLongClickListeners.forEach { (property, callback) ->
				property.get(binding).setOnLongClickListener {
					callback(binding, castItem, itemInfo)
					true
				}
			}

			// The bound callback runs before executePendingBindings, so any variable changes it
			// makes are applied to the views right away.
			onBindingBound(binding, castItem, itemInfo)
			binding.executePendingBindings()
		}

		override fun onUnbindView(view: View) {
			val binding = view.getTag(R.id.tag_binding) as com.belvofen.webtv.client.databinding.ViewFutureSettingsItemBinding
			// Only notifies the callback. The listeners set in onBindView stay on the views.
			onBindingUnBound(binding)
		}

		override fun canPresent(item: Any?): Boolean {
			// The type check comes first, so the predicate only ever receives a SubtitlesListItem,
			// and null yields false.
			return item is SubtitlesListItem && canPresent.invoke(item)
		}
	}
}
