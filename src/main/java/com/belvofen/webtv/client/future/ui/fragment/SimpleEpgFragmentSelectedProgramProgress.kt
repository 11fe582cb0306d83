/*
 * Maps the selected program to a LiveData of its progress. The result is a TimerLiveData built
 * with a one-second interval and a block that reads currentPositionPercent.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.future.util.TimerLiveData
import java.util.concurrent.TimeUnit

internal object SimpleEpgFragmentSelectedProgramProgress : (TvChannelProgram?) -> LiveData<Float> {
    override fun invoke(program: TvChannelProgram?): LiveData<Float> {
        return when (program) {
            // With no program selected, progress is a constant 0 instead of a timer.
            null -> MutableLiveData(0f)
            else -> TimerLiveData(1, TimeUnit.SECONDS) {
                program.currentPositionPercent
            }
        }
    }
}
