/*
 * Shows a per-movie playback settings dialog in which two header buttons switch a flipper between
 * an aspect-ratio page and a video-quality page. Callers build it with create, which stores the
 * movie id, and then call show. onCreateView binds each of the four aspect-ratio choices to the
 * repository's stored ratio for that movie, and a click writes the chosen ratio back.
 * onCreateDialog and onResume give the window no title, no dim, a transparent background and a
 * fixed size.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.playback

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.DialogMoviePlaybackSettingsBinding
import com.belvofen.webtv.client.modern.util.bind
import com.belvofen.webtv.client.simple.util.ui.bind
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.simple.util.bundleOf

class MoviePlaybackSettingsDialogFragment : DialogFragment() {

    companion object {
        /**
         * The id is kept in the arguments bundle, so it is still there when the system recreates
         * the fragment.
         */
        fun create(movieId: String): MoviePlaybackSettingsDialogFragment {
            return MoviePlaybackSettingsDialogFragment().apply {
                arguments = bundleOf(
                    "movieId" to movieId
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments
        val movieId = args?.getString("movieId") ?: ""

        val repository = MoviesRepository.getInstance(inflater.context)

        val binding = DialogMoviePlaybackSettingsBinding.inflate(inflater, container, false)
        // Child 0 is the aspect-ratio page and child 1 is the video-quality page, so these indices
        // must match the layout's order.
        binding.aspectRatio.setOnClickListener {
            binding.flipper.displayedChild = 0
        }
        binding.videoQuality.setOnClickListener {
            binding.flipper.displayedChild = 1
        }

        // Each choice is checked only when the stored ratio equals its own value, so at most one
        // of the four is checked at a time.
        binding.aspectRatioDefault.bind(repository.getMovieAspectRatio(movieId)) { view, aspectRatio ->
            view.isChecked = aspectRatio == AspectRatio.ASPECT_RATIO_DEFAULT
        }
        binding.aspectRatioAuto.bind(repository.getMovieAspectRatio(movieId)) { view, aspectRatio ->
            view.isChecked = aspectRatio == AspectRatio.ASPECT_RATIO_AUTO
        }
        binding.aspectRatio169.bind(repository.getMovieAspectRatio(movieId)) { view, aspectRatio ->
            view.isChecked = aspectRatio == AspectRatio.SIXTEEN_TO_NINE
        }
        binding.aspectRatio43.bind(repository.getMovieAspectRatio(movieId)) { view, aspectRatio ->
            view.isChecked = aspectRatio == AspectRatio.FOUR_TO_THREE
        }
        // Clicks only start a repository write through subscribe(), and the checked state changes
        // only through the bind callbacks above.
        binding.aspectRatioDefault.setOnClickListener {
            repository.setMovieAspectRatio(movieId, AspectRatio.ASPECT_RATIO_DEFAULT).subscribe()
        }
        binding.aspectRatioAuto.setOnClickListener {
            repository.setMovieAspectRatio(movieId, AspectRatio.ASPECT_RATIO_AUTO).subscribe()
        }
        binding.aspectRatio169.setOnClickListener {
            repository.setMovieAspectRatio(movieId, AspectRatio.SIXTEEN_TO_NINE).subscribe()
        }
        binding.aspectRatio43.setOnClickListener {
            repository.setMovieAspectRatio(movieId, AspectRatio.FOUR_TO_THREE).subscribe()
        }
        return binding.root
    }

    override fun getTheme(): Int {
        return R.style.AppTheme_Simple
    }

    override fun onResume() {
        super.onResume()
        // The fixed size from the dimension resources is applied here because the dialog's window
        // exists by this point.
        dialog?.window?.setLayout(
            resources.getDimensionPixelSize(R.dimen.dialog_movie_playback_settings_width),
            resources.getDimensionPixelSize(R.dimen.dialog_movie_playback_settings_height)
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AppCompatDialog(requireContext(), theme)
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A window feature must be requested before content is set, and DialogFragment sets the
        // content later.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    fun show(fm: FragmentManager) {
        // Showing after the state is saved or after the manager is destroyed would throw, so the
        // call is skipped in those cases, and the class name is used as the tag.
        if (!fm.isDestroyed && !fm.isStateSaved) {
            show(fm, javaClass.name)
        }
    }
}
