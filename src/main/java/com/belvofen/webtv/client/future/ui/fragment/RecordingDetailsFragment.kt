/*
 * Shows one recording's details in a themed dialog and reacts to its view model's events. The
 * layout is inflated through data binding and given this fragment, so it can call play() and read
 * the args and model. Observers registered in onCreate show a toast for errors and close the
 * dialog once the recording is deleted. Both playback and closing try the navigation controller
 * first and fall back to direct fragment handling if that fails.
 */
package com.belvofen.webtv.client.future.ui.fragment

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
import com.belvofen.webtv.client.databinding.FragmentFutureRecordingDetailsBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.RecordingPlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.RecordingPlaybackFragmentArgs
import com.belvofen.webtv.client.future.ui.viewmodel.RecordingDetailsViewModel
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.replace

class RecordingDetailsFragment : DialogFragment() {
    /**
     * Holds the recording that both playback paths in play() pass on unchanged.
     */
    val args: RecordingDetailsFragmentArgs by navArgs()
    val model: RecordingDetailsViewModel by viewModels()

    fun play() {
        // runCatching catches any failure from finding the controller or navigating, and only then
        // is the manual fallback built.
        runCatching {
            navigateSafe(
                findNavController(),
                RecordingDetailsFragmentDirections.actionRecordingDetailsToTvProgramRecordingPlayback(
                    args.recording,
                ),
            )
        }.onFailure {
            // Without a usable nav controller, show the playback screen directly
            val fragment = RecordingPlaybackFragment().apply {
                // The qualified this is needed because inside apply this is the playback fragment;
                // the bundle matches what the navigation action would deliver.
                arguments = RecordingPlaybackFragmentArgs(this@RecordingDetailsFragment.args.recording).toBundle()
            }
            replace(fragment)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers use the fragment, not the view, as lifecycle owner, so they stay registered
        // across view recreation.
        model.onError.observe(this) {
            // A detached fragment has no context, so the toast is skipped.
            context?.apply {
                Toast.makeText(this, it.findMessage(this), Toast.LENGTH_LONG).show()
            }
        }
        model.onRecordingDeleted.observe(this) {
            // If navigateUp fails, dismissAllowingStateLoss closes the dialog without throwing
            // when state is already saved.
            runCatching { findNavController().navigateUp() }.onFailure {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        super.onCreateDialog(savedInstanceState).apply {
            // Dims what is behind by 0.4 and clears the window background so the layout draws its
            // own shape.
            window?.setDimAmount(.4f)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // Inflating through this wrapper gives the dialog's views AppTheme_Future whatever theme
        // the host uses.
        val contextThemeWrapper = ContextThemeWrapper(inflater.context, R.style.AppTheme_Future)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        val binding = FragmentFutureRecordingDetailsBinding
            .inflate(localInflater, container, false).apply {
                // View-lifecycle ownership stops binding updates when the view is destroyed.
                lifecycleOwner = viewLifecycleOwner
                fragment = this@RecordingDetailsFragment
            }
        return binding.root
    }
}
