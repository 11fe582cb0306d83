/*
 * Turns the chosen track category into a stream of dialog items. Audio reads the player adapter's
 * available audio formats and subtitles its subtitle formats, and every emitted list gets the
 * "*default*" marker prepended.
 */
package com.belvofen.webtv.client.future.ui.dialog

import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter

import io.reactivex.ObservableSource

private class SelectionItemsProvider(private val playerAdapter: ExoPlayerAdapter) :
        (TrackSelectionDialog.Selection) -> ObservableSource<out List<Any>> {
        /**
         * The when is an expression, so it must cover every Selection value; a new value needs its
         * own branch here.
         */
        override fun invoke(selection: TrackSelectionDialog.Selection) = when (selection) {
            TrackSelectionDialog.Selection.AUDIO -> playerAdapter.availableAudioFormats
                .map { AudioFormatsWithDefault.invoke(it) }
            TrackSelectionDialog.Selection.SUBTITLES -> playerAdapter.availableSubtitlesFormats
                .map { SubtitlesFormatsWithDefault.invoke(it) }
        }
    }
