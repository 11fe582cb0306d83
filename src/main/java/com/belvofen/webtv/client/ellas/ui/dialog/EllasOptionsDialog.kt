/*
 * Shows a list of text options in a dialog that fills the screen height, takes only its content's
 * width, sits at the end edge and dims what is behind it. The constructor inflates the layout,
 * submits the options to a RecyclerViewAdapter and calls postRequestFocus on the list. setOptions
 * submits a new list later. Each row switches font with focus, and a click dismisses the dialog
 * before running that option's callback.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.simple.util.postRequestFocus

class EllasOptionsDialog(
    context: Context, vararg options: Option
) : Dialog(context) {

    private val optionPresenter = object : ItemPresenter {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
            val view = inflater.inflate(R.layout.view_ellas_option, container, false)
            // Focused option is shown in the heavy font, the others in the book font
            val listener = View.OnFocusChangeListener { focusedView, hasFocus ->
                val font = ResourcesCompat
                    .getFont(context, if (hasFocus) R.font.avenir_heavy else R.font.avenir_book)
                (focusedView as TextView).typeface = font
            }
            view.onFocusChangeListener = listener
            // The listener fires only on later focus changes, so it is called once here to set the
            // font for the row's current state.
            listener.onFocusChange(view, view.isFocused)
            return view
        }

        override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
            (view as TextView).apply {
                val option = item as Option
                // Title order: a non-blank title wins, trimmed; otherwise a nonzero titleResId;
                // otherwise the text is cleared. For example, a title of "  " with a resource id
                // set shows the resource text.
                text = if (!option.title.isNullOrBlank()) option.title.trim()
                else if (option.titleResId != 0) context.getText(option.titleResId)
                else null
                setOnClickListener {
                    // The dialog closes first, and only then does the option's callback run.
                    dismiss()
                    option.onClick()
                }
            }
        }

        override fun canPresent(item: Any?): Boolean {
            // Only Option items are accepted, which the unchecked cast in onBindView relies on.
            return item is Option
        }
    }

    private val adapter = RecyclerViewAdapter(context, optionPresenter)

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_ellas_options)
        adapter.submit(options.toList())
        // If the layout has no view with this id, the adapter is never attached and no error is
        // raised.
        findViewById<RecyclerView>(R.id.options)?.let {
            it.adapter = adapter
            it.postRequestFocus()
        }
    }

    fun setOptions(vararg options: Option) {
        adapter.submit(options.toList())
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT)
            setGravity(Gravity.END)
            setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_ellas_dialog_options))
            setDimAmount(0.4f)
        }
    }

    /**
     * Give either a title or a titleResId; a titleResId of 0 means no resource.
     */
    data class Option(
        val title: CharSequence? = null,
        val titleResId: Int = 0,
        val onClick: () -> Unit
    )
}
