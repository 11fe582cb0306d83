/*
 * Binds movie tiles that show a poster, a title, a watched-progress bar and a lock view. Each
 * bound view owns two Rx subscriptions. The progress subscription is kept in the map keyed by the
 * view. The profile subscription is kept in the view's tag. Each bind disposes the previous
 * subscription of each kind before creating a new one, and unbind disposes both. Otherwise a
 * recycled view could be updated by an earlier movie's streams.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.PresenterSimpleMovieBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.ItemPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import java.util.HashMap

class MoviePresenter(
    private val onClick: (VideoTitle) -> Unit,
    private val onLongClick: (View, VideoTitle) -> Boolean,
) : ItemPresenter<VideoTitle> {
    /**
     * Holds at most one progress subscription per view; the entry is removed when the view is
     * rebound or unbound.
     */
    private val map = HashMap<View, Disposable>()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val binding = PresenterSimpleMovieBinding.inflate(inflater, parent, false)
        // The focus listener is attached once per created view. It mirrors focus into the selected
        // state of the frame and the name.
        binding.root.setOnFocusChangeListener { _, hasFocus ->
            binding.focusFrame.isSelected = hasFocus
            binding.name.isSelected = hasFocus
        }
        return binding.root
    }

    override fun onBindView(
        view: View,
        item: VideoTitle,
        position: Int,
        totalCount: Int
    ) {
        val repository = MoviesRepository.getInstance(view.context)
        val binding = PresenterSimpleMovieBinding.bind(view)
        binding.icon.loadUrl(item.posters.firstOrNull()?.path, R.drawable.ic_video_title_placeholder)
        binding.name.text = item.title
        view.setOnClickListener { onClick(item) }
        view.setOnLongClickListener { onLongClick.invoke(it, item) }
        // The old subscription is dropped before a new one is stored, so only the current movie's
        // stream can write to this progress bar.
        map.remove(view)?.dispose()

        // Watched fraction of the movie; a negative value hides the progress bar
        map[view] = Observables.combineLatest(
            repository.getMoviePlaybackPosition(item.id),
            repository.getMovieDuration(item.id, item.runtime * 1000)
        ) { playbackPosition: Long, runtime: Long ->
            (playbackPosition.toDouble() / runtime).toFloat()
        }.observeOn(AndroidSchedulers.mainThread()).subscribe { progress ->
            binding.progress.progress = (progress * 100).toInt()
            // For example, a playback position of 1,800,000 and a duration of 3,600,000 give 0.5,
            // and the bar is set to 50. The duration stream receives the movie's runtime
            // multiplied by 1000 as its second argument.
            binding.progress.visibility = if (progress >= 0) View.VISIBLE else View.GONE
        }
        (view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
        // Each profile emission is passed, on the main thread, to Profile.VisibilityObserver
        // together with the lock view and this movie's pgRating.
        view.setTag(R.id.tag_disposable, CustomerRepository.getInstance(view.context).currentProfile
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Profile.VisibilityObserver(binding.lock, item.pgRating)))
    }

    override fun onUnbindView(view: View) {
        super.onUnbindView(view)
        // Disposing both subscriptions here stops any further emissions from touching a view that
        // is no longer bound.
        map.remove(view)?.dispose()
        (view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
    }
}
