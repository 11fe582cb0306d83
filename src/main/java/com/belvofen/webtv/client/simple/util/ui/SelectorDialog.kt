/*
 * Shows a list of choices in a dialog pinned to the end edge of the screen, spanning its full
 * height and about a fifth of its width. Title and options are collected through chained setters
 * that may run before or after the view exists. When the view is already built, each setter also
 * updates the view directly. onCreateView renders the stored title and options through an inline
 * RecyclerView adapter that reads the shared options list. Tapping a row runs that option's
 * callback and then dismisses the dialog, and the callback given to onDismiss runs from onDestroy.
 */
package com.belvofen.webtv.client.simple.util.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.DeviceRepository

class SelectorDialog : DialogFragment() {
    data class Option(
        val title: CharSequence? = null,
        @StringRes val titleRes: Int = 0,
        val onClick: () -> Unit = {}
    ) {
        // A literal title wins over titleRes, and titleRes 0 means no resource, so an option with
        // neither yields null.
        fun getTitle(context: Context) = title ?: (if (titleRes != 0) context.getString(titleRes) else null)
    }

    private var title: CharSequence? = null
    @StringRes
    private var titleRes: Int = 0
    /**
     * Shared with the adapter below, which reads it by position, so items are only appended and
     * the adapter is told of each insert.
     */
    private val options = ArrayList<Option>()

    /**
     * Runs from onDestroy, so it fires whenever the fragment is destroyed, not only after an
     * option is picked.
     */
    private var onDismiss = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_selector, container, false)
        // Uses the same precedence as Option.getTitle: a CharSequence title set earlier hides any
        // titleRes.
        view.findViewById<TextView>(R.id.title)!!.text = title ?: (if (titleRes != 0) getString(titleRes) else null)
        view.findViewById<RecyclerView>(R.id.options)!!.apply {
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val view = inflater.inflate(R.layout.presenter_option, parent, false)
                    return object : RecyclerView.ViewHolder(view) {}
                }

                override fun getItemCount() = options.size

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val option = options[position]
                    holder.itemView.findViewById<TextView>(android.R.id.text1)!!.text = option.getTitle(holder.itemView.context)
                    holder.itemView.setOnClickListener {
                        option.onClick()
                        // The option callback runs first, then the dialog is removed with
                        // dismissAllowingStateLoss, so a tap after state is saved still dismisses.
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
        return view
    }

    fun onDismiss(action: () -> Unit): SelectorDialog {
        onDismiss = action
        return this
    }

    override fun onDestroy() {
        super.onDestroy()
        onDismiss.invoke()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        super.onCreateDialog(savedInstanceState).also { dialog ->
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setWindowAnimations(R.style.selector_dialog_animations)
        }

    override fun onResume() {
        super.onResume()
        val dialog = dialog
        dialog?.window?.attributes?.apply {
            // The width is a fixed fraction of the screen width, e.g. 1920 px × 0.2224 = 427.008,
            // truncated to 427 px.
            width = (DeviceRepository.getScreenWidth() * 0.2224f).toInt()
            height = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.END
        }?.let {
            // The attributes are assigned back so the window applies the changed size and gravity.
            dialog?.window?.attributes = it
        }
    }

    fun setTitle(title: CharSequence?): SelectorDialog {
        this.title = title
        // Before the view exists this only stores the value, and onCreateView applies it later.
        view?.findViewById<TextView>(R.id.title)?.text = title
        return this
    }

    fun setTitle(@StringRes title: Int): SelectorDialog {
        titleRes = title
        view?.findViewById<TextView>(R.id.title)?.setText(title)
        return this
    }

    fun addOption(label: CharSequence, onClick: () -> Unit): SelectorDialog {
        options.add(Option(title = label, onClick = onClick))
        // Notifies the adapter at the new last index, e.g. the third option gives 2. Before
        // onCreateView this is a no-op, since the adapter reads the full list when it is created.
        view?.findViewById<RecyclerView>(R.id.options)?.adapter?.notifyItemInserted(options.size - 1)
        return this
    }

    fun addOption(@StringRes label: Int, onClick: () -> Unit): SelectorDialog {
        options.add(Option(titleRes = label, onClick = onClick))
        view?.findViewById<RecyclerView>(R.id.options)?.adapter?.notifyItemInserted(options.size - 1)
        return this
    }

    fun show(fm: FragmentManager) {
        // Showing is silently skipped once the manager is destroyed or has saved state. The class
        // name is used as the fragment tag.
        if (!fm.isDestroyed && !fm.isStateSaved) {
            show(fm, javaClass.name)
        }
    }
}
