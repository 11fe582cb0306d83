/*
 * Shows recordings in a grid under a row of section tabs, all fed by LiveData from NpvrViewModel.
 * The tabs adapter lists the model's sections, and the section presenter's callback writes the
 * chosen section into model.selectedSection. The content adapter draws past and not-past
 * recordings with two presenters. onKeyDown moves focus between the grid's first row and the
 * selected tab, using a column count derived from the selected section.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.databinding.FragmentFutureNpvrBinding
import com.belvofen.webtv.client.databinding.ViewFutureRecordedTvProgramBinding
import com.belvofen.webtv.client.databinding.ViewFutureScheduledRecordingTvProgramBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.ui.Section
import com.belvofen.webtv.client.future.ui.viewmodel.NpvrViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.postRequestFocus

class NpvrFragment : MultiStateFragment<FragmentFutureNpvrBinding>() {
	val model by viewModels<NpvrViewModel>()

	private val sectionPresenter by lazy {
		Section.sectionPresenter(this, model.selectedSection) { section, _ -> model.selectedSection.value = section }
	}

	private val recordedProgramPresenter by lazy {
		ItemPresenter.builder<TvChannelProgramRecording, ViewFutureRecordedTvProgramBinding>()
			.canPresent { it.itemPopulated?.isPast == true }
			.setOnItemClickListener { _, recording, _ ->
				findNavController().navigateSafe(NpvrFragmentDirections.actionRecordingsToRecordingDetails(recording))
			}
			.build()
	}

	private val scheduledRecordingProgramPresenter by lazy {
		ItemPresenter.builder<TvChannelProgramRecording, ViewFutureScheduledRecordingTvProgramBinding>()
			.canPresent { it.itemPopulated?.isPast != true }
			.build()
	}

	val contentAdapter by lazy {
		RecyclerViewAdapter(requireContext(), recordedProgramPresenter, scheduledRecordingProgramPresenter)
	}

	val tabsAdapter by lazy {
		RecyclerViewAdapter(requireContext(), sectionPresenter)
	}

	val numOfColumns by lazy {
		// onKeyDown treats this as the width of the grid's first row. For example,
		// selectedPosition 3 counts as the first row with four columns but not with one.
		model.selectedSection.map { if (it is NpvrViewModel.ScheduledSection) 1 else 4 }
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		observe(model.state) { state = it }
		observe(model.sections, tabsAdapter::submit)
		observe(model.onDeleteRecordingError) {
			// If the fragment has no context when an error arrives, the error is dropped and no
			// toast is shown.
			val ctx = context ?: return@observe
			Toast.makeText(ctx, it!!.findMessage(ctx), Toast.LENGTH_SHORT).show()
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.content.postRequestFocus()
		observe(model.items) { items ->
			contentAdapter.submit(items)
			// An empty grid cannot hold focus, so focus goes to the tabs. A tab that holds focus
			// keeps it: focusing a tab selects its section, which emits the items again.
			if (items.isEmpty()) {
				binding.tabs.requestFocus()
			} else if (binding.tabs.findFocus() == null) {
				binding.content.requestFocus()
			}
		}
	}

	override fun onKeyDown(keyCode: Int): Boolean {
		return when (keyCode) {
			// From the first row of the content grid, move focus up to the selected tab
			KeyEvent.KEYCODE_DPAD_UP -> {
				val position = binding.content.selectedPosition
				// The elvis operator binds tighter than >=, so a null column count returns false
				// here. With four columns, position 2 moves focus up, while position 5 leaves the
				// key to the grid.
				if (position < 0 || position >= numOfColumns.value ?: return false) false
				else {
					// A missing tab view yields false, so the key counts as unhandled.
					sectionTab?.run {
						requestFocus()
					} ?: false
				}
			}
			KeyEvent.KEYCODE_DPAD_DOWN -> if (binding.tabs.findFocus() != null) {
				binding.content.requestFocus()
			} else {
				false
			}
			else -> false
		}
	}

	private val sectionTab: View?
		get() {
			// Yields null when there is no section list or the selected section is not found in
			// it.
			val sectionIndex = model.sections.value?.indexOfFirst { it == model.selectedSection.value }.takeIf { it != -1 } ?: return null
			binding.tabs.scrollToPosition(sectionIndex)
			// findViewHolderForAdapterPosition returns null when that position has no laid-out
			// view holder. The getter then returns null.
			return binding.tabs.findViewHolderForAdapterPosition(sectionIndex)?.itemView
		}
}
