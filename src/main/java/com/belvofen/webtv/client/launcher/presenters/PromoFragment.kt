/*
 * Shows one promo and reports when it is done, playing the promo's first source through an
 * ExoPlayerAdapter or, if there are no sources, showing its image and finishing on a timer. The
 * promo comes from the arguments set by create. onCreateView picks which view is visible. Each
 * onResume builds a fresh player or posts the timer, and onPause cancels both. Player state
 * callbacks switch between the image and the progress bar, and STATE_ENDED, whether real or posted
 * by the timer, notifies the nearest ItemFinishedListener.
 */
package com.belvofen.webtv.client.launcher.presenters

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.leanback.app.ProgressBarManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.databinding.ViewFuturePromoClipItemBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.util.bundleOf
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import com.google.android.exoplayer2.Player
import com.mux.stats.sdk.core.model.CustomerVideoData

class PromoFragment : Fragment(), Player.Listener {

    /**
     * Read once, on first use, from the "promo" key written by create. requireArguments throws if
     * no arguments were set. Either branch yields null when the key holds no Promo.
     */
    private val promo: Promo? by lazy {
        requireArguments().let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("promo", Promo::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("promo") as? Promo
            }
        }
    }

    /**
     * Bound to the main looper, so finishRunnable runs on the UI thread, like the player
     * callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Ends a promo that has no playable sources after a fixed delay.
    private val finishRunnable = Runnable {
        onPlaybackStateChanged(Player.STATE_ENDED)
    }
    /**
     * Lets the first buffering keep the image visible as a poster, while later rebuffers show the
     * progress bar instead.
     */
    private var firstStart = true
    private val progressBarManager = ProgressBarManager()
    private var adapter: ExoPlayerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = ViewFuturePromoClipItemBinding.inflate(inflater, container, false)
        binding.image.loadUrl(
            promo?.image?.path ?: promo?.background?.path,
            R.drawable.ic_promo_placeholder
        )
        // With no sources there is no video, so the image takes the place of the surface.
        val sources = promo?.sources ?: emptySet()
        binding.playbackSurface.visibility = if (sources.isEmpty()) View.GONE else View.VISIBLE
        binding.image.visibility = if (sources.isEmpty()) View.VISIBLE else View.GONE
            progressBarManager.setRootView(binding.root)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Returns early if the view has already been destroyed.
        val binding = view?.let { ViewFuturePromoClipItemBinding.bind(it) } ?: return
        // Drops any player and cancels any pending timer left from an earlier resume, so repeated
        // resumes leave at most one of each running.
        adapter?.release()
        adapter?.removeListener(this)
        adapter = null
        handler.removeCallbacks(finishRunnable)
        val sources = promo?.sources ?: emptySet()
        if (sources.isEmpty()) {
            // 4_000 ms gives an image-only promo 4 seconds on screen before it counts as finished.
            handler.postDelayed(finishRunnable, 4_000)
        } else {
            adapter = ExoPlayerAdapter(requireContext())
            adapter?.addListener(this)
            adapter?.setDisplay(binding.playbackSurface)
            // Only the first element in the set's iteration order is played.
            adapter?.setMediaStream(sources.first(), CustomerVideoData())
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        val binding = view?.let { ViewFuturePromoClipItemBinding.bind(it) }
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                if (firstStart) {
                    binding?.image?.visibility = View.VISIBLE
                } else {
                    progressBarManager.show()
                }
                firstStart = false
            }
            Player.STATE_READY -> {
                binding?.image?.visibility = View.GONE
                progressBarManager.hide()
            }
            // Does nothing if no listener is found.
            Player.STATE_ENDED -> getListener(this)?.onItemFinished()
            else -> {}
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the timer and the player, so a paused fragment does not report finishing; onResume
        // starts them again.
        handler.removeCallbacks(finishRunnable)
        adapter?.removeListener(this)
        adapter?.release()
        adapter = null
    }

    interface ItemFinishedListener {
        fun onItemFinished()
    }

    companion object {
        /**
         * Checks the fragment itself first, then its chain of parent fragments, then its activity.
         * For example, a PromoFragment nested in a parent that implements the interface gets that
         * parent.
         */
        private tailrec fun getListener(fragment: Fragment): ItemFinishedListener? {
            return when {
                fragment is ItemFinishedListener -> fragment
                fragment.parentFragment?.let(::getListener) != null -> getListener(fragment.parentFragment!!)
                fragment.activity is ItemFinishedListener -> fragment.activity as ItemFinishedListener?
                else -> null
            }
        }

        /**
         * Builds the arguments that the lazy promo property reads back.
         */
        fun create(promo: Promo): PromoFragment {
            return PromoFragment().apply {
                arguments = bundleOf("promo" to promo)
            }
        }
    }
}
