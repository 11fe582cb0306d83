/*
 * Shows a Leanback browse screen whose side headers lead to up to two pages: finished recordings
 * and scheduled recordings. The outer fragment observes the view model's state, rebuilds its
 * header rows to match the lists that exist, and switches between loading, error, content and
 * empty views. In onCreate, each row class is mapped to a child grid fragment. Those children get
 * the same view model through their parent fragment and observe its recordings or scheduled lists.
 * Clicking a finished recording opens its details dialog, while clicking a scheduled one asks for
 * confirmation before removing it.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.PageRow
import androidx.leanback.widget.VerticalGridPresenter

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.SubpixelTextView
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragment
import com.belvofen.webtv.client.future.ui.fragment.RecordingDetailsFragmentArgs
import com.belvofen.webtv.client.modern.model.RecordingsCatalogViewModel
import com.belvofen.webtv.client.modern.model.RecordingsCatalogViewModel.State
import com.belvofen.webtv.client.modern.presenter.TvProgramRecordingPresenter
import com.belvofen.webtv.client.modern.presenter.TvProgramScheduledPresenter
import com.belvofen.webtv.client.modern.util.DefaultDiffCallback
import com.belvofen.webtv.client.modern.util.ui.MultiStateBrowseFragment
import com.belvofen.webtv.client.modern.util.ui.MultiStateVerticalGridFragment
import com.belvofen.webtv.client.simple.util.postRequestFocus

class RecordingsCatalogFragment : MultiStateBrowseFragment() {

    /**
     * Holds the PageRow headers shown in the browse sidebar; its presenter has no focus zoom, no
     * shadow and square corners.
     */
    private val adapter: ArrayObjectAdapter = ArrayObjectAdapter(
        ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE)
            .apply {
                shadowEnabled = false
                enableChildRoundedCorners(false)
            }
    )
    private val model: RecordingsCatalogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAdapter(adapter)
        // The registry picks a factory by the class of the selected row, so RecordingsRow and
        // ScheduledRow must stay distinct classes. rowObj is ignored, and every call builds a new
        // child fragment.
        mainFragmentRegistry.registerFragment(
            RecordingsRow::class.java,
            object : BrowseSupportFragment.FragmentFactory<RecordingsFragment>() {
                override fun createFragment(rowObj: Any?): RecordingsFragment {
                    return RecordingsFragment()
                }
            }
        )
        mainFragmentRegistry.registerFragment(
            ScheduledRow::class.java,
            object : BrowseSupportFragment.FragmentFactory<ScheduledFragment>() {
                override fun createFragment(rowObj: Any?) = ScheduledFragment()
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            // The observer is bound to the view lifecycle, so it detaches when the view is
            // destroyed and is attached again on each new view.
            model.state.observe(viewLifecycleOwner) { state ->
                adapter.setItems(when (state) {
                    State.RecordingsOnly -> listOf(RecordingsRow(requireContext()))
                    State.ScheduledOnly -> listOf(ScheduledRow(requireContext()))
                    State.RecordingsAndScheduled -> {
                        listOf(RecordingsRow(requireContext()), ScheduledRow(requireContext()))
                    }
                    else -> emptyList()
                }, DefaultDiffCallback)

                // Chooses which of the multi-state views is visible. An error passes model::load
                // as the retry action, so retrying reloads the whole catalog.
                when (state) {
                    State.Loading -> showLoading()
                    is State.Error -> showError(state.error, model::load)
                    is State.Content -> showContent()
                    State.Empty -> showEmpty()
                }
            }
        }
    }

    /**
     * Supplies the view shown by showEmpty(): a centered text view with the no-recordings message.
     */
    override fun onCreateEmptyView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return SubpixelTextView(inflater.context).apply {
            setText(R.string.recordings_empty)
            gravity = Gravity.CENTER
        }
    }

    /**
     * Page for finished recordings, laid out as a five-column grid without focus zoom.
     */
    class RecordingsFragment : MultiStateVerticalGridFragment() {

        // Shares the catalog's view model with the parent fragment.
        private val model: RecordingsCatalogViewModel by viewModels(ownerProducer = { requireParentFragment() })
        private val adapter: ArrayObjectAdapter = ArrayObjectAdapter(TvProgramRecordingPresenter())

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            title = getText(R.string.recordings)
            gridPresenter = VerticalGridPresenter(
                FocusHighlight.ZOOM_FACTOR_NONE,
                false
            ).apply {
                shadowEnabled = false
                enableChildRoundedCorners(false)
                numberOfColumns = 5
            }
            setAdapter(adapter)
            // Clicks on anything that is not a TvChannelProgramRecording are ignored. A recording
            // opens RecordingDetailsFragment as a child dialog, tagged with its class name and
            // given the recording as arguments.
            setOnItemViewClickedListener { _, item, _, _ ->
                if (item !is TvChannelProgramRecording) return@setOnItemViewClickedListener

                RecordingDetailsFragment()
                    .apply {
                        arguments = RecordingDetailsFragmentArgs(item).toBundle()
                    }
                    .show(childFragmentManager, RecordingDetailsFragment::class.java.name)
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // The grid follows the shared model's recordings list, and DefaultDiffCallback is used
            // to update the adapter's items.
            model.recordings.observe(viewLifecycleOwner) { items ->
                adapter.setItems(items, DefaultDiffCallback)
            }
            // Asks the grid for focus through postRequestFocus, passing 1000. The safe call skips
            // this when the grid view is null.
            getVerticalGridView()?.postRequestFocus(1000)
        }
    }

    /**
     * Page for scheduled recordings, shown as a single-column list.
     */
    class ScheduledFragment : MultiStateVerticalGridFragment() {

        // Shares the catalog's view model with the parent fragment.
        private val model: RecordingsCatalogViewModel by viewModels(ownerProducer = { requireParentFragment() })
        private val adapter: ArrayObjectAdapter = ArrayObjectAdapter(TvProgramScheduledPresenter())

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            title = getText(R.string.scheduled_recordings)
            gridPresenter = VerticalGridPresenter(
                FocusHighlight.ZOOM_FACTOR_NONE,
                false
            ).apply {
                numberOfColumns = 1
            }
            setAdapter(adapter)
            // Only the positive button acts: it asks the shared model to remove the recording by
            // its id. The negative button has no listener, so it only closes the dialog.
            setOnItemViewClickedListener { _, item, _, _ ->
                if (item !is TvChannelProgramRecording) return@setOnItemViewClickedListener
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.delete_recording)
                    .setMessage(R.string.are_you_sure_delete_recording)
                    .setPositiveButton(R.string.yes) { _, _ -> model.removeRecording(item.id) }
                    .setNegativeButton(R.string.no, null)
                    .show()
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // The list follows the shared model's scheduled list, so an item the model removes
            // disappears here once that list is updated.
            model.scheduled.observe(viewLifecycleOwner) { items ->
                adapter.setItems(items, DefaultDiffCallback)
            }
            getVerticalGridView()?.postRequestFocus(1000)
        }
    }

    /**
     * Header rows carry only their localized title. Their class alone decides, through the
     * registry, which child fragment opens.
     */
    class RecordingsRow(context: Context) : PageRow(HeaderItem(context.getString(R.string.recordings)))

    class ScheduledRow(context: Context) : PageRow(HeaderItem(context.getString(R.string.scheduled)))
}
