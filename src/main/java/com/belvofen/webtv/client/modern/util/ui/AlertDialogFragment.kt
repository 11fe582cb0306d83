/*
 * Shows a platform AlertDialog inside a DialogFragment, so the fragment manager handles showing
 * and dismissing it. The nested Builder is configured like a normal AlertDialog.Builder. Then
 * createFragment or one of the show methods hands the builder itself to a new fragment, and that
 * fragment's onCreateDialog calls create on it. The builder is held only in memory, so a fragment
 * recreated from saved state has nothing to build from and dismisses itself in onCreate. A
 * fragment made any other way than through the builder throws there.
 */
package com.belvofen.webtv.client.modern.util.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ListAdapter
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

class AlertDialogFragment: DialogFragment(), OnBackPressedDelegate {

    /**
     * Set only by Builder.createFragment right after construction, before the fragment is added;
     * it is not written to the saved Bundle.
     */
    private var builder: AlertDialog.Builder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every instance must come from createFragment; one restored from saved state has lost its
        // builder and closes itself, any other instance throws here.
        if (builder == null) {
            // dismissAllowingStateLoss is used so that the dismissal does not fail even if state
            // has already been saved.
            if (savedInstanceState != null) {
                dismissAllowingStateLoss()
                return
            }
            throw IllegalStateException("No alert specified")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Each call builds a new AlertDialog from the same builder settings. The DialogFragment
        // fallback only keeps the result non-null for the restored case, which onCreate has
        // already asked to dismiss.
        return builder?.create() ?: super.onCreateDialog(savedInstanceState)
    }

    /**
     * Every setter override calls the platform setter and returns this typed as Builder. A chain
     * such as Builder(context).setTitle(t).setMessage(m).show(fm) therefore still ends on this
     * class and can reach createFragment and show.
     */
    class Builder(context: Context) : AlertDialog.Builder(context) {

        companion object {
            /**
             * Default tag for both show overloads, so fragments shown without an explicit tag all
             * share it.
             */
            const val TAG = "AlertDialogFragment"
        }

        override fun setCursor(
            cursor: Cursor?,
            listener: DialogInterface.OnClickListener?,
            labelColumn: String?
        ): Builder {
            super.setCursor(cursor, listener, labelColumn)
            return this
        }

        override fun setIconAttribute(attrId: Int): Builder {
            super.setIconAttribute(attrId)
            return this
        }

        override fun setPositiveButton(
            textId: Int,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            super.setPositiveButton(textId, listener)
            return this
        }

        override fun setPositiveButton(
            text: CharSequence?,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            super.setPositiveButton(text, listener)
            return this
        }

        override fun setIcon(iconId: Int): Builder {
            super.setIcon(iconId)
            return this
        }

        override fun setIcon(icon: Drawable?): Builder {
            super.setIcon(icon)
            return this
        }

        override fun setCustomTitle(customTitleView: View?): Builder {
            super.setCustomTitle(customTitleView)
            return this
        }

        override fun setCancelable(cancelable: Boolean): Builder {
            super.setCancelable(cancelable)
            return this
        }

        override fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener?): Builder {
            super.setOnCancelListener(onCancelListener)
            return this
        }

        /**
         * Items come from an array resource id here and from an in-memory array in the overload
         * below; in both cases the listener receives the clicked position.
         */
        override fun setItems(itemsId: Int, listener: DialogInterface.OnClickListener?): Builder {
            super.setItems(itemsId, listener)
            return this
        }

        override fun setItems(items: Array<out CharSequence>?, listener: DialogInterface.OnClickListener?): Builder {
            super.setItems(items, listener)
            return this
        }

        override fun create(): AlertDialog {
            // Called by onCreateDialog each time the fragment needs a dialog; the override adds no
            // behavior and keeps the AlertDialog return type.
            return super.create()
        }

        override fun setNegativeButton(textId: Int, listener: DialogInterface.OnClickListener?): Builder {
            super.setNegativeButton(textId, listener)
            return this
        }

        override fun setNegativeButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): Builder {
            super.setNegativeButton(text, listener)
            return this
        }

        override fun setNeutralButton(textId: Int, listener: DialogInterface.OnClickListener?): Builder {
            super.setNeutralButton(textId, listener)
            return this
        }

        override fun setNeutralButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): Builder {
            super.setNeutralButton(text, listener)
            return this
        }

        override fun setTitle(titleId: Int): Builder {
            super.setTitle(titleId)
            return this
        }

        override fun setTitle(title: CharSequence?): Builder {
            super.setTitle(title)
            return this
        }

        override fun setMessage(messageId: Int): Builder {
            super.setMessage(messageId)
            return this
        }

        override fun setMessage(message: CharSequence?): Builder {
            super.setMessage(message)
            return this
        }

        override fun setOnKeyListener(onKeyListener: DialogInterface.OnKeyListener?): Builder {
            super.setOnKeyListener(onKeyListener)
            return this
        }

        override fun setView(layoutResId: Int): Builder {
            super.setView(layoutResId)
            return this
        }

        override fun setView(view: View?): Builder {
            super.setView(view)
            return this
        }

        /**
         * The platform setter is deprecated; the annotations keep this override matching it
         * without a warning.
         */
        @Deprecated("")
        @Suppress("DEPRECATION")
        override fun setInverseBackgroundForced(useInverseBackground: Boolean): Builder {
            super.setInverseBackgroundForced(useInverseBackground)
            return this
        }

        override fun setAdapter(adapter: ListAdapter?, listener: DialogInterface.OnClickListener?): Builder {
            super.setAdapter(adapter, listener)
            return this
        }

        override fun setMultiChoiceItems(itemsId: Int, checkedItems: BooleanArray?, listener: DialogInterface.OnMultiChoiceClickListener?): Builder {
            // Each entry of checkedItems gives the initial checked state of the item at the same
            // position.
            super.setMultiChoiceItems(itemsId, checkedItems, listener)
            return this
        }

        override fun setMultiChoiceItems(items: Array<out CharSequence>?, checkedItems: BooleanArray?, listener: DialogInterface.OnMultiChoiceClickListener?): Builder {
            super.setMultiChoiceItems(items, checkedItems, listener)
            return this
        }

        override fun setMultiChoiceItems(
            cursor: Cursor?,
            isCheckedColumn: String?,
            labelColumn: String?,
            listener: DialogInterface.OnMultiChoiceClickListener?
        ): Builder {
            super.setMultiChoiceItems(cursor, isCheckedColumn, labelColumn, listener)
            return this
        }

        override fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?): Builder {
            super.setOnDismissListener(onDismissListener)
            return this
        }

        override fun setSingleChoiceItems(itemsId: Int, checkedItem: Int, listener: DialogInterface.OnClickListener?): Builder {
            // checkedItem is the position of the item shown as selected when the dialog opens.
            super.setSingleChoiceItems(itemsId, checkedItem, listener)
            return this
        }

        override fun setSingleChoiceItems(
            cursor: Cursor?,
            checkedItem: Int,
            labelColumn: String?,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            super.setSingleChoiceItems(cursor, checkedItem, labelColumn, listener)
            return this
        }

        override fun setSingleChoiceItems(
            items: Array<out CharSequence>?,
            checkedItem: Int,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            super.setSingleChoiceItems(items, checkedItem, listener)
            return this
        }

        override fun setSingleChoiceItems(
            adapter: ListAdapter?,
            checkedItem: Int,
            listener: DialogInterface.OnClickListener?
        ): Builder {
            super.setSingleChoiceItems(adapter, checkedItem, listener)
            return this
        }

        override fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener?): Builder {
            super.setOnItemSelectedListener(listener)
            return this
        }

        fun createFragment(): AlertDialogFragment {
            // The fragment keeps a reference to this same builder, so later setter calls change
            // any dialog the fragment creates afterwards.
            return AlertDialogFragment().also { it.builder = this }
        }

        fun show(fm: FragmentManager, tag: String = TAG): AlertDialogFragment? {
            // DialogFragment.show commits a transaction, which throws once state is saved. In that
            // case nothing is shown and null is returned for the caller to handle.
            if (fm.isDestroyed || fm.isStateSaved) {
                return null
            }
            return createFragment()
                .also { it.show(fm, tag) }
        }

        fun show(transaction: FragmentTransaction, tag: String = TAG): AlertDialogFragment {
            // There is no state check here: DialogFragment.show adds the fragment to the given
            // transaction and commits it, so the caller must pick a moment when that is allowed.
            return createFragment()
                .also { it.show(transaction, tag) }
        }
    }
}
