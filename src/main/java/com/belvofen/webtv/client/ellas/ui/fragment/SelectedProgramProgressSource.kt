/*
 * Maps the selected program to a progress LiveData: a fixed 0 when nothing is selected, otherwise
 * a timer that reads the program's currentPositionPercent with a one-second period.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.future.util.TimerLiveData
import java.util.concurrent.TimeUnit

internal object SelectedProgramProgressSource : (TvChannelProgram?) -> LiveData<Float> {

    override fun invoke(selected: TvChannelProgram?): LiveData<Float> {
        return when (selected) {
            null -> MutableLiveData(0f)
            else -> TimerLiveData(1L, TimeUnit.SECONDS) { selected.currentPositionPercent }
        }
    }
}
