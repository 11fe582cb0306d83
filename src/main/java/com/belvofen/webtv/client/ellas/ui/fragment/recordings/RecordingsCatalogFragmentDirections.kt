/*
 * Builds the navigation directions that open a dialog for one recording from the recordings
 * catalog, with one route for the scheduled-recordings dialog and one for the recording-details
 * dialog. The companion factories hide two private NavDirections data classes. Navigation reads
 * the action id and the argument bundle from each of them. Both bundles store the recording under
 * the key "recording", and the class checks at runtime whether to write it as a Parcelable or as a
 * Serializable.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import java.io.Serializable

/**
 * The private constructor stops anyone from creating instances, so callers can reach only the
 * companion factories.
 */
class RecordingsCatalogFragmentDirections private constructor() {

    companion object {
        /**
         * The return type is NavDirections, so callers never depend on the private class behind
         * it.
         */
        fun recordingsToScheduledRecordingsDialogFragment(recording: TvChannelProgramRecording):
                NavDirections =
            RecordingsToScheduledRecordingsDialogFragment(recording)

        fun recordingsToRecordingDetailsDialogFragment(recording: TvChannelProgramRecording):
                NavDirections =
            RecordingsToRecordingDetailsDialogFragment(recording)
    }

    /**
     * Because this is a data class, two directions built from equal recordings compare as equal.
     */
    private data class RecordingsToScheduledRecordingsDialogFragment(val recording: TvChannelProgramRecording) :
        NavDirections {
        override fun getActionId(): Int = R.id.recordings_to_scheduledRecordingsDialogFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable is checked before Serializable, so a type that implements both is written
            // as a Parcelable. The check uses the declared class, so every call takes the same
            // branch.
            if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
                result.putParcelable("recording", this.recording as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
                result.putSerializable("recording", this.recording as Serializable)
            } else {
                // This exception is thrown when the bundle is requested during navigation, not
                // when the direction object is created.
                throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    private data class RecordingsToRecordingDetailsDialogFragment(val recording: TvChannelProgramRecording) :
        NavDirections {
        override fun getActionId(): Int = R.id.recordings_to_recordingDetailsDialogFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
                // The key matches the other direction, so both dialogs read their argument under
                // "recording".
                result.putParcelable("recording", this.recording as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TvChannelProgramRecording::class.java)) {
                result.putSerializable("recording", this.recording as Serializable)
            } else {
                throw UnsupportedOperationException(TvChannelProgramRecording::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }
}
