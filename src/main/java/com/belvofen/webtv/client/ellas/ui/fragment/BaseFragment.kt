/*
 * Base class for fragments that show the content, loading, error or empty view inside one
 * FrameLayout, chosen by a State held in LiveData. onCreateView builds every view up front,
 * inflating the content view from the fragment's generic binding type. An observer of the state
 * then swaps the FrameLayout's child and runs the optional enter and exit animations. The loading,
 * error and empty views get their texts plus an actions list drawn by a shared presenter, then
 * focus their first action shortly after drawing. Between onStart and onStop the fragment is
 * registered with MainActivity for key events, and it offers helpers for D-pad navigation and
 * scroll animation.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.KeyEvent
import android.view.KeyEvent.ACTION_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.leanback.widget.BaseGridView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.util.indices
import com.belvofen.webtv.client.ellas.util.scrollYAnimator
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.repository.util.ApiException
import com.google.android.material.progressindicator.LinearProgressIndicator
import kotlin.math.max
import kotlin.reflect.KProperty1

/**
 * initialState is the first value of the state LiveData and also what the getter returns while
 * that value is null.
 */
abstract class BaseFragment<B : ViewDataBinding>(private val initialState: State = State.Content) :
  Fragment(), MainActivity.KeyEventDispatcher {

  // region fields

  private lateinit var mBinding: B
  private val mState = MutableLiveData(initialState)
  /**
   * Built lazily with no callbacks, so action rows are only displayed. One instance serves the
   * adapters of the loading, error and empty views.
   */
  private val actionPresenter by lazy {
    ActionPresenterBuilder()
      .build()
  }
  /**
   * Assigned only by the two animateScroll methods.
   */
  private lateinit var animator: ObjectAnimator

  // endregion

  protected open val stateEnterAnimation: Animation? = null
  /**
   * Without an exit animation, the old state view is removed at once. Without an enter animation,
   * the new one just appears.
   */
  protected open val stateExitAnimation: Animation? = null

  /**
   * Binding property whose view is focused in onResume. Null leaves focus alone.
   */
  protected open val defaultFocus: KProperty1<B, View>? = null

  protected open val shouldShowMainMenu = true

  // region variables

  var state: State
    get() = mState.value ?: initialState
    /**
     * postValue delivers the value on the main thread later, so reading state right after setting
     * it can still return the previous value. The JVM name keeps this setter from clashing with
     * setState below, which has the same signature.
     */
    @JvmName("postState") set(value) = mState.postValue(value)

  fun setState(state: State) { this.state = state }

  val binding: B
    get() = mBinding

  private val isRtl get() = resources.getBoolean(R.bool.is_right_to_left)

  /**
   * Start-side D-pad key: RIGHT when the is_right_to_left resource is true, otherwise LEFT.
   */
  val keyCodeStart get() = if (isRtl) KEYCODE_DPAD_RIGHT else KEYCODE_DPAD_LEFT

  /**
   * viewLifecycleOwner throws while the fragment has no view. Falling back to the fragment keeps
   * observe usable outside the view's lifetime.
   */
  private val mLifecycleOwner: LifecycleOwner get() = runCatching { viewLifecycleOwner }.getOrDefault(this)

  // endregion

  // region functions

  protected open fun onBindingCreated(binding: B, savedInstanceState: Bundle?) {
  }

  /**
   * While a view exists, observers follow the view lifecycle, so they are removed when the view is
   * destroyed.
   */
  fun <T> LiveData<T>.observe(observer: (T) -> Unit) {
    observe(mLifecycleOwner, observer)
  }

  /**
   * The JVM name avoids a signature clash with the extension above, which compiles to the same
   * parameter types.
   */
  @JvmName("observeLiveData")
  fun <T> observe(liveData: LiveData<T>, observer: (T) -> Unit) = liveData.observe(observer)

  /**
   * mBinding is private and only this implementation assigns it. An override that skips super
   * leaves the binding getter and onResume reading an uninitialised lateinit.
   */
  protected open fun onCreateContentBinding(
    inflater: LayoutInflater,
    root: ViewGroup,
    savedInstanceState: Bundle?,
  ): B {
    // Finds the binding class from the fragment's generic argument and calls its static inflate
    // with attachToRoot false, because the state observer attaches the root itself.
    val inflateMethod = FutureUtils.getGenericType<B>(this)
      .getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
    if (!inflateMethod.isAccessible) {
      inflateMethod.isAccessible = true
    }
    val contentBinding = inflateMethod.invoke(null, inflater, root, false) as B
    mBinding = contentBinding
    with(contentBinding) {
      lifecycleOwner = viewLifecycleOwner
      onBindingCreated(this, savedInstanceState)
    }
    return contentBinding
  }

  protected open fun onCreateLoadingView(
    inflater: LayoutInflater,
    root: ViewGroup,
    savedInstanceState: Bundle?,
  ): View? {
    return inflater.inflate(R.layout.view_ellas_loading, root, false)
  }

  protected open fun onCreateErrorView(
          inflater: LayoutInflater,
          root: ViewGroup,
          savedInstanceState: Bundle?,
  ): View? {
    return inflater.inflate(R.layout.view_ellas_error, root, false)
  }

  protected open fun onCreateEmptyView(
          inflater: LayoutInflater,
          root: ViewGroup,
          savedInstanceState: Bundle?,
  ): View? {
    return inflater.inflate(R.layout.view_ellas_empty, root, false)
  }

  override fun onCreateView(
          inflater: LayoutInflater,
          container: ViewGroup?,
          savedInstanceState: Bundle?
  ): View {

    // Every state view is inflated once here and reused across state changes. The FrameLayout
    // shows one of them at a time.
    val parent = FrameLayout(inflater.context)
    val loadingView = onCreateLoadingView(inflater, parent, savedInstanceState)
    val errorView = onCreateErrorView(inflater, parent, savedInstanceState)
    val emptyView = onCreateEmptyView(inflater, parent, savedInstanceState)
    val contentView = onCreateContentBinding(inflater, parent, savedInstanceState).root

    with(contentView) {
        if (this is ViewGroup) {
            // Take focus only when no descendant takes it
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        }

        // Each state view is made focusable so focus has somewhere to land when the shown view has
        // no focusable children.
        if (!isFocusable) {
            isFocusable = true
        }
    }

    if (loadingView != null) {
      with(loadingView) {
        if (!isFocusable) {
          isFocusable = true
        }
      }
    }
    if (errorView != null) {
      with(errorView) {
        if (!isFocusable) {
          isFocusable = true
        }
      }
    }

    if (emptyView != null) {
      with(emptyView) {
        if (!isFocusable) {
          isFocusable = true
        }
      }
    }

    with(parent) {
        // Take focus only when no descendant takes it
      descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
    }

    // Each emission starts removing the current first child and adds the view for the new state.
    // If the factory for that state returned null, nothing is added.
    FutureUtils.distinctUntilChanged(mState).observe(viewLifecycleOwner) { state ->
      val currentView = parent.getChildAt(0)

      if (currentView != null) {
        parent.removeViewWithAnimation(currentView)
      }

      when (state) {
        State.Content ->
          contentView
        is State.Error ->
          errorView
            ?.bindErrorView(state)
        is State.Loading ->
          loadingView
            ?.bindLoadingView(state)
        is State.Empty ->
          emptyView
            ?.bindEmptyView(state)
      }
        ?.also { newView ->
          if (currentView == null) {
            // The first emission finds the frame empty, so the view is added without the enter
            // animation.
            parent.addView(newView, MATCH_PARENT, MATCH_PARENT)
          } else {
            parent.addViewWithAnimation(newView)
          }
        }

    }

    return parent
  }

  /**
   * The RecyclerViewAdapter is created once and reused, and the state's actions are submitted on
   * every bind. After the next pre-draw, it waits 100 ms and focuses the first laid-out action
   * child, if any.
   */
  private fun View.bindEmptyView(state: State.Empty): View {
      val txtMessage = findViewById<TextView>(android.R.id.text1)
      val actionsView = findViewById<RecyclerView>(R.id.actions)
      var actions = actionsView?.adapter as? RecyclerViewAdapter
      if (actions == null) {
          actions = RecyclerViewAdapter(context, actionPresenter)
          actionsView?.adapter = actions
      }
      actions.submit(state.actions)
      txtMessage?.apply {
          text = state.message
      }
      doOnPreDraw {
          postDelayed({
              actionsView?.getChildAt(0)?.requestFocus()
          }, 100)
      }
      return this
  }

  private fun View.bindErrorView(state: State.Error): View {
    val txtTitle = findViewById<TextView>(android.R.id.text1)
    val txtCode = findViewById<TextView?>(android.R.id.text2)
    val txtCodeFixed = findViewById<TextView>(R.id.text3)
    val actionsView = findViewById<RecyclerView>(R.id.actions)
    var actions = actionsView?.adapter as? RecyclerViewAdapter
    if (actions == null) {
      actions = RecyclerViewAdapter(context, actionPresenter)
      actionsView?.adapter = actions
    }
    actions.submit(state.actions)
    txtTitle?.apply {
      text = state.title
    }
    txtCode?.apply {
      text = state.cause?.toString()
    }
    // The title is hidden when blank, and the cause line is hidden when there is no cause.
    txtTitle?.apply {
      isVisible = state.title.isNotBlank()
    }
    txtCode?.apply {
      isVisible = state.cause != null
    }
    // The code line shows only when ApiException.get yields a code for the cause. The 0 default
    // only fills the format argument while the line is hidden.
    txtCodeFixed?.apply {
      val apiException = ApiException.get(state.cause)
      val code = apiException?.code
      text = getString(R.string.error_code_x, code ?: 0)
      isVisible = code != null
    }
    doOnPreDraw {
      postDelayed({
        actionsView?.getChildAt(0)?.requestFocus()
      }, 100)
    }
    return this
  }

  /**
   * Key events reach this fragment only between onStart and onStop.
   */
  override fun onStart() {
    super.onStart()
    MainActivity.registerKeyEventDispatcher(this)
  }

  override fun onResume() {
    super.onResume()
    // The return leaves onResume when there is no view. The target view is made focusable first so
    // requestFocus can take effect, after the next pre-draw plus 100 ms.
    defaultFocus?.also { prop ->
        val view = this@BaseFragment.view ?: return
        view.doOnPreDraw {
            it.postDelayed({
                prop.get(mBinding).apply {
                    if (!isFocusable) {
                        isFocusable = true
                    }
                    requestFocus()
                }
            }, 100)
        }
    }
  }

  override fun onStop() {
    super.onStop()
    MainActivity.unregisterKeyEventDispatcher(this)
  }

  private fun View.bindLoadingView(state: State.Loading): View {
      val txtTitle = findViewById<TextView>(android.R.id.text1)
      val txtMessage = findViewById<TextView>(android.R.id.text2)
      val progressBar = findViewById<LinearProgressIndicator>(android.R.id.progress)

      val actionsView = findViewById<RecyclerView>(R.id.actions)
      var actions = actionsView?.adapter as? RecyclerViewAdapter
      if (actions == null) {
          actions = RecyclerViewAdapter(context, actionPresenter)
          actionsView?.adapter = actions
      }
      actions.submit(state.actions)
      txtTitle?.apply {
          text = state.title
      }
      txtMessage?.apply {
          text = state.message
      }
      // A negative max makes the bar indeterminate, with max clamped to 0. Example: max -1 gives
      // max 0 and an indeterminate bar, while max 100 with progress 40 shows 40 of 100.
      progressBar?.apply {
          this.max = max(0, state.max)
          this.progress = state.progress
          this.isIndeterminate = state.max < 0
      }

      txtTitle?.apply {
          isVisible = state.title.isNotBlank()
      }
      txtMessage?.apply {
          isVisible = state.message.isNotBlank()
      }

      doOnPreDraw {
        postDelayed({
                actionsView?.getChildAt(0)?.requestFocus()
            }, 100)
      }
      return this
  }

  protected fun BaseGridView.shouldOpenMainMenu(event: KeyEvent, columnCount: Int): Boolean {
    // True only on a keyCodeStart press while the selection is in the first column. With columnCount 4,
    // that means positions 0, 4, 8 and so on.
    return selectedPosition % columnCount == 0 && event.action == KeyEvent.ACTION_DOWN && event.keyCode == keyCodeStart
  }

  /**
   * Each focused call assigns a new animator and starts it. An unfocused call cancels whichever
   * animator was assigned last.
   */
  fun animateScroll(isFocused: Boolean, view: View, target: Int, mode: Int) {
    if(isFocused){
        animator = view.scrollYAnimator(
            target,
            15000L,
            mode
        )
        animator.start()
    }else{
        animator.cancel()
    }
  }

    /**
     * Cancels any animator already assigned, checked with isInitialized, before starting a new one
     * toward target.
     */
    fun animateScroll(view: View, target: Int, mode: Int) {
        if(::animator.isInitialized){
            animator.cancel()
        }
        animator = view.scrollYAnimator(
            target,
            15000L,
            mode
        )
        animator.start()
    }

    /**
     * The remainder counts the items in an incomplete last row, and lastIndex holds the item
     * count. Example: 10 items with spanCount 4 give remainder 2 and lastIndex 10. A D-pad down
     * press on a position in the set returned by indices(2, 10, 4) then scrolls to position 9.
     */
    fun setFocusOnLastRowElements(spanCount: Int, keyEvent: KeyEvent, grid: RecyclerView){
        val child = grid.focusedChild
        val additionlItemCount = grid.layoutManager?.itemCount?.rem(spanCount)
        val lastIndex = grid.layoutManager?.itemCount
        if(lastIndex != null && additionlItemCount != null && child != null){
            val indices = indices(additionlItemCount, lastIndex, spanCount)
            val position = grid.layoutManager?.getPosition(child)
            if (position in indices && keyEvent.action == ACTION_DOWN && keyEvent.keyCode == KEYCODE_DPAD_DOWN) {
                grid.layoutManager?.scrollToPosition(lastIndex -1)
            }
            grid.layoutManager?.findViewByPosition(lastIndex - 1)
        }
    }

  /**
   * The new view is added above any view still running its exit animation, then its enter
   * animation starts.
   */
  private fun ViewGroup.addViewWithAnimation(view: View) {
    addView(view, MATCH_PARENT, MATCH_PARENT)
    stateEnterAnimation?.also(view::startAnimation)
  }

  /**
   * With an exit animation, the view stays in the group until the animation ends and the listener
   * removes it. Without one, it is removed at once.
   */
  private fun ViewGroup.removeViewWithAnimation(view: View) {
    stateExitAnimation?.also {
      it.setAnimationListener(RemoveViewAnimationListener(this, view))
      view.startAnimation(it)
    } ?: this.removeView(view)
  }

  // endregion

  private class RemoveViewAnimationListener(private val group: ViewGroup, private val view: View): Animation.AnimationListener{
    override fun onAnimationStart(animation: Animation?) {
    }
    /**
     * Removes the outgoing view only once its exit animation has finished.
     */
    override fun onAnimationEnd(animation: Animation?) {
      group.removeView(view)
    }
    override fun onAnimationRepeat(animation: Animation?) {
    }
  }
}
