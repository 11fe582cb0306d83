/*
 * Shows a small overlay on an activity's content view, holding a message and an optional progress
 * indicator. The setters store their values and, while the overlay is shown, also apply them to
 * the live binding. show inflates the layout, applies the stored values and fades it in. hide
 * fades it out and only then removes it and drops the binding. A non-null binding therefore means
 * shown or still fading out, and show does nothing during that time.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.animation.Animator
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.StringRes
import androidx.annotation.UiThread
import androidx.core.view.isVisible

import com.belvofen.webtv.client.databinding.ViewOverlayToastBinding
import com.belvofen.webtv.client.simple.util.Convert

class OverlayToast {

    /**
     * Non-null from show until the end of hide's fade-out.
     */
    private var binding: ViewOverlayToastBinding? = null

    private var gravity: Int = Gravity.BOTTOM or Gravity.END
    /**
     * Default margin is 16 dp converted to pixels.
     */
    private var margin: Int = Convert.toPx(16f)
    private var message: CharSequence? = null
    /**
     * Each setMessage clears the other field, so only one of message and messageResId is set; show
     * uses message first.
     */
    @StringRes private var messageResId: Int? = null
    private var isProgressVisible: Boolean = false

    /**
     * True while the inflated root is attached to a parent.
     */
    val isShown: Boolean
        get() = binding?.root?.parent != null

    fun setGravity(gravity: Int) = apply {
        this.gravity = gravity
        // Replaces the live view's layout params so the new gravity applies at once.
        binding?.root?.layoutParams = createLayoutParams()
    }

    fun setMargin(margin: Int) = apply {
        this.margin = margin
        binding?.root?.layoutParams = createLayoutParams()
    }

    fun setMarginDp(margin: Float) = setMargin(Convert.toPx(margin))

    fun setMessage(message: CharSequence?) = apply {
        this.message = message
        messageResId = null

        binding?.message?.text = message
    }

    fun setMessage(@StringRes messageResId: Int) = apply {
        this.message = null
        this.messageResId = messageResId
        binding?.message?.setText(messageResId)
    }

    fun setIsProgressVisible(isVisible: Boolean) = apply {
        this.isProgressVisible = isVisible
        binding?.progress?.isVisible = isVisible
    }

    @UiThread
    fun show(activity: Activity) {
        // Also returns while a fade-out is still running, since binding is cleared only when it
        // ends.
        if (isShown || binding != null) {
            return
        }

        // Overlays the activity's content FrameLayout; the !! throws if that view is missing.
        val root = activity.findViewById<ViewGroup>(android.R.id.content)!!

        binding = ViewOverlayToastBinding.inflate(LayoutInflater.from(activity), root, false)
        // Starts fully transparent so the animation below fades it in.
        binding?.root?.alpha = 0f
        binding?.message?.text = message ?: messageResId?.let { activity.getText(it) }
        binding?.progress?.isVisible = isProgressVisible
        root.addView(binding?.root, createLayoutParams())
        binding?.root?.animate()?.alpha(1f)?.start()
    }

    @UiThread
    fun hide() {
        if (!isShown) {
            return
        }

        val context = binding?.root?.context

        // The inflated view's context is the activity passed to show; if it is not an Activity,
        // the overlay stays.
        if (context !is Activity) {
            return
        }

        val root = context.findViewById<ViewGroup>(android.R.id.content)!!

        binding?.root?.animate()?.alpha(0f)?.setListener(
            object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // Removal and clearing happen only after the fade ends, so show calls before
                    // then are ignored.
                    root.removeView(binding?.root)
                    binding = null
                }
            })?.start()
    }

    /**
     * Builds new params each call, with the same margin on all four sides.
     */
    private fun createLayoutParams() =
        FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = this@OverlayToast.gravity
            setMargins(margin, margin, margin, margin)
        }
}
