/*
 * Builds an ItemPresenter that inflates, binds and unbinds the subscription details header layout
 * through data binding. Each builder setter records a callback, listener, extra or variable id and
 * returns the builder for chaining, and build() copies these into an anonymous presenter. The
 * presenter's onCreateView inflates the binding and stores it in the root view's tag. onBindView
 * and onUnbindView read the binding back from that tag, so a view must come from onCreateView
 * before it is bound or unbound. Binding sets the item variables, attaches listeners, runs the
 * bound callback and then flushes pending bindings.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasMyAccountSubscriptionDetailsHeaderBinding
import com.belvofen.webtv.client.ellas.viewmodel.MyAccountViewModel.SubscriptionDetailsHeader
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.lang.reflect.Method
import java.util.Collections
import java.util.HashMap
import kotlin.reflect.KProperty1

class SubscriptionDetailsHeaderBuilder : ItemPresenter.DataBindingBuilder<SubscriptionDetailsHeader, ViewEllasMyAccountSubscriptionDetailsHeaderBinding> {
	private var mOnBindingCreated: ((ViewEllasMyAccountSubscriptionDetailsHeaderBinding) -> Unit) = {}
	private var mOnBindingBound: ((ViewEllasMyAccountSubscriptionDetailsHeaderBinding, SubscriptionDetailsHeader, ItemPresenter.ItemInfo) -> Unit) = { _, _, _ -> }
	private var mOnBindingUnBound: ((ViewEllasMyAccountSubscriptionDetailsHeaderBinding) -> Unit) = {}
	private var mLifecycleOwner: LifecycleOwner? = null
	/**
	 * These fallback ids stay 0 unless set, and are used only when the generated BR lookup fails
	 * or the layout rejects the BR id.
	 */
	private var itemVariableId = 0
	private var itemInfoVariableId = 0
	/**
	 * Extras are keyed by data binding variable id, so a second putExtra with the same id replaces
	 * the first value.
	 */
	private val mExtras = SparseArray<Any>()
	private var mItemClickListener: ((ViewEllasMyAccountSubscriptionDetailsHeaderBinding, SubscriptionDetailsHeader, ItemPresenter.ItemInfo) -> Unit)? = null
	private var mItemLongClickListener: ((ViewEllasMyAccountSubscriptionDetailsHeaderBinding, SubscriptionDetailsHeader, ItemPresenter.ItemInfo) -> Unit)? = null
	private var mOnFocusChangeListener: ((ViewEllasMyAccountSubscriptionDetailsHeaderBinding, SubscriptionDetailsHeader, ItemPresenter.ItemInfo, Boolean)-> Unit)? = null
	/**
	 * Each map is keyed by a binding property, so registering a listener again for the same view
	 * replaces the earlier one.
	 */
	private val mItemViewClickListeners = HashMap<KProperty1<ViewEllasMyAccountSubscriptionDetailsHeaderBinding, View>, ((ViewEllasMyAccountSubscriptionDetailsHeaderBinding, SubscriptionDetailsHeader, ItemPresenter.ItemInfo) -> Unit)>()
	private val mItemViewLongClickListeners = HashMap<KProperty1<ViewEllasMyAccountSubscriptionDetailsHeaderBinding, View>, ((ViewEllasMyAccountSubscriptionDetailsHeaderBinding, SubscriptionDetailsHeader, ItemPresenter.ItemInfo) -> Unit)>()
	/**
	 * By default every SubscriptionDetailsHeader is accepted.
	 */
	private var mCanPresent: ((SubscriptionDetailsHeader) -> Boolean) = { true }

	override fun onBindingCreated(callback: ((ViewEllasMyAccountSubscriptionDetailsHeaderBinding) -> Unit)) = apply {
		mOnBindingCreated = callback
	}

	override fun onBindingBound(callback: (ViewEllasMyAccountSubscriptionDetailsHeaderBinding, SubscriptionDetailsHeader, ItemPresenter.ItemInfo) -> Unit) = apply {
		mOnBindingBound = callback
	}

	override fun onBindingUnBound(callback: (ViewEllasMyAccountSubscriptionDetailsHeaderBinding) -> Unit) = apply {
		mOnBindingUnBound = callback
	}

	override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) = apply {
		mLifecycleOwner = lifecycleOwner
	}

	override fun putExtra(variableId: Int, value: Any?) = apply {
		mExtras.put(variableId, value)
	}

	override fun setOnItemClickListener(callback: ((ViewEllasMyAccountSubscriptionDetailsHeaderBinding, SubscriptionDetailsHeader, ItemPresenter.ItemInfo) -> Unit)) = apply {
		mItemClickListener = callback
	}

	override fun setOnItemLongClickListener(callback: ((ViewEllasMyAccountSubscriptionDetailsHeaderBinding, SubscriptionDetailsHeader, ItemPresenter.ItemInfo) -> Unit)) = apply {
		mItemLongClickListener = callback
	}

	override fun setOnFocusChangeListener(callback: ((ViewEllasMyAccountSubscriptionDetailsHeaderBinding, SubscriptionDetailsHeader, ItemPresenter.ItemInfo, Boolean)-> Unit)) = apply {
		mOnFocusChangeListener = callback
	}

	override fun <V : View> setOnItemViewClickListener(property: KProperty1<ViewEllasMyAccountSubscriptionDetailsHeaderBinding, V>, callback: ((ViewEllasMyAccountSubscriptionDetailsHeaderBinding, SubscriptionDetailsHeader, ItemPresenter.ItemInfo) -> Unit)) = apply {
		mItemViewClickListeners[property] = callback
	}

	override fun <V : View> setOnItemViewLongClickListener(property: KProperty1<ViewEllasMyAccountSubscriptionDetailsHeaderBinding, V>, callback: ((ViewEllasMyAccountSubscriptionDetailsHeaderBinding, SubscriptionDetailsHeader, ItemPresenter.ItemInfo) -> Unit)) = apply {
		mItemViewLongClickListeners[property] = callback
	}

	override fun canPresent(callback: (SubscriptionDetailsHeader) -> Boolean) = apply {
		mCanPresent = callback
	}

	override fun setItemVariableId(id: Int) = apply {
		itemVariableId = id
	}

	override fun setItemInfoVariableId(id: Int) = apply {
		itemInfoVariableId = id
	}

	/**
	 * The extras are cloned, so later putExtra calls do not reach this presenter. The two listener
	 * maps are only wrapped in unmodifiable views of the builder's maps, so per-view listeners
	 * added to the builder afterwards are still seen here.
	 */
	override fun build(): ItemPresenter {
		return object : ItemPresenter {
			private val onBindingCreated = mOnBindingCreated
			private val onBindingBound = mOnBindingBound
			private val onBindingUnBound = mOnBindingUnBound

			private val lifecycleOwner = mLifecycleOwner
			private val extras = mExtras.clone()
			private val itemClickListener = mItemClickListener
			private val itemLongClickListener = mItemLongClickListener
			private val onFocusChangeListener = mOnFocusChangeListener
			private val itemViewClickListeners: Map<KProperty1<ViewEllasMyAccountSubscriptionDetailsHeaderBinding, View>, ((ViewEllasMyAccountSubscriptionDetailsHeaderBinding, SubscriptionDetailsHeader, ItemPresenter.ItemInfo) -> Unit)> =
				Collections.unmodifiableMap(mItemViewClickListeners)
			private val itemViewLongClickListeners: Map<KProperty1<ViewEllasMyAccountSubscriptionDetailsHeaderBinding, View>, ((ViewEllasMyAccountSubscriptionDetailsHeaderBinding, SubscriptionDetailsHeader, ItemPresenter.ItemInfo) -> Unit)> =
				Collections.unmodifiableMap(mItemViewLongClickListeners)

			private val canPresentCallback = mCanPresent

			override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
				// The binding is inflated through its static inflate(LayoutInflater, ViewGroup, boolean) method looked up by reflection
				val inflateMethod: Method = ViewEllasMyAccountSubscriptionDetailsHeaderBinding::class.java.getDeclaredMethod(
					"inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
				// The accessibility flag is changed only when reflection reports the method as not
				// accessible.
				if (!inflateMethod.isAccessible) {
					inflateMethod.isAccessible = true
				}
				// The receiver is null because inflate is static. Passing false keeps the new view
				// out of the container, which is left for the caller to attach.
				val binding = inflateMethod.invoke(null, inflater, container, false) as ViewEllasMyAccountSubscriptionDetailsHeaderBinding
				binding.lifecycleOwner = lifecycleOwner
				// Extras are applied once per created view, not on every bind.
				for (index in 0 until extras.size()) {
					binding.setVariable(extras.keyAt(index), extras.valueAt(index))
				}
				onBindingCreated(binding)

				val view = binding.root
				// This tag is the only way onBindView and onUnbindView find the binding. A view
				// inflated elsewhere makes their casts fail.
				view.setTag(R.id.tag_binding, binding)
				return view
			}

			override fun toString(): String = "${javaClass.simpleName}<${SubscriptionDetailsHeader::class.java.simpleName},ViewEllasMyAccountSubscriptionDetailsHeaderBinding>"

			override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
				// The cast throws for any other item type, which is why callers should check
				// canPresent first.
				val header = item as SubscriptionDetailsHeader
				val binding = view.getTag(R.id.tag_binding) as ViewEllasMyAccountSubscriptionDetailsHeaderBinding

				// Prefer the generated BR.item / BR.itemInfo ids and fall back to the configured variable ids
				val brClass = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
				val itemField = kotlin.runCatching { brClass?.getDeclaredField("item") }.getOrNull()
				val itemInfoField = kotlin.runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

				// setVariable returns false when the layout does not declare that variable. For
				// example, if BR.item exists but this layout lacks it, the header goes to
				// itemVariableId instead.
				if (itemField == null || !binding.setVariable(itemField.getInt(null), header))
					binding.setVariable(itemVariableId, header)

				if (itemInfoField == null || !binding.setVariable(itemInfoField.getInt(null), itemInfo))
					binding.setVariable(itemInfoVariableId, itemInfo)

				// Root listeners are attached only when configured, and each closure captures the
				// current binding, header and itemInfo.
				itemClickListener?.let { listener ->
					binding.root.setOnClickListener { listener(binding, header, itemInfo) }
				}
				itemLongClickListener?.let { listener ->
					binding.root.setOnLongClickListener {
						listener(binding, header, itemInfo)
						// Returning true consumes the long press, so it is not also delivered as a
						// click.
						true
					}
				}
				onFocusChangeListener?.let { listener ->
					binding.root.setOnFocusChangeListener { _, hasFocus -> listener(binding, header, itemInfo, hasFocus) }
				}
				// The property reads the child view out of the binding, so each listener attaches
				// to that specific view rather than the root.
				itemViewClickListeners.forEach { (property, listener) ->
					val v = property.get(binding)
					v.setOnClickListener { listener(binding, header, itemInfo) }
				}
				itemViewLongClickListeners.forEach { (property, listener) ->
					val v = property.get(binding)
					v.setOnLongClickListener {
						listener(binding, header, itemInfo)
						true
					}
				}
				// The bound callback runs after all listeners are set, so it can replace them or
				// adjust the binding.
				onBindingBound(binding, header, itemInfo)
				// Variable changes are applied now rather than on the next frame, so the view
				// shows the new header before it is measured or drawn.
				binding.executePendingBindings()
			}

			override fun onUnbindView(view: View) {
				val binding = view.getTag(R.id.tag_binding) as ViewEllasMyAccountSubscriptionDetailsHeaderBinding
				// Only the unbound callback runs here. Listeners and variables set during binding
				// stay on the view.
				onBindingUnBound(binding)
			}

			/**
			 * The type check runs first, so the callback only ever receives headers, and a null
			 * item gives false.
			 */
			override fun canPresent(item: Any?): Boolean = item is SubscriptionDetailsHeader && canPresentCallback(item)
		}
	}
}
