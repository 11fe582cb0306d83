/*
 * Shows a season tile with a poster, a title and a year, and keeps a lock indicator in step with
 * the current profile for the season's PG rating. The profile subscription is stored on the view
 * under a tag. A later bind or onUnbindView disposes it, tying its lifetime to the bound item
 * rather than to the view.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.databinding.PresenterTvShowBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.ItemPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class SeasonPresenter(private val onSeasonClick: (TvShowSeason) -> Unit) : ItemPresenter<TvShowSeason> {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val binding = PresenterTvShowBinding.inflate(inflater, parent, false)

        binding.root.setOnFocusChangeListener { _, hasFocus ->
            binding.bgView.isSelected = hasFocus
            binding.title.isSelected = hasFocus
        }

        return binding.root
    }

    override fun onBindView(view: View, item: TvShowSeason, position: Int, totalCount: Int) {
        // A season without posters falls back to its parent show's first poster, and with neither,
        // url is null.
        val url = item.posters.firstOrNull()?.path ?: item.parent.posters.firstOrNull()?.path

        val binding = PresenterTvShowBinding.bind(view)

        binding.poster.loadUrl(url, R.drawable.ic_season_placeholder)
        binding.title.text = item.title
        binding.year.text = item.year.toString()

        view.setOnClickListener { onSeasonClick(item) }

        (view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
        // The previous item's subscription has just been disposed, so a reused view never feeds
        // two lock observers. Results are observed on the main thread because the observer updates
        // the lock view.
        val disposable = CustomerRepository.getInstance(view.context)
            .currentProfile
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Profile.VisibilityObserver(binding.lock, item.getPGRating()))
        view.setTag(R.id.tag_disposable, disposable)
    }

    /**
     * Stops lock updates once the view no longer shows this season.
     */
    override fun onUnbindView(view: View) {
        (view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
    }
}
