/*
 * Shows a list of tappable options in a title-less dialog pinned to the screen's end edge at full
 * height. Options go to a RecyclerViewAdapter, whose presenter inflates one themed button per
 * option and labels it. Tapping a button dismisses the dialog, then runs that option's callback,
 * and setOptions replaces the list later.
 */
package com.belvofen.webtv.client.future.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.annotation.StringRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

class OptionsDialog(context: Context, vararg options: Option) : Dialog(context) {

    private val optionPresenter = object : ItemPresenter {
        override fun canPresent(item: Any?) = item is Option

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            // Layers AppTheme_Future over the inflater's context, so each button takes that
            // theme's style.
            return inflater.cloneInContext(ContextThemeWrapper(inflater.context, R.style.AppTheme_Future))
                .inflate(R.layout.view_future_option, container, false)
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            with(view as Button) {
                val item = item as Option
                // A non-blank title wins and is trimmed, so "  Play " shows "Play"; otherwise a
                // nonzero resource id is used, and with neither the button has no text.
                text = when {
                    !item.title.isNullOrBlank() -> item.title.trim()
                    item.titleResId != 0 -> context.getText(item.titleResId)
                    else -> null
                }
                setOnClickListener {
                    dismiss()
                    item.onClick.invoke()
                }
            }
        }
    }

    private val adapter = RecyclerViewAdapter(context, optionPresenter)

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_future_options)
        adapter.submit(options.toList())

        // Runs after setContentView, since the RecyclerView only exists once the layout is
        // inflated; if it is missing, no adapter is attached.
        findViewById<RecyclerView>(R.id.options)?.let { it.adapter = adapter }
    }

    fun setOptions(vararg options: Option) {
        adapter.submit(options.toList())
    }

    override fun onStart() {
        super.onStart()

        // Applied in onStart, so width wraps the list and height fills the screen.
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        params?.gravity = Gravity.END
        window?.attributes = params
    }

    data class Option(
        val title: CharSequence? = null,
        @StringRes
        val titleResId: Int = 0,
        val onClick: () -> Unit,
    ) {
        /**
         * Takes only a resource id; title stays null, so the id supplies the label.
         */
        constructor(@StringRes titleRes: Int, onClick: () -> Unit) : this(null, titleRes, onClick)
    }
}
