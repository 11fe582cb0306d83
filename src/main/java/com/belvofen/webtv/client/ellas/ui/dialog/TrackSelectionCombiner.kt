/*
 * Returns the subtitles title for SUBTITLES and the audio title for AUDIO, so it can combine a
 * selection with both titles.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import io.reactivex.functions.Function3

internal class TrackSelectionCombiner<T1 : Any, T2 : Any, T3 : Any, R : Any> : Function3<T1, T2, T3, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: T1, t2: T2, t3: T3): R {
        // Each cast throws ClassCastException if the argument has another runtime type.
        val selection = t1 as EllasTrackSelectionDialog.Selection
        val audioTitle = t2 as String
        val subtitlesTitle = t3 as String
        return when (selection) {
            EllasTrackSelectionDialog.Selection.SUBTITLES -> subtitlesTitle
            EllasTrackSelectionDialog.Selection.AUDIO -> audioTitle
        } as R
    }
}
