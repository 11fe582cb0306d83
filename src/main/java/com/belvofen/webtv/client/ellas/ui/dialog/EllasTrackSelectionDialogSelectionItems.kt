/*
 * Maps the dialog's selection kind to a stream of list items from the player adapter: the
 * available audio formats or subtitle formats, with a "*default*" marker placed first in each
 * emitted list.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter

import io.reactivex.ObservableSource

private class EllasTrackSelectionDialogSelectionItems(private val playerAdapter: ExoPlayerAdapter) : Function1<EllasTrackSelectionDialog.Selection, ObservableSource<out List<Any>>>
{

    override fun invoke(selection: EllasTrackSelectionDialog.Selection): ObservableSource<out List<Any>>
    {
        return when (selection) {
            // Each emission becomes a new list with the marker first, so formats [a, b] give
            // ["*default*", a, b]. An empty format list still yields one item.
            EllasTrackSelectionDialog.Selection.AUDIO -> playerAdapter.availableAudioFormats.map { listOf<Any>("*default*") + it }
            EllasTrackSelectionDialog.Selection.SUBTITLES -> playerAdapter.availableSubtitlesFormats.map { listOf<Any>("*default*") + it }
        }
    }

}
