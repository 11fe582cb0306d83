/*
 * Draws one day cell in the program guide's date strip, showing the weekday and the date in the
 * device locale. The Boolean paired with each date marks the currently chosen day, and a click
 * reports that date to the caller.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.PresenterProgramGuideDateBinding
import com.belvofen.webtv.client.simple.util.ItemPresenter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ProgramGuideDatePresenter(private val onClick: (Date) -> Unit) :
    ItemPresenter<Pair<Date, Boolean>> {

    private val dayOfWeekFormat = SimpleDateFormat("EEE", Locale.getDefault())
    private val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val binding = PresenterProgramGuideDateBinding.inflate(inflater, parent, false)
        binding.root.setOnFocusChangeListener { _, hasFocus ->
            binding.dayOfWeek.isSelected = hasFocus
            binding.date.isSelected = hasFocus
        }
        // The width is a sixth of the parent plus two size_1_dp. For example, a 1200 px parent and
        // a 2 px dimension give 200 + 4 = 204 px; a parent not yet measured has width 0 and gives
        // only the 2 dp part.
        val p = binding.root.layoutParams
        p.width = parent.width / 6 + inflater.context.resources
            .getDimensionPixelSize(R.dimen.size_1_dp) * 2
        binding.root.layoutParams = p
        return binding.root
    }

    override fun onBindView(view: View, item: Pair<Date, Boolean>, position: Int, totalCount: Int) {
        val binding = PresenterProgramGuideDateBinding.bind(view)
        binding.dayOfWeek.text = dayOfWeekFormat.format(item.first)
        binding.date.text = dateFormat.format(item.first)
        view.isSelected = item.second
        view.setOnClickListener { onClick(item.first) }
    }
}
