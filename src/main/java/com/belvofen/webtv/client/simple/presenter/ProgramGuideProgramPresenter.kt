/*
 * Binds one program of a channel's guide: its time range, its title and a live or catch-up badge,
 * with clicks and long clicks passed to the caller. Focus drives selection. When a row gains focus
 * its program is pushed into a BehaviorSubject, which keeps the latest value and is exposed as the
 * selectedProgram LiveData for observers.
 */
package com.belvofen.webtv.client.simple.presenter

import android.content.Context
import android.content.res.ColorStateList
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.LiveData

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.PresenterProgramGuideProgramBinding
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.toLiveData

import io.reactivex.subjects.BehaviorSubject

import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

class ProgramGuideProgramPresenter(
    private val onViewClick: (View, TvChannelProgram) -> Unit,
    private val onViewLongClick: (View, TvChannelProgram) -> Unit
) : ItemPresenter<TvChannelProgram> {

    /**
     * Holds the most recently focused program; it stays empty until a row first gains focus.
     */
    private val mSelectedProgram = BehaviorSubject.create<TvChannelProgram>()
    val selectedProgram: LiveData<TvChannelProgram> = mSelectedProgram.toLiveData()
    private val time24Format = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val time12Format = SimpleDateFormat("hh:mm a", Locale.getDefault())
    private val map = HashMap<String, Runnable>()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val binding = PresenterProgramGuideProgramBinding.inflate(inflater, parent, false)
        // The safe call covers a view that has no focus listener yet; the real listener is
        // attached in onBindView.
        binding.root.onFocusChangeListener?.onFocusChange(binding.root, binding.root.isFocused)
        return binding.root
    }

    override fun onBindView(view: View, item: TvChannelProgram, position: Int, totalCount: Int) {
        view.context.apply {
            // The 24-hour or 12-hour format is chosen from the system setting on every bind, so a
            // change to that setting shows on the next rebind.
            val timeFormat = if (DateFormat.is24HourFormat(view.context)) time24Format else time12Format
            val binding = PresenterProgramGuideProgramBinding.bind(view)
            binding.time.text = "${timeFormat.format(item.start)} - ${timeFormat.format(item.stop)}"
            binding.title.text = item.title
            // The badge appears for programs with catch-up and for the one now airing. It reads
            // live for the current program and catchup otherwise, and GONE makes a hidden badge
            // take no space.
            binding.catchupIndicator.visibility = if (item.isCatchupAvailable || item.isCurrent) View.VISIBLE else View.GONE
            // The current program uses its own color selector for the badge, title and time,
            // setting it apart from past and future entries.
            val textColorList = if (item.isCurrent) ContextCompat.getColorStateList(this, R.color.program_guide_program_item_selector) else ContextCompat.getColorStateList(this, R.color.button_text)
            TextViewCompat.setCompoundDrawableTintList(binding.catchupIndicator, textColorList)
            binding.catchupIndicator.setTextColor(textColorList)
            binding.catchupIndicator.setText(if (item.isCurrent) R.string.live else R.string.catchup)
            binding.title.setTextColor(textColorList)
            binding.time.setTextColor(textColorList)
            view.setOnClickListener { onViewClick.invoke(it, item) }
            // Returning true marks the long click as consumed, so no ordinary click follows it.
            view.setOnLongClickListener { onViewLongClick.invoke(it, item); true }
            view.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    mSelectedProgram.onNext(item)
                }
                binding.title.isSelected = hasFocus
                binding.time.isSelected = hasFocus
                binding.catchupIndicator.isSelected = hasFocus
            }
        }
    }
}
