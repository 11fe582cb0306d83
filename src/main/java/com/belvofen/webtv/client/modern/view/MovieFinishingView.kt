/*
 * Shows an end-of-movie screen with three parts: a video surface that either fills the layout or
 * shrinks to a corner, a row of recommended movies, and a details area for the card that has
 * focus. The isExpanded property drives the switch. It swaps the surface's layout params, shows or
 * hides the list and moves focus. Focus on a recommended card flows through
 * RecommendedMoviePresenter into updateMovieDetails, while a click goes to whatever listener was
 * last passed to onMovieClick.
 */
package com.belvofen.webtv.client.modern.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updatePadding
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.modern.presenter.VideoTitlePresenter
import com.belvofen.webtv.client.simple.util.ItemManager
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.init
import com.belvofen.webtv.client.simple.util.postRequestFocus
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class MovieFinishingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    private val contentView: View = LayoutInflater.from(context).inflate(R.layout.view_movie_finishing, this)
    /**
     * Does nothing by default, so card clicks are ignored until onMovieClick replaces it.
     */
    private var onMovieClickListener: (VideoTitle) -> Unit = {}
    /**
     * Resource strings are wrapped in quotes so the pattern prints them as literal text after the
     * numbers. Both formats are set to GMT in init, so a duration given as epoch milliseconds
     * prints with no local offset.
     */
    private val timeFormat = SimpleDateFormat("H'" + context.getString(R.string.h) + "' m'" + context.getString(R.string.m) + "'", Locale.getDefault())
    private val timeFormatMinutes = SimpleDateFormat("m'" + context.getString(R.string.m) + "'", Locale.getDefault())

    val surfaceView: SurfaceView = contentView.findViewById(R.id.videoFrame)!!
    val movieBackground: ImageView = contentView.findViewById(R.id.movieBackground)!!
    val nextMovieTitle: TextView = contentView.findViewById(R.id.nextMovieTitle)!!
    val nextMovieYear: TextView = contentView.findViewById(R.id.year)!!
    val nextMovieDescription: TextView = contentView.findViewById(R.id.nextMovieDescription)!!
    val backToCatalog: Button = contentView.findViewById(R.id.backToCatalog)!!
    val recommendedMovies: RecyclerView = contentView.findViewById(R.id.recommendedMovies)!!
    /**
     * The presenter gets a lambda that reads onMovieClickListener at click time, so a listener set
     * later through onMovieClick still takes effect.
     */
    val recommendedMoviesAdapter: ItemManager<VideoTitle> = recommendedMovies.init(RecommendedMoviePresenter(
            onMovieClick = { onMovieClickListener(it) },
            onMovieSelected = this::updateMovieDetails
    ))

    fun onMovieClick(listener: (VideoTitle) -> Unit) {
        onMovieClickListener = listener
    }

    /**
     * Converts runtime from seconds to milliseconds and formats it as a time after epoch zero,
     * which reads as a duration. For 5400 s, hours is 1, so timeFormat prints 1 hour and 30
     * minutes. For 1800 s, hours is 0 and only minutes are printed. Below 60 s the minute count is
     * 0, runtime is null and only the year is shown.
     */
    private fun updateMovieDetails(movie: VideoTitle) {
        nextMovieTitle.text = movie.title
        nextMovieDescription.text = movie.synopsis
        val hours = TimeUnit.SECONDS.toHours(movie.runtime)
        val runtime = when {
            TimeUnit.SECONDS.toMinutes(movie.runtime) == 0L -> null
            hours == 0L -> timeFormatMinutes.format(movie.runtime * 1000)
            else -> timeFormat.format(movie.runtime * 1000)
        }
        nextMovieYear.text = if (runtime != null) "${movie.year} - $runtime" else movie.year.toString()
    }

    /**
     * Setting the current value, or setting any value while the view is disabled, does nothing.
     * When true, the video fills the view, the list is hidden but keeps its space, and focus goes
     * to the video. When false, the video shrinks, the list shows, the first card takes focus and
     * the catalog button becomes focusable.
     */
    var isExpanded = true
        set(value) {
            if(value == field || !isEnabled) return
            field = value

            surfaceView.layoutParams = if(value) expandedLayoutParams else collapsedLayoutParams

            // Animates the changes that reach the next layout pass, including the layout params
            // assigned just above.
            TransitionManager.beginDelayedTransition(this, AutoTransition())
            recommendedMovies.visibility = if (value) View.INVISIBLE else View.VISIBLE
            if(value) surfaceView.postRequestFocus() else focusOnFirstMovie()
            backToCatalog.isFocusable = !value
        }

    private val leftVideoBorder: View = contentView.findViewById(R.id.leftVideoBorder)!!
    private val rightVideoBorder: View = contentView.findViewById(R.id.rightVideoBorder)!!
    private val topVideoBorder: View = contentView.findViewById(R.id.topVideoBorder)!!
    private val bottomVideoBorder: View = contentView.findViewById(R.id.bottomVideoBorder)!!

    /**
     * Video pinned to all four parent edges with no margins, so it fills the whole view.
     */
    private val expandedLayoutParams = LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT).apply {
        topToTop = LayoutParams.PARENT_ID
        bottomToBottom = LayoutParams.PARENT_ID
        startToStart = LayoutParams.PARENT_ID
        endToEnd = LayoutParams.PARENT_ID
        marginStart = 0
        topMargin = 0
        matchConstraintPercentWidth = 1f
        matchConstraintPercentHeight = 1f
    }

    /**
     * Video pinned to the top-start corner with margins from dimension resources. Bottom and end
     * are left free, and the size is 30% of the parent's width and height.
     */
    private val collapsedLayoutParams = LayoutParams(LayoutParams.MATCH_CONSTRAINT, LayoutParams.MATCH_CONSTRAINT).apply {
        val horizontalMargin = context.resources.getDimensionPixelSize(R.dimen.finishing_horizontal_margin)
        val verticalMargin = context.resources.getDimensionPixelSize(R.dimen.episode_finishing_vertical_margin)
        topToTop = LayoutParams.PARENT_ID
        bottomToBottom = LayoutParams.UNSET
        startToStart = LayoutParams.PARENT_ID
        endToEnd = LayoutParams.UNSET
        marginStart = horizontalMargin
        topMargin = verticalMargin
        matchConstraintPercentWidth = 0.3f
        matchConstraintPercentHeight = 0.3f
    }

    init {
        timeFormat.timeZone = TimeZone.getTimeZone("GMT")
        timeFormatMinutes.timeZone = TimeZone.getTimeZone("GMT")
        // Runs only when attributes are given. Because the setter ignores unchanged values, a true
        // attribute keeps the surface's layout params from the layout file.
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.MovieFinishingView)
            // first attribute of the MovieFinishingView styleable
            this.isExpanded = array.getBoolean(0, this.isExpanded)
            array.recycle()
        }
        // Marks the four border views around the video as selected while the video has focus.
        surfaceView.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            leftVideoBorder.isSelected = hasFocus
            rightVideoBorder.isSelected = hasFocus
            topVideoBorder.isSelected = hasFocus
            bottomVideoBorder.isSelected = hasFocus
        }
        // Runs the listener once so the borders match whatever focus the surface already has.
        surfaceView.onFocusChangeListener?.onFocusChange(surfaceView, surfaceView.hasFocus())
        surfaceView.postRequestFocus()
    }

    /**
     * Scrolls to the start, then posts a check for the view at position 0. While that view is
     * missing, the check repeats every 100 ms with no limit.
     */
    private fun focusOnFirstMovie() {
        recommendedMovies.scrollToPosition(0)
        // Retry until the first item has been laid out
        post(object : Runnable {
            override fun run() {
                recommendedMovies.layoutManager?.findViewByPosition(0)
                        ?.postRequestFocus()
                        ?: postDelayed(this, 100L)
            }
        })
    }

    /**
     * Wraps VideoTitlePresenter for the RecyclerView, adds a focus zoom to each card and passes
     * focus and click events up to the enclosing view.
     */
    class RecommendedMoviePresenter(
            private val onMovieClick: (VideoTitle) -> Unit,
            private val onMovieSelected: (VideoTitle) -> Unit
    ) : ItemPresenter<VideoTitle> {
        val presenter = VideoTitlePresenter()

        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup) = presenter.onCreateViewHolder(parent).view
                .apply {
                    val imagePadding = resources.getDimensionPixelSize(R.dimen.movie_finishing_card_padding)

                    // Chains the card's current focus listener into a new listener stored in the
                    // view's tag. onBindView replaces onFocusChangeListener on every bind and
                    // reaches this chained listener through the tag.
                    onFocusChangeListener.let { listener ->
                        tag = View.OnFocusChangeListener { v, hasFocus ->
                            listener.onFocusChange(v, hasFocus)

                            // A centered pivot makes the 1.2 scale grow the card evenly on every
                            // side. The Z shift uses the Leanback shadow heights for focused and
                            // normal cards.
                            v.pivotX = v.width / 2f
                            v.pivotY = v.height / 2f
                            val scale = if (hasFocus) 1.2f else 1f
                            val shadowZ = resources.getDimensionPixelSize(if (hasFocus) {
                                R.dimen.lb_material_shadow_focused_z
                            } else {
                                R.dimen.lb_material_shadow_normal_z
                            }).toFloat()

                            v.animate()
                                    .scaleX(scale)
                                    .scaleY(scale)
                                    .translationZ(shadowZ)
                                    .setDuration(resources.getInteger(R.integer.lb_card_selected_animation_duration).toLong())
                                    .start()
                        }
                    }
                    updatePadding(left = imagePadding, right = imagePadding)
                }

        override fun onBindView(view: View, item: VideoTitle, position: Int, totalCount: Int) {
            presenter.onBindViewHolder(Presenter.ViewHolder(view), item)
            view.setOnClickListener { onMovieClick(item) }
            // Calls the zoom listener from the tag first, then reports the item on loss of focus
            // as well as on gain.
            view.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                (v.tag as? View.OnFocusChangeListener)?.onFocusChange(v, hasFocus)
                onMovieSelected(item)
            }
        }
    }

}
