/*
 * Shows recordings and scheduled recordings on two pager pages, with a tab row above them, and
 * opens a details dialog when a recording is clicked. The selected tab lives in the view model's
 * currentTab: clicking a tab or swiping the pager posts to it, and its observer moves the pager
 * and the focus, so both inputs go through that one value. The view model's state is forwarded to
 * setState.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import android.os.Bundle
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.api.entities.contentitem.npvr.TvChannelProgramRecording
import com.belvofen.webtv.client.databinding.FragmentEllasRecordingsCatalogBinding
import com.belvofen.webtv.client.databinding.ViewEllasRecordingItemBinding
import com.belvofen.webtv.client.databinding.ViewEllasScheduledBindingBinding
import com.belvofen.webtv.client.databinding.ViewEllasRecordingsTabBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.ui.view.PagerLayout
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.ellas.viewmodel.recordings.RecordingsViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import kotlin.reflect.KProperty1

class RecordingsCatalogFragment : BaseFragment<FragmentEllasRecordingsCatalogBinding>() {
    override val defaultFocus: KProperty1<FragmentEllasRecordingsCatalogBinding, PagerLayout> = FragmentEllasRecordingsCatalogBinding::pager

    val model: RecordingsViewModel by viewModels()

    /**
     * Lazy, so requireContext is called only on first use, once the fragment is attached, and the
     * adapter then lasts for the fragment's lifetime.
     */
    val recordingsAdapter: RecyclerViewAdapter by lazy {
        RecyclerViewAdapter(requireContext(), recordingPresenter)
    }

    val scheduledAdapter: RecyclerViewAdapter by lazy {
        RecyclerViewAdapter(requireContext(), scheduledPresenter)
    }

    private val recordingPresenter: ItemPresenter by lazy {
        ItemPresenter.builder<TvChannelProgramRecording, ViewEllasRecordingItemBinding>()
            .setOnItemClickListener { _, recording, _ ->
                findNavController()
                    .navigateSafe(RecordingsCatalogFragmentDirections.recordingsToRecordingDetailsDialogFragment(recording))
            }
            .build()
    }
    /**
     * This is built on each access because viewLifecycleOwner is only available once the view
     * exists and changes whenever the view is recreated.
     */
    private val tabPresenter: ItemPresenter get() {
        return ItemPresenter.builder<RecordingsViewModel.Tab, ViewEllasRecordingsTabBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            // binding variable 31 receives the currently selected tab
            .putExtra(BR.selectedTab, model.currentTab)
            .setOnItemClickListener { _, tab, _ ->
                model.currentTab.postValue(tab)
            }
            .build()
    }
    /**
     * Built once, by ScheduledPresenterLambda from this fragment, on first access.
     */
    private val scheduledPresenter: ItemPresenter by lazy {
        ScheduledPresenterLambda(this).invoke()
    }

    override fun onBindingCreated(binding: FragmentEllasRecordingsCatalogBinding, savedInstanceState: Bundle?) {
        // Exposes this fragment to the layout's binding expressions.
        binding.fragment = this
        // The tab adapter gets a fresh presenter each time the view is created.
        binding.tabs.adapter = RecyclerViewAdapter(requireContext(), model.tabs, tabPresenter)
        // Waits until the recordings list is about to draw, then adds a further delay of 100
        // before taking focus, so focus lands on a laid-out list.
        binding.recordings.doOnPreDraw {
            binding.recordings.postDelayed(100) { binding.recordings.requestFocus() }
        }

        observe(model.currentTab) { tab ->
            with(model.tabs.indexOf(tab)) {
                binding.pager.setCurrentItem(this)
                if (this == 0) binding.recordings.requestFocus() else binding.scheduled.requestFocus()
            }
        }
        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

            override fun onPageSelected(position: Int) {
                // A swipe is routed back through currentTab, whose observer then moves the focus
                // to the matching list.
                model.currentTab.postValue(model.tabs[position])
            }
        })

        // The state must not be null, because the non-null assertion throws on null.
        model.state.observe(viewLifecycleOwner) { state: State? -> setState(state!!) }
    }
}
