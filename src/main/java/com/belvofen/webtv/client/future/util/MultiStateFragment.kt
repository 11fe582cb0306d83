package com.belvofen.webtv.client.future.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.activity.MainActivity
import kotlin.reflect.KProperty1

/**
 * Shows the content binding B or one of the loading, error and empty views, as `state` says. The
 * binding class B must declare the generated static inflate(LayoutInflater, ViewGroup, boolean);
 * its `fragment` variable is set to this fragment. While resumed, the fragment gets the keys of
 * MainActivity through onKeyDown and onKeyUp.
 */
abstract class MultiStateFragment<B : ViewDataBinding>(private val initialState: ViewState = ViewState.Content) :
    Fragment(), MainActivity.KeyEventDispatcher {

    private var mBinding: B? = null
    private val mState = MutableLiveData(initialState)

    val binding: B
        get() = mBinding ?: error("$this has no view")

    var state: ViewState
        get() = mState.value ?: initialState
        @JvmName("updateState") set(value) = setState(value)

    /**
     * The binding view that takes focus whenever the content is shown.
     */
    open val initialFocus: KProperty1<B, View?>? = null

    /**
     * The view's lifecycle while there is a view, the fragment's before (as in onCreate).
     */
    private val observerOwner: LifecycleOwner
        get() = viewLifecycleOwnerLiveData.value ?: this

    open fun setState(state: ViewState) {
        mState.value = state
    }

    @JvmName("observeLiveData")
    fun <T> observe(data: LiveData<T>, observer: (T) -> Unit) {
        data.observe(observerOwner) { observer(it) }
    }

    @JvmName("observeData")
    fun <T> LiveData<T>.observe(observer: (T) -> Unit) {
        observe(observerOwner) { observer(it) }
    }

    fun hasFocus(): Boolean = view?.hasFocus() == true

    open fun onCreateLoadingView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.view_future_state, container, false)

    open fun onCreateErrorView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.view_future_state, container, false)

    open fun onCreateEmptyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.view_future_state, container, false)

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val parent = FrameLayout(inflater.context)
        val binding = getGenericType<B>()
            .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, inflater, parent, false) as B
        mBinding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.fragment, this)
        // Bound now, so the listeners that onViewCreated sets are not replaced by the binding's.
        binding.executePendingBindings()
        val views = listOf(
            binding.root,
            onCreateLoadingView(inflater, parent, savedInstanceState),
            onCreateErrorView(inflater, parent, savedInstanceState),
            onCreateEmptyView(inflater, parent, savedInstanceState)
        )
        views.forEach { it?.let { view -> parent.addView(view, MATCH_PARENT, MATCH_PARENT) } }
        mState.observe(viewLifecycleOwner) { state ->
            val shown = when (state) {
                is ViewState.Loading -> views[1]
                is ViewState.Error -> views[2]
                is ViewState.Empty -> views[3]
                else -> views[0]
            }
            views.forEach { it?.isVisible = it == shown }
            if (shown == binding.root) {
                binding.root.post { initialFocus?.get(binding)?.requestFocus() }
            } else {
                shown?.let { bindStateView(it, state) }
            }
        }
        return parent
    }

    /**
     * Fills the plain state layout: progress for loading, title, message and one button per
     * action; the first action takes focus.
     */
    private fun bindStateView(view: View, state: ViewState) {
        view.findViewById<View>(android.R.id.progress)?.isVisible = state is ViewState.Loading
        view.findViewById<TextView>(android.R.id.text1)?.apply {
            text = state.title ?: state.titleResId.takeIf { it != 0 }?.let(::getText)
            isVisible = !text.isNullOrEmpty()
        }
        view.findViewById<TextView>(android.R.id.text2)?.apply {
            text = state.message ?: state.messageResId.takeIf { it != 0 }?.let(::getText)
            isVisible = !text.isNullOrEmpty()
        }
        val actions = view.findViewById<ViewGroup>(R.id.actions) ?: return
        actions.removeAllViews()
        state.actions.forEach { action ->
            actions.addView(Button(view.context).apply {
                text = action.title ?: getText(action.titleResId)
                setOnClickListener { action.onClick() }
            })
        }
        actions.post { actions.getChildAt(0)?.requestFocus() }
    }

    /** Hidden under another screen (as the profiles hide the main shell), its views take no focus. */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        (view as? ViewGroup)?.descendantFocusability =
            if (hidden) ViewGroup.FOCUS_BLOCK_DESCENDANTS else ViewGroup.FOCUS_BEFORE_DESCENDANTS
    }

    override fun onResume() {
        super.onResume()
        MainActivity.registerKeyEventDispatcher(this)
    }

    override fun onPause() {
        super.onPause()
        MainActivity.unregisterKeyEventDispatcher(this)
    }
}
