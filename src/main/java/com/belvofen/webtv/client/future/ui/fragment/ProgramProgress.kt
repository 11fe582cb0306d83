package com.belvofen.webtv.client.future.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.future.util.TimerLiveData
import java.util.concurrent.TimeUnit

/**
 * How much of the programme has been aired, from 0 to 1, updated every second while observed.
 */
fun getProgramProgress(program: TvChannelProgram?): LiveData<Float> =
    TimerLiveData.timer(1, TimeUnit.SECONDS).map {
        val start = program?.start?.time ?: return@map 0f
        val stop = program.stop?.time ?: return@map 0f
        if (stop <= start) 0f
        else ((System.currentTimeMillis() - start).toFloat() / (stop - start)).coerceIn(0f, 1f)
    }
