/*
 * Builds season cards whose lock icon follows the current profile. Creation links title and
 * content selection and the glow color to focus. Binding fills the poster, title and episode
 * count, then subscribes to the profile stream with the season's pg rating. The subscription is
 * kept in the root view's tag so rebind and unbind can dispose it.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.databinding.PresenterTvShowSeasonCardBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.util.ui.ViewBindingPresenter
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class TvShowSeasonCardPresenter : ViewBindingPresenter<PresenterTvShowSeasonCardBinding>() {
    override fun onCreateViewBinding(parent: ViewGroup): PresenterTvShowSeasonCardBinding {
        return super.onCreateViewBinding(parent).apply {
            root.setGlowColorRes(R.color.primary_selector_transparent)
            root.setOnFocusChangeListener { _, hasFocus ->
                title.isSelected = hasFocus
                content.isSelected = hasFocus
                root.setGlowColorRes(R.color.modern_ui_item_glow_color)
            }
        }
    }

    override fun onBindViewBinding(binding: PresenterTvShowSeasonCardBinding, item: Any?) {
        val season = item as? TvShowSeason
        // Uses the season's first poster, then the parent show's first poster, then the
        // placeholder when both paths are null.
        binding.poster.loadUrl(
            season?.posters?.firstOrNull()?.path ?: season?.parent?.posters?.firstOrNull()?.path,
            R.drawable.ic_season_placeholder
        )
        binding.title.text = season?.title
        val episodesCount = season?.episodes?.size ?: 0
        binding.episodesCount.text =
            binding.root.resources.getQuantityString(R.plurals.episodes, episodesCount, episodesCount)
        // The plural string is still formatted for zero, but the view is hidden, so a season with
        // no episode list shows no count.
        binding.episodesCount.isVisible = episodesCount != 0

        // Disposes the subscription left by this recycled view's previous bind, so only one
        // profile observer updates its lock.
        binding.root.getTag(R.id.tag_disposable)?.let { return@let it as? Disposable }
            ?.dispose()
        binding.root.setTag(
            R.id.tag_disposable,
            CustomerRepository.getInstance(binding.root.context).currentProfile.observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(Profile.VisibilityObserver(binding.lock, season?.pgRating ?: 0))
        )
    }

    override fun onUnbindViewBinding(binding: PresenterTvShowSeasonCardBinding) {
        binding.root.getTag(R.id.tag_disposable)?.let { return@let it as? Disposable }
            ?.dispose()
    }
}
