/*
 * Shows a grid of TV shows for the id, sort type and name passed in as navigation arguments, and
 * opens a show's details when its card is clicked. On view creation the fragment attaches the
 * adapter and key handling, observes the view model's list and state, and then asks the view model
 * to load. Loaded lists go straight to the adapter. State updates replace the state view only
 * until items exist; after that, errors appear as a dialog whose retry repeats the same load.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.show

import android.app.AlertDialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.FragmentEllasTvShowListBinding
import com.belvofen.webtv.client.databinding.ItemEllasTvShowBinding
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.viewmodel.show.TvShowListViewModel
import com.belvofen.webtv.client.future.util.FutureUtils.findViewForAdapterPosition
import com.belvofen.webtv.client.future.util.FutureUtils.navArgsSafe
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.repository.util.findMessage

class TvShowListFragment : BaseFragment<FragmentEllasTvShowListBinding>() {

    private val args by navArgsSafe<TvShowListFragmentArgs>()
    val viewModel by viewModels<TvShowListViewModel>()

    /**
     * Lazy and bound to the fragment's own lifecycle, which outlives each view it creates.
     */
    private val moviePresenter by lazy {
        ItemPresenter.builder<TvShow, ItemEllasTvShowBinding>()
            .setLifecycleOwner(this@TvShowListFragment)
            // A card spans its column of the six-wide grid (the card's own width would overlap its neighbours).
            .onBindingCreated { it.root.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT }
            .setOnItemClickListener { _, tvShow, _ ->
                goToTvShowDetails(tvShow.id)
            }
            .build()
    }

    /**
     * Created on first use, which happens in onViewCreated, so requireContext is called only while
     * the fragment is attached.
     */
    private val contentAdapter by lazy { RecyclerViewAdapter(requireContext(), moviePresenter) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.content.apply {

            findViewForAdapterPosition(0) { it.requestFocus() }
            adapter = contentAdapter

            // The handler first passes each key event to setFocusOnLastRowElements with the grid's
            // six columns. Its result comes only from the when block: at position 0, releasing
            // DPAD_UP refocuses the grid. Pressing keyCodeStart moves focus to the activity's
            // menu, or yields false when there is no activity or menu. Every other key returns
            // false.
            setOnKeyInterceptListener { event ->
                setFocusOnLastRowElements(6, event, this)

                when {
                    selectedPosition == 0 && event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_DPAD_UP -> {
                        requestFocus()
                    }
                    selectedPosition == 0 && event.action == KeyEvent.ACTION_DOWN && event.keyCode == keyCodeStart -> {
                        MainActivity.get(this@TvShowListFragment)?.menu?.requestFocus() ?: false
                    }

                    else -> false
                }
            }
        }

        viewModel.tvShowList.observe(viewLifecycleOwner) { contentAdapter.submit(it) }
        viewModel.viewState.observe(viewLifecycleOwner) {
            onViewStateUpdate(it)
        }
        // Runs every time the view is created, so the list is requested again each time a new view
        // is built for this fragment.
        viewModel.searchMovies(args.id, args.sortType)
        binding.titleView.text = getString(R.string.elles_tv_show, args.name)
    }

    private fun onViewStateUpdate(state: State) {

        // Once items are shown, only Content (which may arrive after the first page) still
        // replaces the state view; errors reach the user as a dialog, and other states are ignored.
        if (contentAdapter.itemCount == 0 || state == State.Content) {
            // For example, while the adapter is still empty a Loading state replaces the view;
            // once 20 shows are listed, Loading is ignored and only Content gets through.
            setState(state)
        } else if (state is State.Error) {
            // Falls back to the generic request error when there is no cause or no message can be
            // found for it.
            showDialog(state.cause?.findMessage(requireContext()) ?: getString(R.string.error_executing_request))
        }
    }

    override fun onResume() {
        super.onResume()
        binding.content.requestFocus()
    }

    private fun showDialog(str: String) {
        AlertDialog.Builder(context)
            .setTitle(R.string.error)
            .setMessage(str)
            .setPositiveButton(R.string.retry) { _, _ -> viewModel.searchMovies(args.id, args.sortType) }
            .setNegativeButton(R.string.close, null)
            .show()
    }

    private fun goToTvShowDetails(seriesId: String) {
        findNavController().navigateSafe(
            TvShowListFragmentDirections.actionTvShowListToTvShowDetails(
                seriesId
            )
        )
    }
}
