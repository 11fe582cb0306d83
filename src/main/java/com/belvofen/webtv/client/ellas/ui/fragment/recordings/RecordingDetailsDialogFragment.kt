/*
 * Shows one recording's details in a dialog with a transparent background, built from a
 * data-binding layout that receives this fragment so it can call play(). onCreate subscribes to
 * the view model's error and deletion events for the fragment's whole lifetime. onCreateView
 * subscribes to the confirmation state for the lifetime of each view. play opens playback for the
 * recording taken from the navigation arguments, then closes the dialog.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasRecordingDetailsBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.viewmodel.RecordingDetailsViewModel
import com.belvofen.webtv.client.repository.util.findMessage

class RecordingDetailsDialogFragment : DialogFragment() {
    val args: RecordingDetailsDialogFragmentArgs by navArgs()

    val model: RecordingDetailsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The owner is the fragment, not its view, so this can fire while no view exists; context
        // is null once the fragment is detached, and the early return skips the toast then.
        model.onError.observe(this) {
            val context = context ?: return@observe
            Toast.makeText(context, it.findMessage(context), Toast.LENGTH_LONG).show()
        }
        model.onRecordingDeleted.observe(this) {
            // dismiss() commits a fragment transaction, which throws once the host's state is
            // saved; the fallback still closes the dialog but accepts losing that state.
            runCatching {
                dismiss()
            }.onFailure {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // Dims the screen behind to 40% and clears the window background so only the layout's
            // own drawing shows.
            window?.setDimAmount(0.4f)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflater is cloned with the AppTheme_Ellas theme, so the dialog's views use that
        // theme whatever the host activity's theme is.
        return FragmentEllasRecordingDetailsBinding.inflate(inflater.cloneInContext(
            ContextThemeWrapper(inflater.context, R.style.AppTheme_Ellas)), container, false)
            .apply {
                lifecycleOwner = viewLifecycleOwner
                fragment = this@RecordingDetailsDialogFragment
                model.isConfirming.observe(viewLifecycleOwner) {
                    // Moves focus to the yes button when confirmation starts; false or null leaves
                    // focus where it is.
                    if (it == true) yes.requestFocus()
                }
            }
            .root
    }

    fun play() {
        findNavController().navigateSafe(RecordingDetailsDialogFragmentDirections
            .actionRecordingDetailsDialogFragmentToRecordingPlaybackFragment(args.recording))
        // The dialog is closed after the navigation call, so the playback screen replaces it
        // rather than opening beneath it.
        dismiss()
    }
}
