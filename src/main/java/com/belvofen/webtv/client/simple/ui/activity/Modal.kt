/*
 * Shows a themed dialog with a coloured divider, an optional icon and title, a message and up to
 * three buttons. Builder collects the settings, and show() builds a Modal, applies cancellability,
 * displays it and returns a Closeable that dismisses it. A button appears only when its label is
 * non-null, and a click dismisses the dialog before running the button's callback. The first
 * visible button, checked in positive, neutral, negative order, gets focus. Because dismiss() is
 * overridden, onDismiss runs on every dismiss call, including calls made by the buttons and by the
 * Closeable.
 */
package com.belvofen.webtv.client.simple.ui.activity

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Window

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.DialogModalBinding
import com.belvofen.webtv.client.simple.util.getDrawableCompat
import com.belvofen.webtv.client.simple.util.postRequestFocus

import java.io.Closeable

class Modal(
    context: Context,
    color: Int,
    icon: Drawable?,
    title: CharSequence?,
    message: CharSequence?,
    positiveButton: (() -> Unit)?,
    positiveLabel: CharSequence?,
    neutralButton: (() -> Unit)?,
    neutralLabel: CharSequence?,
    negativeButton: (() -> Unit)?,
    negativeLabel: CharSequence?,
    private val onDismiss: (() -> Unit)?
) : AppCompatDialog(context, R.style.AppTheme_Simple_Alert) {

    init {
        // Must come before setContentView, because window features have to be requested before any
        // content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = DialogModalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.divider.setBackgroundColor(color)
        // The icon is drawn at the start side of the title text, so a null icon leaves the title
        // without an image.
        binding.titleText.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        binding.titleText.text = title
        binding.messageText.text = message
        binding.button1.text = positiveLabel
        // dismiss() runs first, so onDismiss fires before the button's own callback.
        binding.button1.setOnClickListener {
            dismiss()
            positiveButton?.invoke()
        }
        // Visibility depends only on the label: a button with a callback but a null label stays
        // hidden.
        binding.button1.isVisible = positiveLabel != null
        if (positiveLabel != null) {
            binding.button1.postRequestFocus()
        }
        binding.button2.text = neutralLabel
        binding.button2.setOnClickListener {
            dismiss()
            neutralButton?.invoke()
        }
        binding.button2.isVisible = neutralLabel != null
        // Neutral takes focus only when no positive button is shown, and negative below only when
        // neither of the others is shown. For example, with labels for only neutral and negative,
        // neutral gets focus.
        if (positiveLabel == null && neutralLabel != null) {
            binding.button2.postRequestFocus()
        }
        binding.button3.text = negativeLabel
        binding.button3.setOnClickListener {
            dismiss()
            negativeButton?.invoke()
        }
        binding.button3.isVisible = negativeLabel != null
        if (positiveLabel == null && neutralLabel == null && negativeLabel != null) {
            binding.button3.postRequestFocus()
        }
    }

    override fun dismiss() {
        super.dismiss()
        onDismiss?.invoke()
    }

    class Builder(private val context: Context) {
        @ColorInt
        private var color = 0

        private var icon: Drawable? = null
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var positiveButton: (() -> Unit)? = null
        private var positiveLabel: CharSequence? = null
        private var neutralButton: (() -> Unit)? = null
        private var neutralLabel: CharSequence? = null
        private var negativeButton: (() -> Unit)? = null
        private var negativeLabel: CharSequence? = null
        /**
         * Handed to setCancelable in show(); true unless changed.
         */
        private var cancellable: Boolean = true
        private var onDismiss: (() -> Unit)? = null

        /**
         * Every call builds and shows a new Modal from the current settings, so one Builder can
         * show several dialogs.
         */
        fun show(): Closeable {
            val dialog = Modal(
                context,
                color,
                icon,
                title,
                message,
                positiveButton,
                positiveLabel,
                neutralButton,
                neutralLabel,
                negativeButton,
                negativeLabel,
                onDismiss
            )
            dialog.setCancelable(cancellable)
            dialog.show()
            // Lets the caller close the dialog without holding the Modal. Closing goes through the
            // overridden dismiss, so onDismiss runs.
            return Closeable {
                dialog.dismiss()
            }
        }

        fun setColor(@ColorInt color: Int): Builder {
            this.color = color
            return this
        }

        /**
         * The resource is turned into a colour int once, at call time, and only that int is
         * stored.
         */
        fun setColorRes(@ColorRes colorRes: Int): Builder {
            return setColor(ContextCompat.getColor(context, colorRes))
        }

        fun setIcon(icon: Drawable?): Builder {
            this.icon = icon
            return this
        }

        fun setIcon(@DrawableRes icon: Int): Builder {
            return setIcon(context.getDrawableCompat(icon))
        }

        fun setTitle(title: CharSequence?): Builder {
            this.title = title
            return this
        }

        fun setTitle(@StringRes title: Int): Builder {
            return setTitle(context.getString(title))
        }

        fun setMessage(message: CharSequence?): Builder {
            this.message = message
            return this
        }

        /**
         * getString fills args into the resource's format placeholders, e.g. one argument for a
         * single %1$s.
         */
        fun setMessage(@StringRes message: Int, vararg args: Any): Builder {
            return setMessage(context.getString(message, *args))
        }

        /**
         * onClick defaults to a no-op, so a label alone gives a button that only dismisses the
         * dialog.
         */
        fun setPositiveButton(label: CharSequence?, onClick: () -> Unit = {}): Builder {
            positiveButton = onClick
            positiveLabel = label
            return this
        }

        fun setPositiveButton(@StringRes label: Int, onClick: () -> Unit = {}): Builder {
            return setPositiveButton(context.getString(label), onClick)
        }

        fun setNegativeButton(label: CharSequence?, onClick: () -> Unit = {}): Builder {
            negativeButton = onClick
            negativeLabel = label
            return this
        }

        fun setNegativeButton(@StringRes label: Int, onClick: () -> Unit = {}): Builder {
            return setNegativeButton(context.getString(label), onClick)
        }

        fun setNeutralButton(label: CharSequence?, onClick: () -> Unit = {}): Builder {
            neutralButton = onClick
            neutralLabel = label
            return this
        }

        fun setNeutralButton(@StringRes label: Int, onClick: () -> Unit = {}): Builder {
            return setNeutralButton(context.getString(label), onClick)
        }

        fun setCancellable(cancellable: Boolean): Builder {
            this.cancellable = cancellable
            return this
        }

        fun onDismiss(onDismiss: () -> Unit): Builder {
            this.onDismiss = onDismiss
            return this
        }
    }
}
