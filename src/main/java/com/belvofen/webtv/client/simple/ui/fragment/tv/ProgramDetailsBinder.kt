/*
 * Fills the detail pane for one program: catchup title, name, start–stop time, description and a
 * progress bar that only shows for a program airing now. The bar is fed by a one-second RxJava
 * interval whose Disposable lives on the fragment. Each call disposes the previous subscription
 * before possibly starting a new one, so only one ticker writes to the bar.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.view.View
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.FragmentProgramGuideBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

internal class ProgramDetailsBinder(
        val binding: FragmentProgramGuideBinding,
        val timeFormat: SimpleDateFormat,
        val fragment: ProgramGuideDialogFragment
) : Function1<TvChannelProgram, Unit> {
    override fun invoke(program: TvChannelProgram) {
        binding.catchupTitle.visibility = if (program.isCatchupAvailable) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        binding.name.text = program.title
        // Both times go through the same formatter. A pattern like HH:mm would give, for example,
        // "20:00 - 21:30".
        binding.programTime.text = "${timeFormat.format(program.start)} - ${timeFormat.format(program.stop)}"
        binding.description.text = program.description
        // Must happen before the new subscription is stored; otherwise the old program's ticker
        // would keep overwriting the shared progress bar.
        fragment.programProgressDisposable?.dispose()
        binding.programProgress.visibility =
                if (program.isCurrent) View.VISIBLE else View.INVISIBLE
        fragment.programProgressDisposable = if (!program.isCurrent) {
            null
        } else {
            // Emits at once and then every second. The percent is re-read each tick and scaled on
            // the main thread, so 0.42 becomes 42.
            Observable.interval(0L, 1L, TimeUnit.SECONDS)
                    .map { program.currentPositionPercent }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { percent ->
                        binding.programProgress.progress = (percent * 100).toInt()
                    }
        }
    }

}
