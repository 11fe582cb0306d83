/*
 * Shows the end-of-movie screen: a video surface that either fills the view or shrinks to a
 * top-start tile beside a row of recommended titles, plus a details panel for the focused
 * recommendation. Setting isExpanded swaps the surface's constraint params, animates the change
 * and moves focus between the surface and the first list item. The list's presenter reports focus
 * to updateMovieDetails and clicks to the listener set by onMovieClick. Properties and init blocks
 * run in declaration order, so both layout params exist before the first init block can set
 * isExpanded.
 */
package com.belvofen.webtv.client.simple.util.ui.view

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
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.PresenterMovieWatchNextBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.simple.util.ItemManager
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.init
import com.belvofen.webtv.client.simple.util.postRequestFocus
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class MovieFinishingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
    private val contentView = LayoutInflater.from(context).inflate(R.layout.view_movie_finishing, this)

    val surfaceView: SurfaceView = contentView.findViewById(R.id.videoFrame)!!

    val movieBackground: ImageView = contentView.findViewById(R.id.movieBackground)!!

    val nextMovieTitle: TextView = contentView.findViewById(R.id.nextMovieTitle)!!

    val nextMovieYear: TextView = contentView.findViewById(R.id.year)!!

    val nextMovieDescription: TextView = contentView.findViewById(R.id.nextMovieDescription)!!

    val backToCatalog: Button = contentView.findViewById(R.id.backToCatalog)!!

    val recommendedMovies: RecyclerView = contentView.findViewById(R.id.recommendedMovies)!!

    private var mIsExpanded = true

    /**
     * The lambdas read onMovieClickListener only when invoked, so a listener registered later
     * through onMovieClick still receives clicks.
     */
    val recommendedMoviesAdapter: ItemManager<VideoTitle> = recommendedMovies.init(
        RecommendedMoviePresenter(
            onMovieClick = { onMovieClickListener(it) },
            onMovieSelected = { updateMovieDetails(it) }
        )
    )

    private var onMovieClickListener: (VideoTitle) -> Unit = {}

    private val leftVideoBorder = contentView.findViewById<View>(R.id.leftVideoBorder)!!
    private val rightVideoBorder = contentView.findViewById<View>(R.id.rightVideoBorder)!!
    private val topVideoBorder = contentView.findViewById<View>(R.id.topVideoBorder)!!
    private val bottomVideoBorder = contentView.findViewById<View>(R.id.bottomVideoBorder)!!

    /**
     * Acts only when the value differs and the view is enabled. Expanded: the surface fills the
     * parent, the list is hidden, focus goes to the surface and the back button is unfocusable.
     * Collapsed: the reverse, with focus on the first recommendation.
     */
    var isExpanded: Boolean
        get() = mIsExpanded
        set(value) {
            if (value != mIsExpanded && isEnabled) {
                mIsExpanded = value
                surfaceView.layoutParams = if (value) expandedLayoutParams else collapsedLayoutParams
                // Captures the current layout before the next pass, so both the surface resize and
                // the list visibility change are animated.
                TransitionManager.beginDelayedTransition(this, AutoTransition())
                recommendedMovies.visibility = if (value) INVISIBLE else VISIBLE
                if (value) surfaceView.postRequestFocus() else focusOnFirstMovie()
                backToCatalog.isFocusable = !value
            }
        }

    /**
     * Width and height 0 mean match-constraints; pinned to all four parent edges at 100 percent,
     * the surface covers the whole view.
     */
    private val expandedLayoutParams = LayoutParams(0, 0).apply {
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
     * Only top and start are constrained, so the surface sits in the top-start corner, offset by
     * the two margins and sized to 30% of the parent's width and height.
     */
    private val collapsedLayoutParams = LayoutParams(0, 0).apply {
        topToTop = LayoutParams.PARENT_ID
        bottomToBottom = LayoutParams.UNSET
        startToStart = LayoutParams.PARENT_ID
        endToEnd = LayoutParams.UNSET
        marginStart = context.resources.getDimensionPixelSize(R.dimen.finishing_horizontal_margin)
        topMargin = context.resources.getDimensionPixelSize(R.dimen.episode_finishing_vertical_margin)
        matchConstraintPercentWidth = 0.3f
        matchConstraintPercentHeight = 0.3f
    }

    init {
        if (attrs != null) {
            // Index 0 is the first MovieFinishingView styleable attribute; the current value is
            // the default when it is absent.
            val ta = context.obtainStyledAttributes(attrs, R.styleable.MovieFinishingView)
            isExpanded = ta.getBoolean(0, isExpanded)
            ta.recycle()
        }

        surfaceView.setOnFocusChangeListener { _, hasFocus ->
            leftVideoBorder.isSelected = hasFocus
            rightVideoBorder.isSelected = hasFocus
            topVideoBorder.isSelected = hasFocus
            bottomVideoBorder.isSelected = hasFocus
        }
        // Runs the listener once so the borders match the surface's focus state right away.
        surfaceView.onFocusChangeListener?.onFocusChange(surfaceView, surfaceView.hasFocus())
        surfaceView.postRequestFocus()
    }

    fun onMovieClick(listener: (VideoTitle) -> Unit) {
        onMovieClickListener = listener
    }

    /**
     * runtime is in seconds. 5400 gives 90 minutes and 1 hour, so timeFormat prints both parts;
     * 2700 gives 0 hours and timeFormatMinutes prints 45; anything under 60 gives 0 minutes, no
     * time string and the year alone.
     */
    internal fun updateMovieDetails(movie: VideoTitle) {
        nextMovieTitle.text = movie.title
        nextMovieDescription.text = movie.synopsis
        val timeString: String? = TimeUnit.SECONDS.toMinutes(movie.runtime).let {
            // Seconds become milliseconds formatted as a time since the epoch; the GMT zone set
            // below stops a local offset from shifting the hours.
            if (it == 0L) null else if (TimeUnit.SECONDS.toHours(movie.runtime) == 0L) timeFormatMinutes.format(movie.runtime * 1000) else timeFormat.format(movie.runtime * 1000)
        }
        nextMovieYear.text = if (timeString != null) "${movie.year} - $timeString" else "${movie.year}"
    }

    private fun focusOnFirstMovie() {
        recommendedMovies.scrollToPosition(0)

        // Retry until the first item has been laid out
        post(object : Runnable {
            override fun run() {
                val view = recommendedMovies.layoutManager?.findViewByPosition(0)
                if (view == null) {
                    // Polls every 100 ms with no limit, because scrollToPosition takes effect only
                    // on a later layout pass.
                    postDelayed(this, 100)
                } else {
                    view.postRequestFocus()
                }
            }
        })
    }

    /**
     * Declared after the first init block, so updateMovieDetails must not run before construction
     * reaches this point. The localized hour and minute strings are quoted as literal text in the
     * pattern.
     */
    private val timeFormat = SimpleDateFormat("H'${context.getString(R.string.h)}' m'${context.getString(R.string.m)}'", Locale.getDefault())
    private val timeFormatMinutes = SimpleDateFormat("m'${context.getString(R.string.m)}'", Locale.getDefault())

    init {
        timeFormat.timeZone = TimeZone.getTimeZone("GMT")
        timeFormatMinutes.timeZone = TimeZone.getTimeZone("GMT")
    }

    class RecommendedMoviePresenter(
        private val onMovieClick: (VideoTitle) -> Unit,
        private val onMovieSelected: (VideoTitle) -> Unit
    ) : ItemPresenter<VideoTitle> {
        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
            val binding = PresenterMovieWatchNextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return binding.root
        }

        override fun onBindView(view: View, item: VideoTitle, position: Int, totalCount: Int) {
            val binding = PresenterMovieWatchNextBinding.bind(view)
            binding.icon.loadUrl(item.posters.firstOrNull()?.path, R.drawable.ic_video_title_placeholder)
            binding.name.text = item.title
            view.setOnClickListener { onMovieClick(item) }
            // Fires on both gaining and losing focus, so the details show whichever item reported
            // last.
            view.setOnFocusChangeListener { _, hasFocus ->
                binding.name.isSelected = hasFocus
                binding.card.isSelected = hasFocus
                onMovieSelected(item)
            }
        }
    }
}
