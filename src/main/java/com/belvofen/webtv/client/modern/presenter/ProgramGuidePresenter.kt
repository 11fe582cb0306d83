/*
 * Binds a TvChannelProgram to a program guide card: title, time label, description, a header, a
 * progress bar and the card width. The header shows "currently watching" for the current program
 * and "up next" for the program right after it. It is empty when the previous program starts on
 * the same local day, and otherwise shows the full date, so dates appear only where the day
 * changes. The program's own isCurrent flag drives the header and the width, while the play icon
 * and the progress bar use a fresh comparison of the clock against start and stop.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.PresenterProgramGuideBinding
import com.belvofen.webtv.client.modern.util.ui.ViewBindingPresenter

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

class ProgramGuidePresenter
  : ViewBindingPresenter<PresenterProgramGuideBinding>() {

  // The FULL style is a long date in the default locale, created once per presenter and reused for
  // every bind.
  private val dateFormat = SimpleDateFormat.getDateInstance(DateFormat.FULL)

  override fun onBindViewBinding(binding: PresenterProgramGuideBinding, item: Any?) {
    // This is a hard cast, so any item that is not a TvChannelProgram throws ClassCastException.
    val program = item as TvChannelProgram
    binding.programName.text = program.title
    binding.programTime.text = program.getTimeLabel(binding.root.context)
    binding.programDescription.text = program.description
    binding.title.text = when {
      program.isCurrent -> binding.root.context.getString(R.string.currently_watching)
      program.previous?.isCurrent == true ->
        binding.root.context.getString(R.string.up_next)
      // This compares start-of-day values. A previous program at 22:00 and this one at 23:30 on
      // the same day give no header, while a program at 00:15 the next day gets a date. With no
      // previous program, null never equals a Long, so the date is shown.
      program.previous?.getDate() == program.getDate() -> null
      else -> dateFormat.format(program.start)
    }

    val start = program.start.time
    val end = program.stop.time
    val now = System.currentTimeMillis()
    // Both ends are inclusive, so the exact stop instant still counts as current.
    val isCurrent = start <= now && now <= end
    binding.playIcon.isVisible = isCurrent
    binding.progress.isInvisible = !isCurrent
    // The value is multiplied by 100 and truncated toward zero by toInt.
    binding.progress.progress = (program.getCurrentPositionPercent() * 100).toInt()

    binding.root.run {
      // Existing layout params are reused. Otherwise new ones are created with zero width and
      // wrap-content height, and the width is then always replaced by one of the two dimensions.
      layoutParams = (layoutParams ?: ViewGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)).also {
        it.width = resources.getDimensionPixelSize(
          if (program.isCurrent) R.dimen.epg_card_width_current else R.dimen.epg_card_width
        )
      }
    }
  }

  // Start of the day the program begins on
  private fun TvChannelProgram.getDate(): Long {
    // Calendar uses the default time zone, so two programs on the same local day map to the same
    // midnight value.
    return Calendar.getInstance().run {
      timeInMillis = start.time
      set(Calendar.HOUR_OF_DAY, 0)
      set(Calendar.MINUTE, 0)
      set(Calendar.SECOND, 0)
      set(Calendar.MILLISECOND, 0)
      timeInMillis
    }
  }
}
