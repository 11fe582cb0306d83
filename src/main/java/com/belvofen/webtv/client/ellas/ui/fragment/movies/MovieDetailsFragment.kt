/*
 * Shows one movie's details screen for D-pad navigation, loading the movie named by the navigation
 * arguments through MovieDetailsViewModel and binding its view state, the movie and related movies
 * as they arrive. The play and resume buttons navigate to playback, and clicking a related item
 * opens another details screen for that item. Focus is steered by hand: a left or right press
 * (depending on layout direction) on the play button moves to the activity menu. A global focus
 * listener, active only between onResume and onPause, pulls focus back into the screen.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.movies

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.FragmentEllasMovieDetailsBinding
import com.belvofen.webtv.client.databinding.ItemEllasMovieBinding
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.ellas.ui.fragment.BaseFragment
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.viewmodel.movies.MovieDetailsViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.navArgsSafe
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.reflect.KProperty1

class MovieDetailsFragment : BaseFragment<FragmentEllasMovieDetailsBinding>() {

    /**
     * The play button is the screen's default focus target.
     */
    override val defaultFocus: KProperty1<FragmentEllasMovieDetailsBinding, View> = FragmentEllasMovieDetailsBinding::playMovie

    private val args by navArgsSafe<MovieDetailsFragmentArgs>()

    val viewModel by viewModels<MovieDetailsViewModel>()

    /**
     * The GMT zone makes a millisecond duration format as elapsed time; for example 3,725,000 ms
     * gives "1:02:05" here and "02:05" with the pattern below.
     */
    val timeFormatWithHOurs = SimpleDateFormat("H:mm:ss", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }
    val timeFormatWithoutHOurs = SimpleDateFormat("mm:ss", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    override fun onBindingCreated(binding: FragmentEllasMovieDetailsBinding, savedInstanceState: Bundle?) {
        // Exposes this fragment to the layout's data-binding variable.
        binding.setFragment(this@MovieDetailsFragment)

        // Must run before the observers below, because the bound reference contentAdapter::submit
        // reads the lateinit field at once and would throw if it were unset.
        contentAdapter = RecyclerViewAdapter(requireContext(),
                moviePresenter
        )
        binding.relatedList.adapter = contentAdapter
        // Key events from the related list go through this fragment's dispatchKeyEvent.
        binding.relatedList.setOnKeyInterceptListener { dispatchKeyEvent(it) }

        // The listener ignores its arguments, so the scroll runs both when the button gains focus
        // and when it loses it.
        binding.addToMyList.setOnFocusChangeListener { _, _ ->
            animateScroll(binding.descriptionText, binding.descriptionText.height, -1)
        }
        binding.resumeMovie.setOnFocusChangeListener { _, _ ->
            animateScroll(binding.descriptionText, binding.descriptionText.height, -1)
        }
        binding.playMovie.setOnFocusChangeListener { _, _ ->
            animateScroll(binding.descriptionText, binding.descriptionText.height, -1)
        }

        binding.addToMyList.setOnClickListener {
            // Uses the id from the arguments, so toggling works before the movie has loaded.
            viewModel.toggleMovieFavorite(args.movieId)
        }

        viewModel.viewState.observe(::onMovieViewStateUpdate)
        viewModel.movie.observe(::onMovieUpdated)
        viewModel.relatedMovies.observe(contentAdapter::submit)
        // Called after the observers are registered.
        viewModel.searchMovie(args.movieId)


    }

    override fun onKeyDown(keyCode: Int): Boolean {
        // In right-to-left layouts the menu lies to the right, so DPAD_RIGHT becomes the key
        // toward it.
        val leftRightKey = if (resources.getBoolean(R.bool.is_right_to_left)) {
            KeyEvent.KEYCODE_DPAD_RIGHT
        } else {
            KeyEvent.KEYCODE_DPAD_LEFT
        }
        val playMovie = if (binding.resumeMovie.visibility == View.VISIBLE) {
            binding.resumeMovie
        } else {
            binding.playMovie
        }
        // Returns true only when the menu accepts focus, and false when there is no activity or
        // menu.
        if (playMovie.isFocused && keyCode == leftRightKey) return MainActivity.get(this)?.menu?.requestFocus() ?: false
        return false
    }

    // Pulls focus back into the fragment when it leaves it for anything but the menu
    private val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, _ ->
        if (view != null && view!!.hasFocus()) return@OnGlobalFocusChangeListener

        val menuHasFocus = MainActivity.get(this)?.menu?.hasFocus() == true
        if (menuHasFocus) return@OnGlobalFocusChangeListener

        view?.requestFocus()
    }

    override fun onResume() {
        super.onResume()
        // Added here and removed in onPause, so the listener acts only while the screen is
        // resumed.
        view?.viewTreeObserver?.addOnGlobalFocusChangeListener(focusListener)
    }

    override fun onPause() {
        super.onPause()
        view?.viewTreeObserver?.removeOnGlobalFocusChangeListener(focusListener)
    }

    internal fun onMovieUpdated(movie: VideoTitle) {
        // Children stay invisible until the posted block has jumped to the top, so the scroll is
        // never seen.
        binding.scrollContainer.children.forEach {
            it.alpha = 0f
        }
        // Listeners are replaced on each update so they capture the latest movie.
        binding.playMovie.setOnClickListener {
            playMovie(movie)
        }
        binding.resumeMovie.setOnClickListener {
            // Resume does nothing while no playback position is known.
            viewModel.playbackPosition.value?.also {
                playMovie(movie, it)
            }
        }

        // Posting defers the scroll until after layout. Smooth scrolling is turned off so the jump
        // to the top is instant, then turned back on.
        binding.rootView.post {
            binding.rootView.isSmoothScrollingEnabled = false
            binding.rootView.fullScroll(View.FOCUS_UP)
            binding.rootView.isSmoothScrollingEnabled = true

            binding.scrollContainer.children.forEach {
                it.alpha = 1f
            }

            if (binding.resumeMovie.visibility == View.VISIBLE) {
                binding.resumeMovie.requestFocus()
            } else {
                binding.playMovie.requestFocus()
            }
        }

    }

    /**
     * A position of 0 starts playback from the beginning.
     */
    private fun playMovie(movie: VideoTitle, position: Long = 0) {
        findNavController().navigateSafe(
            MovieDetailsFragmentDirections.actionMovieDetailsToMoviePlayback(movie.id, position)
        )
    }

    internal fun onMovieViewStateUpdate(state: State) {
        setState(state)
    }

    /**
     * Built anew for each view because viewLifecycleOwner changes with the view; used from
     * onBindingCreated.
     */
    private val moviePresenter: ItemPresenter
        get() = ItemPresenter.builder<VideoTitle, ItemEllasMovieBinding>()
                .setLifecycleOwner(viewLifecycleOwner)
                .setOnItemClickListener { _, item, _ -> openMovieDetails(item.id) }
                .onBindingBound { binding, movie, _ ->
                    binding.progress = viewModel.findPlaybackProgress(movie.id)
        }
                .build()

    internal fun openMovieDetails(movieId: String) {
        // Opens the same destination with another id, stacking one details screen on another.
        findNavController().navigate(
                MovieDetailsFragmentDirections.actionMovieDetailsToMovieDetails(movieId)
        )
    }

    /**
     * Assigned in onBindingCreated, once for each view.
     */
    private lateinit var contentAdapter: RecyclerViewAdapter

}
