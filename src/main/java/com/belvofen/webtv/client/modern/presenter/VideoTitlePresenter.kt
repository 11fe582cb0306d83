/*
 * Presents a video title card. On creation the card gets a glow colour and a focus listener that
 * marks the text views selected and shows the info row only while focused. On bind it fills the
 * rating, title and year, a duration and progress stream, the poster and a profile-driven lock.
 * Stream subscriptions live in a per-binding CompositeDisposable in a map, and the profile
 * subscription lives in the root view's tag. Each bind first runs the unbind path, so a reused
 * binding never carries old subscriptions.
 */
package com.belvofen.webtv.client.modern.presenter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.PresenterVideoTitleBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.util.ui.ViewBindingPresenter
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.database.entity.Profile

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class VideoTitlePresenter : ViewBindingPresenter<PresenterVideoTitleBinding>() {

    /**
     * Holds one composite per bound binding; it is created on bind and removed on unbind.
     */
    private val disposables = HashMap<PresenterVideoTitleBinding, CompositeDisposable>()

    override fun onCreateViewBinding(parent: ViewGroup): PresenterVideoTitleBinding {
        return super.onCreateViewBinding(parent).also { binding ->
            binding.root.run {
                // This is the colour until the first focus change; the listener then switches to
                // modern_ui_item_glow_color for good.
                setGlowColorRes(R.color.primary_selector_transparent)
                onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                    binding.title.isSelected = hasFocus
                    binding.year.isSelected = hasFocus
                    binding.content.isSelected = hasFocus
                    binding.info.visibility = if (hasFocus) View.VISIBLE else View.GONE
                    setGlowColorRes(R.color.modern_ui_item_glow_color)
                }
            }
        }
    }

    /**
     * The duration is formatted as a time of day in GMT, so H and m read its hours and minutes.
     * The resource unit texts are quoted as literals. For example, 5,400,000 ms gives "1 <h> 30
     * <m>", while zero or a negative value gives an empty string.
     */
    private fun formatDuration(context: Context, duration: Long): String {
        if (duration <= 0) return ""

        val h = SimpleDateFormat("H '${context.getText(R.string.h)}'", Locale.getDefault())
        h.timeZone = TimeZone.getTimeZone("GMT")
        val m = SimpleDateFormat("m '${context.getText(R.string.m)}'", Locale.getDefault())
        m.timeZone = TimeZone.getTimeZone("GMT")

        // Below one hour only the minutes part is shown, so 2,700,000 ms gives "45 <m>".
        return if (TimeUnit.MILLISECONDS.toHours(duration) < 1) {
            m.format(duration)
        } else {
            "${h.format(duration)} ${m.format(duration)}"
        }
    }

    override fun onBindViewBinding(binding: PresenterVideoTitleBinding, item: Any?) {
        // Clears this binding's earlier subscriptions before new ones are added.
        onUnbindViewBinding(binding)

        val context = binding.root.context
        val video = item as? VideoTitle
        // The rating shows only when present and at most 10; a null rating falls back to 11.0,
        // which fails the test.
        val isRating = (video?.rating ?: 11.0) <= 10
        // When this flag is false, a single 0 replaces the duration stream, so combineLatest still
        // emits with each playback position.
        val isDuration = context.resources.getBoolean(R.bool.ui_display_movie_duration)

        binding.rating.text = video?.rating?.toString()
        binding.rating.isVisible = isRating
        binding.ratingStar.isVisible = isRating
        binding.title.text = video?.title
        binding.year.text = video?.year?.toString()
        MoviesRepository.getInstance(context).also { repository ->
            if (video != null) {
                // getOrPut creates the composite on the first bind of a binding.
                disposables.getOrPut(binding) { CompositeDisposable() } += Observables.combineLatest(
                    if (isDuration) repository.getMovieDuration(video.id) else Observable.just(0L),
                    repository.getMoviePlaybackPosition(video.id)
                ).observeOn(AndroidSchedulers.mainThread())
                    .subscribe { (duration, position) ->
                        val millis = if (duration <= 0 && isDuration) TimeUnit.MILLISECONDS.convert(
                            video.runtime.toLong(),
                            TimeUnit.SECONDS
                        ) else duration
                        val formattedMovieDuration = formatDuration(context, millis)
                        // An alpha of 0 hides the info row but keeps its space when there is
                        // neither a rating nor a duration text.
                        binding.info.alpha = if (isRating || formattedMovieDuration.isNotBlank()) 1f else 0f
                        binding.duration.text = formattedMovieDuration
                        binding.duration.isVisible = formattedMovieDuration.isNotBlank()
                        binding.progress.max = duration.toInt()
                        binding.progress.progress = position.toInt()
                        // A negative position removes the bar from layout; a position of 0 still
                        // shows it.
                        binding.progress.isGone = position < 0
                    }
            } else {
                // Without a video no stream is subscribed, and the bar stays invisible but keeps
                // its space.
                binding.progress.isInvisible = true
            }
        }

        // Uses the first poster's path, or null, in which case loadUrl receives the placeholder
        // drawable.
        val imageUrl = video?.posters?.firstOrNull()?.path

        binding.poster.loadUrl(imageUrl, R.drawable.ic_video_title_placeholder)

        binding.root.getTag(R.id.tag_disposable).run { this as? Disposable }?.dispose()
        binding.root.setTag(
            R.id.tag_disposable,
            CustomerRepository.getInstance(context)
                .currentProfile
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Profile.VisibilityObserver(binding.lock, video?.pgRating ?: 0))
        )
    }

    /**
     * This runs when the garbage collector reclaims the presenter, clearing any composites whose
     * bindings were never unbound.
     */
    protected fun finalize() {
        disposables.forEach { it.value.clear() }
        disposables.clear()
    }

    override fun onUnbindViewBinding(binding: PresenterVideoTitleBinding) {
        // Removing the entry keeps the map from holding released bindings.
        disposables.remove(binding)?.also { disposable -> disposable.clear() }
        binding.root.getTag(R.id.tag_disposable).run { this as? Disposable }?.dispose()
    }
}
