/*
 * Binds a TvShow into a recyclable card. onCreateView inflates the layout and sets up focus
 * highlighting once per view. onBindView fills the poster, title and year, sends clicks to the two
 * callbacks and starts two subscriptions, which onUnbindView disposes. The progress subscription
 * is kept in map, keyed by the view, and the profile subscription in the view's tag_disposable
 * tag, so each view holds at most one of each.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.databinding.PresenterTvShowBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.ItemPresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.HashMap

class TvShowPresenter(
    private val onSeasonClick: (TvShow) -> Unit,
    private val onLongClick: (TvShow) -> Unit
) : ItemPresenter<TvShow> {
    /**
     * Keyed by view rather than by item, so a recycled view's old subscription can be found and
     * disposed when the view is rebound or unbound.
     */
    private val map = HashMap<View, Disposable>()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val binding = PresenterTvShowBinding.inflate(inflater, parent, false)
        // Copies focus onto the selected state of the background and title, so their selectors
        // highlight the focused card.
        binding.root.setOnFocusChangeListener { _, hasFocus ->
            binding.bgView.isSelected = hasFocus
            binding.title.isSelected = hasFocus
        }
        return binding.root
    }

    override fun onBindView(view: View, item: TvShow, position: Int, totalCount: Int) {
        val tvShowsRepository = TvShowsRepository.getInstance(view.context)
        val binding = PresenterTvShowBinding.bind(view)
        view.findViewById<ImageView>(R.id.poster)!!
            .loadUrl(item.posters.firstOrNull()?.path, R.drawable.ic_video_title_placeholder)
        view.findViewById<TextView>(R.id.title)!!.text = item.title
        view.findViewById<TextView>(R.id.year)!!.text = item.year.toString()

        view.setOnClickListener {
            onSeasonClick(item)
        }
        view.setOnLongClickListener {
            onLongClick(item)
            true
        }

        // Disposes the subscription left from this view's previous item first; otherwise that
        // item's progress could still arrive and overwrite the bar.
        map.remove(view)?.dispose()
        map[view] = tvShowsRepository.getTvShowUnwatchedProgress(item.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { progress ->
                binding.progress.progress = (if (progress < 0f) 0f else progress * 100).toInt()
                binding.progress.isVisible = !(progress < 0f)
            }
        // Applies the same dispose-before-subscribe rule to the profile subscription, which is
        // kept in the view tag instead of the map.
        view.getTag(R.id.tag_disposable)?.let { it as? Disposable }?.dispose()
        view.setTag(
            R.id.tag_disposable,
            CustomerRepository.getInstance(view.context).currentProfile
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Profile.VisibilityObserver(binding.lock, item.pgRating))
        )
    }

    override fun onUnbindView(view: View) {
        super.onUnbindView(view)
        map.remove(view)?.dispose()
        view.getTag(R.id.tag_disposable)?.let { it as? Disposable }?.dispose()
    }
}
