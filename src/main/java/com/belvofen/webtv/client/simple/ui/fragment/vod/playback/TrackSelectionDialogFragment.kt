/*
 * A dialog lets the user pick the audio or subtitle language for content played through an
 * ExoPlayerAdapter. show builds it with up to three content ids in the arguments and hands the
 * adapter over as a plain field. The trackType value drives two switchMaps: formats chooses which
 * list of rows to show, and currentLanguage chooses which stored preference marks the checked row.
 * A row click goes through onLanguageSelected to the audio or subtitle handler. That handler
 * applies the choice to the player and saves it for the first non-null id, then the dialog
 * dismisses itself.
 */
package com.belvofen.webtv.client.simple.ui.fragment.vod.playback

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentTrackSelectionBinding
import com.belvofen.webtv.client.databinding.ItemTrackSelectionFormatBinding
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.MoviesRepository
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.TvShowsRepository
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.ItemPresenterSelector
import com.belvofen.webtv.client.simple.util.SimpleAdapter
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.getLanguageOrId
import com.belvofen.webtv.client.simple.util.toLiveData
import com.google.android.exoplayer2.Format

class TrackSelectionDialogFragment : DialogFragment() {

    companion object {

        /**
         * Only the type of this sentinel matters, because ItemSelector sends any String to
         * DefaultLanguagePresenter. That presenter shows a resource string, so this text never
         * reaches the screen.
         */
        private const val DEFAULT = "*default*"

        fun show(
            fm: FragmentManager,
            adapter: ExoPlayerAdapter,
            channelId: String? = null,
            movieId: String? = null,
            tvShowId: String? = null
        ): TrackSelectionDialogFragment {
            // The adapter is held in a field, not in the arguments, so it is not saved with the
            // fragment. retainInstance keeps this same instance, and the field with it, across
            // configuration changes. An instance recreated any other way has no adapter, and
            // onCreateView dismisses it.
            return TrackSelectionDialogFragment().apply {
                retainInstance = true
                arguments = bundleOf(
                    "tvChannelId" to channelId,
                    "movieId" to movieId,
                    "tvShowId" to tvShowId
                )
                exoPlayerAdapter = adapter
                show(fm, "TrackSelectionDialogFragment")
            }
        }
    }

    private inner class DefaultLanguagePresenter : ItemPresenter<String> {

        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
            return ItemTrackSelectionFormatBinding.inflate(inflater, parent, false).root
        }

        /**
         * This row is checked when no preference is stored, meaning the current language is null.
         * Clicking it saves null, which clears the stored preference, and it hands the player an
         * empty language list.
         */
        override fun onBindView(view: View, item: String, position: Int, totalCount: Int) {
            val binding = ItemTrackSelectionFormatBinding.bind(view)
            binding.formatItem.setText(R.string.system_default)
            binding.formatItem.isChecked = currentLanguage.value == null
            view.setOnClickListener {
                onLanguageSelected(null)
                dismissAllowingStateLoss()
            }
        }
    }

    private inner class FormatPresenter : ItemPresenter<Format> {

        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
            return ItemTrackSelectionFormatBinding.inflate(inflater, parent, false).root
        }

        override fun onBindView(view: View, item: Format, position: Int, totalCount: Int) {
            val binding = ItemTrackSelectionFormatBinding.bind(view)
            // The fallback label is 1-based, and position counts the default row too. So the first
            // format in the list, at position 1, reads "Track 2".
            binding.formatItem.text = ExoPlayerAdapter.format(item) ?: "Track ${position + 1}"
            // A row is checked when the stored value equals the format's language-or-id. If two
            // formats share a language, both rows show as checked.
            binding.formatItem.isChecked = currentLanguage.value == item.getLanguageOrId()
            view.setOnClickListener {
                onLanguageSelected(item.getLanguageOrId())
                dismissAllowingStateLoss()
            }
        }
    }

    enum class TracksType {
        AUDIO, SUBTITLES
    }

    private inner class ItemSelector : ItemPresenterSelector<Any> {

        private val defaultLanguagePresenter = DefaultLanguagePresenter()
        private val formatPresenter = FormatPresenter()

        /**
         * These casts are unchecked. The lists hold only the DEFAULT string followed by Format
         * items, and any other item type throws here.
         */
        @Suppress("UNCHECKED_CAST")
        override fun getItemPresenter(item: Any, position: Int, totalCount: Int): ItemPresenter<Any> {
            return when (item) {
                is String -> defaultLanguagePresenter as ItemPresenter<Any>
                is Format -> formatPresenter as ItemPresenter<Any>
                else -> throw IllegalArgumentException("Unsupported item: $item")
            }
        }
    }


    private lateinit var exoPlayerAdapter: ExoPlayerAdapter

    /**
     * The adapter is built when the fragment is constructed. Its items are replaced on each
     * emission of the formats observer in onCreateView.
     */
    private val adapter = SimpleAdapter<Any>(ItemSelector())

    private val tvChannelId by lazy { arguments?.getString("tvChannelId") }
    private val movieId by lazy { arguments?.getString("movieId") }
    private val tvShowId by lazy { arguments?.getString("tvShowId") }

    private val tvRepository by lazy { TvRepository.getInstance(requireContext()) }
    private val moviesRepository by lazy { MoviesRepository.getInstance(requireContext()) }
    private val tvShowsRepository by lazy { TvShowsRepository.getInstance(requireContext()) }

    /**
     * The starting value makes the dialog open on the audio list. The two click listeners switch
     * it between the two types.
     */
    private val trackType = MutableLiveData(TracksType.AUDIO)

    // The String item stands for the "system default" entry in front of the formats
    internal val audioFormats by lazy {
        exoPlayerAdapter.availableAudioFormats.toLiveData().map { listOf<Any>(DEFAULT) + it }
    }

    internal val subtitlesFormats by lazy {
        exoPlayerAdapter.availableSubtitlesFormats.toLiveData().map { listOf<Any>(DEFAULT) + it }
    }

    /**
     * Switching trackType swaps the source list. Only the list for the selected type is observed
     * at any time.
     */
    private val formats by lazy {
        trackType.switchMap {
            when (it) {
                TracksType.AUDIO -> audioFormats
                TracksType.SUBTITLES -> subtitlesFormats
                else -> MutableLiveData<List<Any>>(emptyList())
            }
        }
    }

    /**
     * The source is the first non-null id, checked in the order channel, movie, show. The
     * repository's Optional is turned into a nullable String. With no id the value stays null, so
     * the default row is checked.
     */
    internal val currentAudioLanguage by lazy {
        when {
            tvChannelId != null -> tvRepository.getUserPreferredAudioLanguage(tvChannelId as String)
                .toLiveData()
                .map { it.orElse(null) }
            movieId != null -> moviesRepository.getUserPreferredAudioLanguage(movieId as String)
                .toLiveData()
                .map { it.orElse(null) }
            tvShowId != null -> tvShowsRepository.getUserPreferredAudioLanguage(tvShowId as String)
                .toLiveData()
                .map { it.orElse(null) }
            else -> MutableLiveData<String?>(null)
        }
    }

    internal val currentSubtitlesLanguage by lazy {
        when {
            tvChannelId != null -> tvRepository.getUserPreferredSubtitlesLanguage(tvChannelId as String)
                .toLiveData()
                .map { it.orElse(null) }
            movieId != null -> moviesRepository.getUserPreferredSubtitlesLanguage(movieId as String)
                .toLiveData()
                .map { it.orElse(null) }
            tvShowId != null -> tvShowsRepository.getUserPreferredSubtitlesLanguage(tvShowId as String)
                .toLiveData()
                .map { it.orElse(null) }
            else -> MutableLiveData<String?>(null)
        }
    }

    /**
     * The presenters read this value while binding rows, not through their own observers.
     */
    private val currentLanguage by lazy {
        trackType.switchMap {
            when (it) {
                TracksType.AUDIO -> currentAudioLanguage
                TracksType.SUBTITLES -> currentSubtitlesLanguage
                else -> MutableLiveData<String?>(null)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentTrackSelectionBinding.inflate(inflater, container, false)

        // A fragment restored from saved state has no player adapter, so it closes itself.
        if (!::exoPlayerAdapter.isInitialized) {
            dismissAllowingStateLoss()
            return binding.root
        }

        binding.audioLanguage.setOnClickListener {
            // postValue takes effect later on the main thread. Only then do both switchMaps move
            // to the sources for the new type.
            trackType.postValue(TracksType.AUDIO)
        }

        binding.subtitlesLanguage.setOnClickListener {
            trackType.postValue(TracksType.SUBTITLES)
        }

        binding.trackGroups.adapter = adapter

        // This observer does two jobs. It keeps currentLanguage active, because a switchMap only
        // pulls values from its source while it has an active observer, so currentLanguage.value
        // would stay null without it. It also rebinds the rows so the check marks follow the
        // stored language.
        currentLanguage.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }

        formats.observe(viewLifecycleOwner) {
            adapter.items = it
            adapter.notifyDataSetChanged()
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // The dialog is sized as fractions of the screen. For example, a 1920 x 1080 screen gives
        // (1920 * 0.712).toInt() = 1367 wide and (1080 * 0.5741).toInt() = 620 high.
        dialog?.window?.setLayout(
            (DeviceRepository.screenWidth * 0.712f).toInt(),
            (DeviceRepository.screenHeight * 0.5741f).toInt()
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // ColorDrawable(0) gives a fully transparent window background. Clearing FLAG_DIM_BEHIND
        // stops the content behind the dialog from being darkened.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        return dialog
    }

    private fun onAudioLanguageSelected(language: String?) {
        // These local copies of the lazy properties let the null checks below smart-cast them to
        // String.
        val tvChannelId = tvChannelId
        val movieId = movieId
        val tvShowId = tvShowId

        // listOfNotNull turns a null choice into an empty list, so the player keeps no language
        // preference. The list is passed positionally here, while the subtitle handler passes it
        // by the name subtitlesLanguages.
        exoPlayerAdapter.setPreferredLanguages(listOfNotNull(language))
        // The choice is saved only under the first non-null id. With no id at all, only the player
        // is changed and nothing is saved.
        when {
            tvChannelId != null -> tvRepository.setPreferredAudioLanguage(tvChannelId, language)
            movieId != null -> moviesRepository.setPreferredAudioLanguage(movieId, language)
            tvShowId != null -> tvShowsRepository.setPreferredAudioLanguage(tvShowId, language)
        }
    }

    private fun onSubtitlesLanguageSelected(language: String?) {
        val tvChannelId = tvChannelId
        val movieId = movieId
        val tvShowId = tvShowId

        exoPlayerAdapter.setPreferredLanguages(subtitlesLanguages = listOfNotNull(language))
        when {
            tvChannelId != null -> tvRepository.setPreferredSubtitlesLanguage(tvChannelId, language)
            movieId != null -> moviesRepository.setPreferredSubtitlesLanguage(movieId, language)
            tvShowId != null -> tvShowsRepository.setPreferredSubtitlesLanguage(tvShowId, language)
        }
    }

    private fun onLanguageSelected(language: String?) {
        // Each choice is applied to whichever track type trackType currently holds, so the same
        // click handler in both presenters serves both lists.
        when (trackType.value) {
            TracksType.AUDIO -> onAudioLanguageSelected(language)
            TracksType.SUBTITLES -> onSubtitlesLanguageSelected(language)
            null -> Unit
        }
    }
}
