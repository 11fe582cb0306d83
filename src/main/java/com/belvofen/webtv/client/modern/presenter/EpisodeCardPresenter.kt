/*
 * Binds TV show episode cards with a poster, title, watch progress, duration, and a lock icon
 * driven by the current profile. Each bind opens two Rx subscriptions. One is a combined duration
 * and progress stream, kept in a map keyed by the card's root view. The other is a current-profile
 * stream, stored in the root view's tag. Both are disposed before a rebind and on unbind, so a
 * recycled card only reacts to its latest episode.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.databinding.PresenterTvShowEpisodeCardBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.util.ui.ViewBindingPresenter
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit

class EpisodeCardPresenter(
    private val displayTvShowTitle: Boolean = false
) : ViewBindingPresenter<PresenterTvShowEpisodeCardBinding>() {
    /**
     * Holds the live progress subscription for each card's root view. The entry is replaced on
     * every bind and removed on unbind.
     */
    private val map: HashMap<View, Disposable> = HashMap()

    override fun onCreateViewBinding(parent: ViewGroup): PresenterTvShowEpisodeCardBinding {
        val binding = super.onCreateViewBinding(parent)

        // The card starts with one glow color and switches to another on the first focus change.
        // The listener never sets it back.
        binding.root.setGlowColorRes(R.color.primary_selector_transparent)
        binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            binding.title.isSelected = hasFocus
            binding.root.setGlowColorRes(R.color.modern_ui_item_glow_color)
        }

        return binding
    }

    override fun onBindViewBinding(binding: PresenterTvShowEpisodeCardBinding, item: Any?) {
        val repository = TvShowsRepository.getInstance(binding.root.context)
        val episode = item as? TvShowEpisode
        // The poster falls back from the episode to its parent and then to the parent's parent,
        // taking the first poster's path at each level. If all three levels give null, the season
        // placeholder is loaded.
        val posterUrl = episode
            ?.posters
            ?.firstOrNull()
            ?.path
            ?: episode
                ?.parent
                ?.posters
                ?.firstOrNull()
                ?.path
            ?: episode
                ?.parent
                ?.parent
                ?.posters
                ?.firstOrNull()
                ?.path

        binding.poster.loadUrl(posterUrl, R.drawable.ic_season_placeholder)

        binding.title.text = if (displayTvShowTitle) {
            "${episode?.parent?.parent?.title}: ${episode?.title}"
        } else {
            episode?.title
        }

        // Disposes any earlier subscription for this view before creating a new one, so updates
        // for a previous episode cannot overwrite this card.
        map
            .remove(binding.root)
            ?.dispose()

        val episodeId = episode?.id ?: ""

        //handle duration updates
        map[binding.root] = Observables.combineLatest(
            repository.getEpisodeDuration(episodeId),
            repository.getEpisodePlaybackProgress(episodeId),
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Progress is a fraction scaled to a percentage, so 0.42 becomes 42. A negative
                // value means there is no progress and hides the bar.
                binding.progress.progress = if (it.second >= 0)
                    (it.second * 100).toInt()
                else
                    0
                binding.progress.isVisible = it.second >= 0
                // Uses the repository duration in milliseconds when it is positive. Otherwise it
                // uses the episode runtime in seconds times 1000, so a runtime of 2700 gives
                // 2,700,000 ms, which is 45 minutes. Anything under a minute rounds down to zero
                // and hides the label.
                val runtime = (it.first.takeIf { it > 0 }
                    ?: ((episode?.runtime?.toLong() ?: 0L) * 1000L))
                    .let { TimeUnit.MILLISECONDS.toMinutes(it) }
                binding.duration.text = binding.root.context.getString(R.string.x_min, runtime)
                binding.duration.isVisible = runtime != 0L
            }

        //handle locks
        binding
            .root
            .getTag(R.id.tag_disposable)
            .let { it as? Disposable }
            ?.dispose()

        // The profile stream drives the lock icon using the episode's pgRating, or 0 when there is
        // no episode. The subscription is kept in the view tag so the next bind or unbind can
        // dispose it.
        binding
            .root
            .setTag(
                R.id.tag_disposable, CustomerRepository
                    .getInstance(binding.root.context)
                    .currentProfile
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        Profile.VisibilityObserver(
                            binding.lock,
                            episode?.pgRating ?: 0
                        )
                    )
            )
    }

    /**
     * Releases both subscriptions when the card is unbound. The map entry is removed, while the
     * tag keeps the disposed subscription until the next bind replaces it.
     */
    override fun onUnbindViewBinding(binding: PresenterTvShowEpisodeCardBinding) {
        map
            .remove(binding.root)
            ?.dispose()

        binding.root.getTag(R.id.tag_disposable)
            .let { it as? Disposable }
            ?.dispose()
    }
}
