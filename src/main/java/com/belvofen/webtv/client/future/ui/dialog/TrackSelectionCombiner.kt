/*
 * Returns the second or third value depending on whether the first, a
 * TrackSelectionDialog.Selection, is AUDIO or SUBTITLES, for RxJava operators taking a Function3.
 */
package com.belvofen.webtv.client.future.ui.dialog

import io.reactivex.functions.Function3

class TrackSelectionCombiner<T1 : Any, T2 : Any, T3 : Any, R : Any> : Function3<T1, T2, T3, R> {
    override fun apply(t1: T1, t2: T2, t3: T3): R {
        return when (t1 as TrackSelectionDialog.Selection) {
            TrackSelectionDialog.Selection.SUBTITLES -> t3
            TrackSelectionDialog.Selection.AUDIO -> t2
        } as R
    }
}
