/*
 * Shows an undimmed dialog with a transparent background where the user picks the aspect ratio for
 * one TV show episode, whose id is passed through the "episodeId" argument that create stores. Two
 * header buttons switch a view flipper between the aspect ratio page and the video quality page.
 * Four ratio views are each bound to the episode's stored ratio from the repository and are
 * checked when their constant matches it, and clicking one writes that constant back. show skips
 * the call when the manager can no longer take a transaction.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.playback

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ContextThemeWrapper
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
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.simple.util.bundleOf

class TvShowPlaybackSettingsDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AppCompatDialog(requireContext(), theme).apply {
            // Window features have to be requested before the dialog's content is set, so they are
            // requested here while the dialog is being built.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
            // Clearing the dim flag and making the window background transparent leaves only the
            // inflated layout visible, with nothing behind it darkened.
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }

    override fun onAttach(context: Context) {
        // The base class receives a context wrapped in the theme that getTheme returns.
        super.onAttach(ContextThemeWrapper(context, theme))
    }

    override fun getTheme(): Int = R.style.Theme_AppCompat

    override fun onResume() {
        super.onResume()
        // The size is set in onResume because the dialog window exists by then and is already
        // shown, so these dimension resources fix its width and height.
        dialog?.window?.setLayout(
            resources.getDimensionPixelSize(R.dimen.dialog_movie_playback_settings_width),
            resources.getDimensionPixelSize(R.dimen.dialog_movie_playback_settings_height)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Without the argument, every read and write below uses an empty id.
        val episodeId = arguments?.getString("episodeId") ?: ""

        val repository = TvShowsRepository.getInstance(inflater.context)

        val binding = DialogMoviePlaybackSettingsBinding.inflate(inflater, container, false)
        binding.aspectRatio.setOnClickListener {
            // Child indexes follow the order of the flipper's children in the layout: 0 is the
            // aspect ratio page and 1 is the video quality page.
            binding.flipper.displayedChild = 0
        }
        binding.videoQuality.setOnClickListener {
            binding.flipper.displayedChild = 1
        }
        // Each ratio view makes its own getEpisodeAspectRatio call, and at most one view is
        // checked for any stored value.
        binding.aspectRatioDefault.bind(
            repository.getEpisodeAspectRatio(episodeId)
        ) {
            isChecked = it == AspectRatio.ASPECT_RATIO_DEFAULT
        }
        binding.aspectRatioAuto.bind(
            repository.getEpisodeAspectRatio(episodeId)
        ) {
            isChecked = it == AspectRatio.ASPECT_RATIO_AUTO
        }
        binding.aspectRatio169.bind(
            repository.getEpisodeAspectRatio(episodeId)
        ) {
            isChecked = it == AspectRatio.SIXTEEN_TO_NINE
        }
        binding.aspectRatio43.bind(
            repository.getEpisodeAspectRatio(episodeId)
        ) {
            isChecked = it == AspectRatio.FOUR_TO_THREE
        }
        binding.aspectRatioDefault.setOnClickListener {
            // The write starts only when subscribe is called.
            repository.setEpisodeAspectRatio(episodeId, AspectRatio.ASPECT_RATIO_DEFAULT)
                .subscribe()
        }
        binding.aspectRatioAuto.setOnClickListener {
            repository.setEpisodeAspectRatio(episodeId, AspectRatio.ASPECT_RATIO_AUTO)
                .subscribe()
        }
        binding.aspectRatio169.setOnClickListener {
            repository.setEpisodeAspectRatio(episodeId, AspectRatio.SIXTEEN_TO_NINE)
                .subscribe()
        }
        binding.aspectRatio43.setOnClickListener {
            repository.setEpisodeAspectRatio(episodeId, AspectRatio.FOUR_TO_THREE)
                .subscribe()
        }

        return binding.root
    }

    fun show(fm: FragmentManager) {
        // Showing from a destroyed manager, or after its state is saved, would commit a
        // transaction it can no longer accept, so the call returns and no dialog appears.
        if (fm.isDestroyed) {
            return
        }
        if (fm.isStateSaved) {
            return
        }
        // The class name is used as the fragment tag.
        show(fm, this::class.java.name)
    }

    companion object {

        fun create(episodeId: String) =
            TvShowPlaybackSettingsDialogFragment().apply {
                // This is the only place the episodeId argument that onCreateView reads gets set.
                arguments = bundleOf("episodeId" to episodeId)
            }
    }
}
