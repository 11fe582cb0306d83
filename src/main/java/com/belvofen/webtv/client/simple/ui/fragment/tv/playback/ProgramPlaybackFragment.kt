/*
 * Fetches the stream for one channel and programme id pair from TvRepository, sets its aspect
 * ratio, and hands it to the PlaybackFragment player with analytics metadata. Loading starts in
 * onCreate, and reload replaces any earlier request. A failure shows a modal that cannot be
 * dismissed: retry calls reload again, and close pops the back stack. The view wraps the player
 * view inside the movie playback layout.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv.playback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentMoviePlaybackBinding
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.PlaybackFragment
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.mux.stats.sdk.core.model.CustomerVideoData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Plays a past programme of a channel (catch-up), or the current one from its start.
 */
class ProgramPlaybackFragment : PlaybackFragment() {

    companion object {
        /**
         * The ids go into arguments so they survive the fragment being recreated.
         */
        fun create(channelId: String, programId: String) = ProgramPlaybackFragment().apply {
            arguments = bundleOf("channelId" to channelId, "programId" to programId)
        }
    }

    /**
     * A missing argument becomes an empty string, not null.
     */
    private val channelId by lazy { arguments?.getString("channelId").orEmpty() }
    private val programId by lazy { arguments?.getString("programId").orEmpty() }
    private var disposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts before any view exists; the result is applied whenever it arrives.
        reload()
    }

    override fun reload() {
        // Disposing first means a retry never leaves two requests racing to set the stream.
        disposable?.dispose()
        // firstElement takes the first source only; later emissions are ignored.
        disposable = TvRepository.getInstance(requireContext())
            .getTvProgramSource(channelId, programId)
            .firstElement()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ stream ->
                setAspectRatio(stream.screenRatio)
                setMediaStream(stream, CustomerVideoData().apply {
                    videoContentType = "event"
                    // The id and title use the same CATCHUP:channel:programme key, for example
                    // CATCHUP:5:42.
                    videoId = "CATCHUP:$channelId:$programId"
                    videoTitle = "CATCHUP:$channelId:$programId"
                    videoIsLive = false
                })
            }, { error ->
                val context = context ?: return@subscribe
                // Reached only when a context exists; a detached fragment silently drops the
                // error.
                Modal.Builder(context)
                    .setColorRes(R.color.color_error)
                    .setIcon(R.drawable.ic_error_icon)
                    .setTitle(R.string.error)
                    .setMessage(error.findMessage(context))
                    .setPositiveButton(R.string.retry) { reload() }
                    .setNegativeButton(R.string.close) { parentFragmentManager.popBackStack() }
                    .setCancellable(false)
                    .show()
            })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMoviePlaybackBinding.inflate(inflater, container, false)
        // binding.root is passed as the container for inflation, and the returned player view is
        // then added to playbackContent at full size.
        val playerView = super.onCreateView(inflater, binding.root, savedInstanceState)
        // The loading indicator is hosted on the player view itself.
        progressBarManager.setRootView(playerView as ViewGroup)
        binding.playbackContent.addView(playerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Made focusable so the posted request can give it focus after it is attached.
        binding.root.isFocusable = true
        binding.root.postRequestFocus()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a fetch that is still in flight.
        disposable?.dispose()
    }
}
