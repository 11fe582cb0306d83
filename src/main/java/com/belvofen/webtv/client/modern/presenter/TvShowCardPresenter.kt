/*
 * Builds TV show cards and keeps two subscriptions alive for each bound card. One is the show's
 * unwatched progress from the TV shows repository, held in a map keyed by root view. The other is
 * the current profile stream, held in the root's disposable tag, which drives the lock icon from
 * the show's pg rating. Each bind disposes that view's earlier subscriptions before starting new
 * ones, and unbind disposes both, so a recycled view stops getting updates for a previous show.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.PresenterTvShowCardBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.util.ui.ViewBindingPresenter
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

open class TvShowCardPresenter : ViewBindingPresenter<PresenterTvShowCardBinding>() {
    /**
     * Keyed by root view so one presenter instance can hold one progress subscription per card;
     * entries are removed on rebind and unbind.
     */
    private val map = hashMapOf<View, Disposable>()
    override fun onCreateViewBinding(parent: ViewGroup): PresenterTvShowCardBinding {
        return super.onCreateViewBinding(parent).apply {
            root.setGlowColorRes(R.color.primary_selector_transparent)
            root.setOnFocusChangeListener { _, hasFocus ->
                title.isSelected = hasFocus
                year.isSelected = hasFocus
                info.isVisible = hasFocus
                // Any focus change, gain or loss, replaces the transparent glow set at creation,
                // and nothing here switches it back.
                root.setGlowColorRes(R.color.modern_ui_item_glow_color)
            }
        }
    }

    override fun onBindViewBinding(binding: PresenterTvShowCardBinding, item: Any?) {
        (item as? TvShow).let {
            val seasonsCount = it?.seasons?.size ?: 0
            // A missing rating defaults to 11.0 so it fails the check; for example, null hides the
            // rating and star, while 7.5 shows them.
            val hasRating = (it?.rating ?: 11.0) <= 10.0
            val tvShowsRepository = TvShowsRepository.getInstance(binding.root.context)
            binding.poster.loadUrl(it?.posters?.firstOrNull()?.path, R.drawable.ic_video_title_placeholder)
            binding.title.text = it?.title
            // A year of 0 counts as absent and leaves the text null.
            binding.year.text = it?.year?.takeIf { it != 0 }?.toString()
            binding.rating.text = it?.rating?.toString()
            binding.rating.isVisible = hasRating
            binding.ratingStar.isVisible = hasRating
            binding.seasonsCount.text = binding.root.context.resources.getQuantityString(R.plurals.seasons, seasonsCount, seasonsCount)
            binding.seasonsCount.isVisible = seasonsCount != 0
            // Info is kept laid out but made invisible when there is neither a rating nor a season
            // count; focus only toggles its visibility.
            binding.info.alpha = if (hasRating || seasonsCount > 0) 1.0f else 0.0f

            map.remove(binding.root)?.let { disposable ->
                disposable.dispose()
            }
            // A null id is passed as an empty string. A progress of 0.35 shows 35, and any
            // negative value hides the bar and resets it to 0.
            tvShowsRepository.getTvShowUnwatchedProgress(it?.id ?: "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { progress ->
                    binding.progress.progress = if (progress >= 0) (progress * 100).toInt() else 0
                    binding.progress.isVisible = progress >= 0
                }.also { disposable ->
                    map[binding.root] = disposable
                }

            // Disposes the profile subscription stored by an earlier bind of this view, if the tag
            // holds one, before the new one replaces it.
            binding.root.getTag(R.id.tag_disposable)?.let { return@let it as? Disposable }
                ?.dispose()
            binding.root.setTag(
                R.id.tag_disposable,
                CustomerRepository.getInstance(binding.root.context).currentProfile.observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribe(Profile.VisibilityObserver(binding.lock, it?.pgRating ?: 0))
            )
        }
    }

    override fun onUnbindViewBinding(binding: PresenterTvShowCardBinding) {
        map.remove(binding.root)?.let { disposable ->
            disposable.dispose()
        }
        binding.root.getTag(R.id.tag_disposable)?.let { return@let it as? Disposable }
            ?.dispose()
    }
}
