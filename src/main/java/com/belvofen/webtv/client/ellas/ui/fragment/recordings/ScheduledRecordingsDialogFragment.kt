/*
 * Shows a dialog for one recording that arrives through navigation arguments and lets the bound
 * layout remove that recording. The binding gets this fragment, so layout expressions can call
 * removeRecording. That call passes the recording id to the view model along with a callback that
 * closes the dialog.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasScheduledRecordingsDialogBinding
import com.belvofen.webtv.client.ellas.viewmodel.ScheduledRecordingsDialogViewModel

class ScheduledRecordingsDialogFragment : DialogFragment() {

    val args: ScheduledRecordingsDialogFragmentArgs by navArgs()
    val model: ScheduledRecordingsDialogViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // The window dims what lies behind it to 0.4, and its background is transparent, so it
            // paints no colour around the layout.
            window?.setDimAmount(0.4f)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    fun removeRecording() {
        // The dialog closes only when the view model calls the lambda. It stays open until then.
        model.removeRecording(args.recording.id) { dismiss() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The wrapper applies AppTheme_Ellas to this inflation only, whatever theme the host uses.
        val themedInflater = ContextThemeWrapper(inflater.context, R.style.AppTheme_Ellas)
            .let { inflater.cloneInContext(it) }
        return FragmentEllasScheduledRecordingsDialogBinding.inflate(themedInflater, container, false)
            .apply {
                // Tying the binding to the view lifecycle stops its observers when the dialog view
                // is destroyed.
                lifecycleOwner = viewLifecycleOwner
                fragment = this@ScheduledRecordingsDialogFragment
            }
            .root
    }
}
