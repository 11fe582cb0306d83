/*
 * Shows the end-of-episode screen: a video surface that either fills the layout or shrinks to a
 * small top-start frame beside next-episode details and two buttons. The isExpanded setter swaps
 * the surface's layout params, animates the change and moves focus. It makes the three buttons
 * focusable only while collapsed, so focus stays on the video while expanded. Callers fill in the
 * details through updateNextEpisode. Focus moves are posted and retried until a request succeeds,
 * and a focus listener shows the border views around the surface only while it holds focus.
 */
package com.belvofen.webtv.client.simple.util.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.modern.util.loadUrl

class EpisodeFinishingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    /**
     * Defaults to true. A disabled view ignores changes, and setting the current value does
     * nothing, so no transition or focus move is repeated.
     */
    var isExpanded: Boolean = true
        set(value) {
            if (value == field || !isEnabled)
                return

            field = value
            surfaceView.layoutParams = if (value) expandedLayoutParams else collapsedLayoutParams
            // Called after the params change but before the next layout pass, so the old bounds
            // are still captured and the resize animates.
            TransitionManager.beginDelayedTransition(this, AutoTransition())
            if (value)
                focusOnVideoSurface()
            else
                focusOnPlayNext()

            playNextEpisode.isFocusable = !value
            moreEpisodes.isFocusable = !value
            backToCatalog.isFocusable = !value
        }

    private val contentView: View = LayoutInflater.from(context)
            .inflate(R.layout.view_episode_finishing, this)

    val surfaceView: SurfaceView = contentView.findViewById(R.id.videoFrame)!!
    val tvShowBackground: ImageView = contentView.findViewById(R.id.tvShowBackground)!!
    val nextEpisodePoster: ImageView = contentView.findViewById(R.id.nextEpisodePoster)!!
    val playNextEpisode: View = contentView.findViewById(R.id.playNextEpisode)!!
    val nextEpisodeTitle: TextView = contentView.findViewById(R.id.nextEpisodeTitle)!!
    val seasonTitle: TextView = contentView.findViewById(R.id.seasonTitle)!!
    val nextEpisodeDescription: TextView = contentView.findViewById(R.id.nextEpisodeDescription)!!
    val moreEpisodes: Button = contentView.findViewById(R.id.moreEpisodes)!!
    val backToCatalog: Button = contentView.findViewById(R.id.backToCatalog)!!

    private val leftVideoBorder = contentView.findViewById<View>(R.id.leftVideoBorder)!!
    private val rightVideoBorder = contentView.findViewById<View>(R.id.rightVideoBorder)!!
    private val topVideoBorder = contentView.findViewById<View>(R.id.topVideoBorder)!!
    private val bottomVideoBorder = contentView.findViewById<View>(R.id.bottomVideoBorder)!!

    /**
     * Zero width and height mean match-constraints; pinned to all four parent edges at 100
     * percent, the surface fills the parent.
     */
    private val expandedLayoutParams = LayoutParams(0, 0).apply {
        topToTop = LayoutParams.PARENT_ID
        bottomToBottom = LayoutParams.PARENT_ID
        startToStart = LayoutParams.PARENT_ID
        endToEnd = LayoutParams.PARENT_ID
        marginStart = 0
        topMargin = 0
        matchConstraintPercentWidth = 1F
        matchConstraintPercentHeight = 1F
    }

    /**
     * Pinned only to the parent's top and start, offset by the two dimension margins, and sized to
     * 30 percent of the parent each way; in a 1920x1080 parent the frame is 576x324.
     */
    private val collapsedLayoutParams = LayoutParams(0, 0).apply {
        topToTop = LayoutParams.PARENT_ID
        bottomToBottom = NO_ID
        startToStart = LayoutParams.PARENT_ID
        endToEnd = NO_ID
        marginStart = context.resources.getDimensionPixelSize(R.dimen.finishing_horizontal_margin)
        topMargin = context.resources.getDimensionPixelSize(R.dimen.episode_finishing_vertical_margin)
        matchConstraintPercentWidth = 0.3F
        matchConstraintPercentHeight = 0.3F
    }

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.EpisodeFinishingView).apply {
                // Runs after every property above is initialized, so the setter can use the views
                // and layout params. A false attribute collapses the surface at creation, while
                // true matches the default and changes nothing.
                isExpanded = getBoolean(R.styleable.EpisodeFinishingView_isExpanded, isExpanded)
                recycle()
            }
        }

        surfaceView.setOnFocusChangeListener { _, hasFocus ->
            val visibility = when (hasFocus) {
                true -> View.VISIBLE
                false -> View.GONE
            }
            leftVideoBorder.visibility = visibility
            rightVideoBorder.visibility = visibility
            topVideoBorder.visibility = visibility
            bottomVideoBorder.visibility = visibility
        }
        // The listener fires only on later changes, so it is invoked once by hand to bring the
        // borders in line with the current focus.
        surfaceView.onFocusChangeListener?.onFocusChange(surfaceView, surfaceView.hasFocus())
        // Focus is requested for the surface whatever the starting state is.
        focusOnVideoSurface()
    }

    /**
     * Shows the episode that "play next" starts; with none, that button hides.
     */
    fun updateNextEpisode(episode: TvShowEpisode?) {
        // Hiding the button is what makes focusOnPlayNext send focus to the more-episodes button
        // instead.
        playNextEpisode.visibility = if (episode != null) View.VISIBLE else View.GONE
        nextEpisodeTitle.text = episode?.title
        seasonTitle.text = episode?.parent?.title
        nextEpisodeDescription.text = episode?.synopsis
        nextEpisodePoster.loadUrl(episode?.posters?.firstOrNull()?.path, R.drawable.ic_video_title_placeholder)
        // The background comes from the episode's parent's parent, while the season line above
        // uses the direct parent; only the first entry of each image list is used.
        tvShowBackground.loadUrl(episode?.parent?.parent?.backgrounds?.firstOrNull()?.path)
    }

    private fun focusOnPlayNext() {
        // Retries every 100 ms until focus is taken while the button is shown; otherwise focus
        // goes to the more-episodes button. The posted run comes
        // after the setter has already made the buttons focusable.
        playNextEpisode.post(object : Runnable {
            override fun run() {
                if (playNextEpisode.visibility != View.VISIBLE) {
                    moreEpisodes.requestFocus()
                } else if (!playNextEpisode.requestFocus()) {
                    playNextEpisode.postDelayed(this, 100)
                }
            }
        })
    }

    /**
     * Posting puts the request on the view's message queue; with no attempt limit, the loop
     * reposts every 100 ms until the surface takes focus.
     */
    private fun focusOnVideoSurface() {
        surfaceView.post(object : Runnable {
            override fun run() {
                if (!surfaceView.requestFocus()) {
                    surfaceView.postDelayed(this, 100)
                }
            }
        })
    }
}
