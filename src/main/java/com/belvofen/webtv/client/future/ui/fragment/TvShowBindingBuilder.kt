/*
 * Gathers callbacks, listeners, a lifecycle owner and data-binding variable values through chained
 * setters, then build() turns them into an ItemPresenter that inflates, binds and unbinds TvShow
 * rows. Each setter stores its argument in a mutable field and returns the builder. build() copies
 * every field into the presenter, so setter calls made after build() do not reach a presenter
 * already built. onCreateView inflates the binding and stores it as the root view's tag, and
 * onBindView and onUnbindView read it back from that tag, so each view must come from onCreateView
 * before it is bound.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import java.util.Collections
import kotlin.reflect.KProperty1

class TvShowBindingBuilder : ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {

	private var mOnBindingCreated: (ViewFutureMovieBinding) -> Unit = {}
	/**
	 * Defaults to a binder that does nothing, so onBindView can call it without a null check; it
	 * fits this type because it accepts any ViewDataBinding and any item.
	 */
	private var mOnBindingBound: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit = TvShowsRowNoOpBinder
	private var mOnBindingUnBound: (ViewFutureMovieBinding) -> Unit = {}
	private var mLifecycleOwner: LifecycleOwner? = null
	/**
	 * Keys are data-binding variable ids, and a repeated putExtra with the same id replaces the
	 * earlier value.
	 */
	private val mExtras: SparseArray<Any?> = SparseArray<Any?>()
	private var mItemClickListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? = null
	private var mItemLongClickListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? = null
	private var mOnFocusChangeListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
		null
	/**
	 * Keyed by binding property, so registering a second listener for the same property replaces
	 * the first.
	 */
	private val mItemViewClickListeners: MutableMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit> =
		HashMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>()

	private val mItemViewLongClickListeners: MutableMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit> =
		HashMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>()

	/**
	 * With this default, the presenter's canPresent filters only by type until a predicate is set.
	 */
	private var mCanPresent: (TvShow) -> Boolean = TvShowsRowAcceptAll
	/**
	 * Fallback ids used by onBindView when the app's BR field is missing or the layout rejects it;
	 * they stay 0 until set.
	 */
	private var itemVariableId: Int = 0
	private var itemInfoVariableId: Int = 0

	override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
		itemVariableId = id
		return this
	}

	override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
		itemInfoVariableId = id
		return this
	}

	override fun build(): ItemPresenter {
		return object : ItemPresenter {
			private val onBindingCreated: (ViewFutureMovieBinding) -> Unit = mOnBindingCreated
			private val onBindingBound: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit =
				mOnBindingBound

			private val onBindingUnBound: (ViewFutureMovieBinding) -> Unit = mOnBindingUnBound
			private val lifecycleOwner: LifecycleOwner? = mLifecycleOwner
			/**
			 * Cloned so that putExtra calls after build() leave this presenter's extras unchanged.
			 */
			private val extras: SparseArray<Any?> = mExtras.clone()

			private val itemClickListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? =
				mItemClickListener
			private val itemLongClickListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit)? =
				mItemLongClickListener
			private val onFocusChangeListener: ((ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
				mOnFocusChangeListener

			/**
			 * This is a read-only copy of the builder's map, as the extras are.
			 */
			private val itemViewClickListeners: Map<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit> =
				Collections.unmodifiableMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>(
					HashMap(mItemViewClickListeners)
				)

			private val itemViewLongClickListeners: Map<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit> =
				Collections.unmodifiableMap<KProperty1<ViewFutureMovieBinding, View>, (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit>(
					HashMap(mItemViewLongClickListeners)
				)

			private val canPresent: (TvShow) -> Boolean = mCanPresent

			override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
				// The static inflate(LayoutInflater, ViewGroup, boolean) is found by reflection
				// and invoked with a null receiver; attachToParent is false, so the container does
				// not get the view attached here.
				val binding: ViewFutureMovieBinding =
					ViewFutureMovieBinding::class.java.getDeclaredMethod(
						"inflate",
						LayoutInflater::class.java,
						ViewGroup::class.java,
						java.lang.Boolean.TYPE
					).apply {
						// Lifts the access check so invoke succeeds even when the method is not
						// visible to this caller.
						if (!this.isAccessible) {
							this.isAccessible = true
						}
					}.invoke(null, inflater, container, false) as ViewFutureMovieBinding

				binding.lifecycleOwner = lifecycleOwner

				// Extras are applied once per created view and before onBindingCreated, so that
				// callback already sees them set.
				val n = extras.size()
				for (i in 0 until n) {
					binding.setVariable(extras.keyAt(i), extras.valueAt(i))
				}

				onBindingCreated(binding)

				val root = binding.root
				// onBindView and onUnbindView cast this tag back, so a view not created here would
				// fail that cast.
				root.setTag(com.belvofen.webtv.client.R.id.tag_binding, binding)
				return root
			}

			override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
				val tvShow = item as TvShow
				val binding =
					view.getTag(com.belvofen.webtv.client.R.id.tag_binding) as ViewFutureMovieBinding
				// Prefer the app's BR.item / BR.itemInfo ids, falling back to the configured ones.
				val appBr = kotlin.runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()

				// runCatching turns a missing BR class or field into null. Example: if BR.item
				// exists and setVariable accepts it, itemVariableId is never used; if setVariable
				// returns false, the item is set again under itemVariableId.
				val itemBr = kotlin.runCatching { appBr?.getDeclaredField("item") }.getOrNull()
				val itemInfoBr = kotlin.runCatching { appBr?.getDeclaredField("itemInfo") }.getOrNull()
				// setVariable returns false when the layout declares no variable with that id,
				// which triggers the fallback.
				if (itemBr == null || !binding.setVariable(itemBr.getInt(null), tvShow)) {
					binding.setVariable(itemVariableId, tvShow)
				}
				if (itemInfoBr == null || !binding.setVariable(itemInfoBr.getInt(null), itemInfo)) {
					binding.setVariable(itemInfoVariableId, itemInfo)
				}

				// Listeners capture this bind's tvShow and itemInfo, so rebinding a recycled view
				// installs new lambdas for the new item.
				itemClickListener?.let { listener ->
					binding.root.setOnClickListener {
						listener(binding, tvShow, itemInfo)
					}
				}
				itemLongClickListener?.let { listener ->
					binding.root.setOnLongClickListener {
						listener(binding, tvShow, itemInfo)
						// Returning true marks the long click as consumed.
						true
					}
				}
				onFocusChangeListener?.let { listener ->
					binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
						listener(binding, tvShow, itemInfo, hasFocus)
					}
				}

				// Each property is read from the binding to reach the child view that gets the
				// listener.
				for ((property, value) in itemViewClickListeners.entries) {
					property(binding).setOnClickListener {
						value(binding, tvShow, itemInfo)
					}
				}
				for ((property, value) in itemViewLongClickListeners.entries) {
					val propertyView = property(binding)
					propertyView.setOnLongClickListener {
						value(binding, tvShow, itemInfo)
						true
					}
				}

				// Runs after variables and listeners are set and before executePendingBindings, so
				// changes made in the callback are applied in the same pass.
				onBindingBound(binding, tvShow, itemInfo)
				// Applies the pending binding changes now instead of on the next frame, so the
				// view shows the new item right away.
				binding.executePendingBindings()
			}

			/**
			 * The binding is recovered from the tag set in onCreateView.
			 */
			override fun onUnbindView(view: View) {
				onBindingUnBound(
					view.getTag(com.belvofen.webtv.client.R.id.tag_binding) as ViewFutureMovieBinding
				)
			}

			override fun canPresent(item: Any?): Boolean {
				// The type check comes first, so the predicate only ever receives a TvShow; null
				// or any other type yields false.
				return item is TvShow && canPresent.invoke(item)
			}

			override fun toString(): String {
				return javaClass.simpleName + "<TvShow,ViewFutureMovieBinding>"
			}
		}
	}

	override fun onBindingCreated(callback: (ViewFutureMovieBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
		mOnBindingCreated = callback
		return this
	}

	override fun onBindingBound(callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
		mOnBindingBound = callback
		return this
	}

	override fun onBindingUnBound(callback: (ViewFutureMovieBinding) -> Unit): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
		mOnBindingUnBound = callback
		return this
	}

	override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
		mLifecycleOwner = lifecycleOwner
		return this
	}

	override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
		mExtras.put(variableId, value)
		return this
	}

	override fun setOnItemClickListener(callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
		mItemClickListener = callback
		return this
	}

	override fun setOnItemLongClickListener(callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
		mItemLongClickListener = callback
		return this
	}

	/**
	 * Unlike the other setters, this one declares the concrete builder type as its return type.
	 */
	override fun setOnFocusChangeListener(callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo, Boolean) -> Unit): TvShowBindingBuilder {
		mOnFocusChangeListener = callback
		return this
	}

	/**
	 * KProperty1 is covariant in its value type, so a property of any View subtype fits the map's
	 * View-typed key.
	 */
	override fun <V : View> setOnItemViewClickListener(
		property: KProperty1<ViewFutureMovieBinding, V>,
		callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit
	): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
		mItemViewClickListeners[property] = callback
		return this
	}

	override fun <V : View> setOnItemViewLongClickListener(
		property: KProperty1<ViewFutureMovieBinding, V>,
		callback: (ViewFutureMovieBinding, TvShow, ItemPresenter.ItemInfo) -> Unit
	): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
		mItemViewLongClickListeners[property] = callback
		return this
	}

	override fun canPresent(callback: (TvShow) -> Boolean): ItemPresenter.DataBindingBuilder<TvShow, ViewFutureMovieBinding> {
		mCanPresent = callback
		return this
	}
}
