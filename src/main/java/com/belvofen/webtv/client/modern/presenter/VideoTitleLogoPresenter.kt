/*
 * Builds and binds the logo image for a details overview row. The created view gets the details
 * overview Z elevation. On bind it shows the row's drawable and drives a progress bar from the
 * combined duration and playback-position streams. When leanback reports the view as bound to the
 * image, it sizes the view from the drawable, notifies the parent presenter and subscribes a lock
 * view to the current profile. That profile subscription is kept in the view's tag, so a later
 * bind or the unbind disposes it first.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ViewCompat
import androidx.leanback.widget.DetailsOverviewLogoPresenter
import androidx.leanback.widget.DetailsOverviewRow
import androidx.leanback.widget.Presenter

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.PresenterVideoTitleLogoBinding
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.database.entity.Profile

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables

/**
 * [DetailsOverviewLogoPresenter] responsible for creating and binding video fragment's title
 * details logo (relatively big picture).
 */
class VideoTitleLogoPresenter : DetailsOverviewLogoPresenter() {

    override fun onCreateView(parent: ViewGroup): View {
        val binding = PresenterVideoTitleLogoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The translation Z comes from the lb_details_overview_z dimension, so the logo sits at
        // that same elevation rather than below it.
        ViewCompat.setTranslationZ(
            binding.root,
            parent.context.resources.getDimensionPixelSize(R.dimen.lb_details_overview_z).toFloat()
        )
        return binding.root
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
        // The item must be a DetailsOverviewRow; any other item makes this cast throw.
        val row = item as DetailsOverviewRow
        val binding = PresenterVideoTitleLogoBinding.bind(viewHolder.view)
        val imageView = binding.detailsOverviewImage
        val context = viewHolder.view.context

        val repository = MoviesRepository.getInstance(context)

        // The video is null when the row item is not a VideoTitle; the ids then fall back to the
        // empty string and the PG rating to 0.
        val video = row.item as? VideoTitle
        imageView.setImageDrawable(row.imageDrawable)
        // With combineLatest, the bar updates only once both streams have emitted, and then on
        // every later emission. For example, duration 100 and position 40 give max 100, progress
        // 40 and a visible bar; duration -1 hides the bar but keeps its space.
        binding.movieProgress.bind(Observables.combineLatest(
            repository.getMovieDuration(video?.id ?: ""),
            repository.getMoviePlaybackPosition(video?.id ?: "")
        )) { (duration, position) ->
            max = duration.toInt()
            progress = position.toInt()
            visibility = if (duration >= 0) View.VISIBLE else View.INVISIBLE
        }

        (viewHolder as DetailsOverviewLogoPresenter.ViewHolder).run {
            if (isBoundToImage(this, row)) {
                imageView.run {
                    // Only when leanback asks for drawable-driven sizing are the layout params
                    // overwritten; otherwise the layout's own size stands.
                    if (isSizeFromDrawableIntrinsic) {
                        // Size the image from the drawable's intrinsic dimensions.
                        layoutParams.run {
                            width = row.imageDrawable.intrinsicWidth
                            height = row.imageDrawable.intrinsicHeight

                            // Scale if maxWidth or maxHeight is present.
                            if (maxWidth > 0 || maxHeight > 0) {
                                // Each axis is scaled only if it exceeds a positive limit, and the
                                // smaller factor is applied to both so the aspect ratio is kept.
                                // For example, 800x400 with maxWidth 400 and no maxHeight gives
                                // scaleX 0.5 and scaleY 1, so 400x200.
                                val scaleX = if (maxWidth > 0 && width > maxWidth) {
                                    maxWidth.toFloat() / width
                                } else {
                                    1f
                                }
                                val scaleY = if (maxHeight > 0 && height > maxHeight) {
                                    maxHeight.toFloat() / height
                                } else {
                                    1f
                                }
                                val scale = minOf(scaleX, scaleY)
                                width = (width * scale).toInt()
                                height = (height * scale).toInt()
                            }
                        }
                        // Reassigning the same params object goes through setLayoutParams, which
                        // requests a new layout so the changed width and height take effect.
                        layoutParams = layoutParams
                    }
                }

                // This tells the parent presenter the logo is now bound, after the image has its
                // final size.
                parentPresenter.notifyOnBindLogo(parentViewHolder)
                (viewHolder.view.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
                // The previous profile subscription is disposed before a new one is stored, so a
                // recycled view never keeps an old observer updating its lock. Results are
                // observed on the main thread because the observer touches a view.
                viewHolder.view.setTag(
                    R.id.tag_disposable,
                    CustomerRepository.getInstance(viewHolder.view.context)
                        .currentProfile
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Profile.VisibilityObserver(binding.lock, video?.pgRating ?: 0))
                )
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder?) {
        // The profile subscription saved in the tag during bind is disposed here.
        super.onUnbindViewHolder(viewHolder)
        (viewHolder?.view?.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
    }
}
