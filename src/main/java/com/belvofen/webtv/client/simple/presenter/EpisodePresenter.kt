/*
 * Binds TV show episodes as poster cards with a title, a playback progress bar and a lock
 * indicator, and keeps two live subscriptions for each bound view. The progress subscription from
 * TvShowsRepository is held in a map keyed by view. The current-profile subscription from
 * CustomerRepository is held in the view's tag. Each bind disposes whatever the view was
 * subscribed to before, and onUnbindView disposes both, so a reused or unbound view stops getting
 * updates for an earlier episode.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.PresenterTvShowBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.ItemPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class EpisodePresenter(
    private val displayTvShowTitle: Boolean,
    private val onEpisodeClick: (TvShowEpisode) -> Unit,
    private val onLongClick: (TvShowEpisode) -> Unit
) : ItemPresenter<TvShowEpisode> {
    private val map = HashMap<View, Disposable>()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val binding = PresenterTvShowBinding.inflate(inflater, parent, false)
        binding.root.setOnFocusChangeListener { _, hasFocus ->
            binding.bgView.isSelected = hasFocus
            binding.title.isSelected = hasFocus
        }
        return binding.root
    }

    override fun onBindView(view: View, item: TvShowEpisode, position: Int, totalCount: Int) {
        val binding = PresenterTvShowBinding.bind(view)
        val repo = TvShowsRepository.getInstance(view.context)

        // Takes the first poster of the episode, else of its parent, else of its grandparent; if
        // none has one, loadUrl gets null along with the placeholder.
        val poster = item.posters.firstOrNull()?.path
            ?: item.parent.posters.firstOrNull()?.path
            ?: item.parent.parent.posters.firstOrNull()?.path

        binding.poster.loadUrl(poster, R.drawable.ic_season_placeholder)
        // With displayTvShowTitle the title of item.parent.parent is prefixed, giving text such as
        // "Show: Pilot".
        binding.title.text = if (displayTvShowTitle) "${item.parent.parent.title}: ${item.title}" else item.title
        view.setOnClickListener { onEpisodeClick.invoke(item) }
        // Returning true marks the long-click as consumed.
        view.setOnLongClickListener { onLongClick.invoke(item); true }

        map.remove(view)?.dispose()
        map[view] = repo.getEpisodePlaybackProgress(item.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // A negative value hides the bar; otherwise a fraction such as 0.42 shows as 42.
                binding.progress.progress = if (it < 0) 0 else (it * 100).toInt()
                binding.progress.visibility = if (it < 0) View.GONE else View.VISIBLE
            }
        view.getTag(R.id.tag_disposable).let { it as? Disposable }?.dispose()
        view.setTag(
            R.id.tag_disposable, CustomerRepository.getInstance(view.context)
                .currentProfile
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Profile.VisibilityObserver(binding.lock, item.pgRating))
        )
    }

    override fun onUnbindView(view: View) {
        super.onUnbindView(view)
        map.remove(view)?.dispose()
        view.getTag(R.id.tag_disposable).let { it as? Disposable }?.dispose()
    }
}
