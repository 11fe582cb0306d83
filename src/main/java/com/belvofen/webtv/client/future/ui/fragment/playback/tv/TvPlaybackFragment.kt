/*
 * Plays a TV channel chosen through a view model and turns remote-control keys into zapping, the
 * channel catalog, an options dialog or navigation. onCreate seeds the model with the argument
 * channel and observes its stream, loading, error and record results; each new stream is set on
 * the player and started at once. Keys arrive through dispatchKeyEvent and onKeyDown, which stand
 * aside when a parent EPG fragment is in split mode or a child fragment such as the catalog covers
 * the player. The base class's footer hooks inflate two bindings that point back at this fragment,
 * so their layouts can reach its methods. Source carries a catalog filter through argument
 * bundles.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.KeyEvent
import android.view.KeyEvent.KEYCODE_BACK
import android.view.KeyEvent.KEYCODE_CHANNEL_DOWN
import android.view.KeyEvent.KEYCODE_CHANNEL_UP
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.view.KeyEvent.KEYCODE_MEDIA_NEXT
import android.view.KeyEvent.KEYCODE_MEDIA_PREVIOUS
import android.view.KeyEvent.KEYCODE_NAVIGATE_NEXT
import android.view.KeyEvent.KEYCODE_NAVIGATE_PREVIOUS
import android.view.KeyEvent.KEYCODE_PAGE_DOWN
import android.view.KeyEvent.KEYCODE_PAGE_UP
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.databinding.ViewFutureTvPlaybackActionsGuideFooterBinding
import com.belvofen.webtv.client.databinding.ViewFutureTvPlaybackFooterBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.ui.dialog.OptionsDialog
import com.belvofen.webtv.client.future.ui.fragment.AbstractEPGFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.PlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogFragment
import com.belvofen.webtv.client.future.ui.viewmodel.TvPlaybackViewModel
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.fragment.tv.ProgramGuideDialogFragment
import com.belvofen.webtv.client.simple.util.toLiveData
import com.mux.stats.sdk.core.model.CustomerVideoData
import java.io.Serializable

class TvPlaybackFragment : PlaybackFragment(),
        ProgramGuideDialogFragment.OnProgramClickListener {
    companion object {
        /**
         * Builds the fragment outside navigation; the arguments go through the generated args
         * class, so navArgs reads them the same way it does after a navigate call.
         */
        fun create(channelId: String?, source: Source?): TvPlaybackFragment {
            val fragment = TvPlaybackFragment()
            fragment.arguments = TvPlaybackFragmentArgs(channelId, source).toBundle()
            return fragment
        }
    }

    private var footerBinding: ViewFutureTvPlaybackFooterBinding? = null
    private var footerGuideBinding: ViewFutureTvPlaybackActionsGuideFooterBinding? = null
    /**
     * Read lazily from the arguments, which either create() or navigation fills in.
     */
    private val args by navArgs<TvPlaybackFragmentArgs>()

    /**
     * Scoped to this fragment, so the model and its current channel outlive configuration changes.
     */
    val model by viewModels<TvPlaybackViewModel>()

    val isPlayingLiveData = isPlaying.toLiveData()

    /**
     * Reads the current value of the model's channel stream, but writes go through setChannelId
     * rather than straight into the stream.
     */
    var currentChannelId: String?
        get() = model.currentChannelId.value
        set(value) {
            model.setChannelId(value)
        }

    override fun reload() = model.retry()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Seeds the model with the argument channel; a null id is passed on as it is.
        model.setChannelId(args.channelId)

        // Each emitted stream replaces the player's media, with fresh empty Mux customer data, and
        // starts playback immediately.
        model.mediaStream.observe(this) { mediaStream ->
            setMediaStream(mediaStream, CustomerVideoData())
            play()
        }
        model.isLoading.observe(this, isLoading::setValue)
        // The dialog can't be cancelled, so the user has to choose either retry or close.
        model.onError.observe(this) { throwable ->
            val context = context ?: return@observe
            AlertDialog.Builder(context)
                .setTitle(R.string.error)
                .setMessage(throwable.findMessage(context))
                .setPositiveButton(R.string.retry) { _, _ -> model.retry() }
                .setNegativeButton(R.string.close) { _, _ ->
                    // fall back to a back press when navigation can't go up
                    if (!runCatching { findNavController().navigateUp() }.getOrDefault(false))
                        // This runs when navigateUp throws or returns false.
                        activity?.onBackPressedDispatcher?.onBackPressed()
                }
                .setCancelable(false)
                .show()
        }
        // Record failures only show a toast and leave playback alone.
        model.onRecordError.observe(this) { throwable ->
            val context = context ?: return@observe
            Toast.makeText(context, throwable.findMessage(context), Toast.LENGTH_LONG).show()
        }
        model.onRecordSuccess.observe(this) {
            val context = context ?: return@observe
            Toast.makeText(context, R.string.program_recorded, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, so with openCatalog set the catalog opens again each time the
        // fragment comes back to the foreground.
        if (args.openCatalog) channels()
    }

    override fun onChannelClick(tvChannelId: String): Boolean {
        // A blank id such as "" or " " reaches the model as null; returning true reports the click
        // as handled.
        model.setChannelId(tvChannelId.ifBlank { null })

        return true
    }

    override fun onProgramClick(tvChannelId: String, tvProgramId: String): Boolean {
        // Opens playback of the chosen programme on its channel.
        findNavController().navigateSafe(TvPlaybackFragmentDirections
            .tvPlaybackToProgramPlayback(tvChannelId, tvProgramId))

        return true
    }

    /**
     * Start and end follow the layout direction: in a right-to-left build, start is DPAD_RIGHT.
     * Both are read from resources on every access.
     */
    private val keyCodeStart: Int
        get() = if (resources.getBoolean(R.bool.is_right_to_left)) KEYCODE_DPAD_RIGHT
        else KEYCODE_DPAD_LEFT

    private val keyCodeEnd: Int
        get() = if (resources.getBoolean(R.bool.is_right_to_left)) KEYCODE_DPAD_LEFT
        else KEYCODE_DPAD_RIGHT

    /**
     * With controls hidden, either horizontal key opens the channels. With controls shown, only
     * stepping past the edge of the visible footer buttons does. Example: three visible buttons
     * with focus on the third, end key gives true; focus on the second gives false. No footer
     * binding gives false.
     */
    private fun shouldOpenChannels(keyCode: Int): Boolean =
        if (!isControlsVisible) keyCode == keyCodeStart || keyCode == keyCodeEnd
        else {
            val binding = footerBinding ?: return false
            // Hidden and gone buttons are skipped, so the edge is the last visible button.
            val children = binding.buttons.children.filter { it.visibility == View.VISIBLE }
            when (keyCode) {
                keyCodeStart -> children.firstOrNull()?.isFocused == true
                keyCodeEnd -> children.lastOrNull()?.isFocused == true
                else -> false
            }
        }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only a long press on center opens the options. It is consumed even when there is no
        // current channel, so no dialog shows and the press does not reach the player.
        // In the guide's split mode it is left to the guide, whose programme opens its own options,
        // and under a child fragment shown over the player (the catalog) to that fragment.
        if (event.keyCode == KEYCODE_DPAD_CENTER
            && (parentFragment as? AbstractEPGFragment)?.isFullscreen != false
            && childFragmentManager.findFragmentById(view?.id ?: 0) == null
            && event.action == KeyEvent.ACTION_DOWN
            && event.isLongPress) {
            // The guide footer is hidden before the options dialog appears.
            setFooterGuideVisible(false)

            currentChannelId?.let { showOptions(it) }

            return true
        }

        return super.dispatchKeyEvent(event)
    }

    override fun onKeyDown(keyCode: Int): Boolean {
        // Every key hides the guide footer first, including back and keys that are ignored below.
        setFooterGuideVisible(false)

        when (keyCode) {
            // Back goes to the base handler before the visibility, split-mode and child checks, so
            // it still works while the catalog covers the player.
            KEYCODE_BACK -> return super.onKeyDown(keyCode)
        }

        if (!isVisible) return super.onKeyDown(keyCode)

        // if parent is EPG fragment and it's in split mode -> ignore key events
        val epgFragment = parentFragment
        if (epgFragment is AbstractEPGFragment
            && !epgFragment.isFullscreen) return false

        // if a child fragment is shown over the player -> ignore key events
        if (childFragmentManager.findFragmentById(view?.id ?: return false) != null)
            return false

        // A new key press stops any pending zap before the key is handled; onKeyUp does the same.
        model.cancelZap()

        // channels() hides the controls itself, so returning here skips showing them below.
        if (shouldOpenChannels(keyCode)) {
            channels()
            return true
        }

        // Pushes the current id back into the channel stream; nothing is pushed while it is null.
        model.currentChannelId.value?.let(model.currentChannelId::onNext)
        // Controls are shown for every remaining key, including keys passed on to the base class.
        isControlsVisible = true
        // Up-like keys zap forward and down-like keys zap back, and both are consumed; any other
        // key falls through to the base class.
        return when (keyCode) {
            KEYCODE_DPAD_UP, KEYCODE_PAGE_UP, KEYCODE_MEDIA_NEXT,
            KEYCODE_CHANNEL_UP, KEYCODE_NAVIGATE_NEXT -> {
                model.zapNext()
                true
            }
            KEYCODE_DPAD_DOWN, KEYCODE_PAGE_DOWN, KEYCODE_MEDIA_PREVIOUS,
            KEYCODE_CHANNEL_DOWN, KEYCODE_NAVIGATE_PREVIOUS -> {
                model.zapPrevious()
                true
            }
            else -> super.onKeyDown(keyCode)
        }
    }

    private fun showOptions(channelId: String) {
        // findNavController throws when no nav host is found, so it is wrapped; without a
        // controller the multiscreen option is left out.
        val navController = kotlin.runCatching { findNavController() }.getOrNull()
        // Only play uses channelId; record and favourite act on the model's current state. The
        // multiscreen entry is null unless a controller exists and the resource flag allows it,
        // and filterNotNull then drops it.
        val options = arrayOf(
            OptionsDialog.Option(null, R.string.play_channel) { model.setChannelId(channelId.ifBlank { null }) },
            OptionsDialog.Option(null, R.string.record_program) { model.recordCurrentProgram() },
            OptionsDialog.Option(null, R.string.add_to_favorites) { model.toggleChannelFavorite() },
            navController?.run {
                OptionsDialog.Option(null, R.string.play_in_multiscreen) {
                    multiScreen(channelId, this)
                }.takeIf { resources.getBoolean(R.bool.is_multiscreen_available) }
            }
        ).filterNotNull().toTypedArray()

        // Without a context no dialog shows.
        context?.let { OptionsDialog(it, *options).show() } ?: return
    }

    /**
     * The default argument calls findNavController, which can throw; showOptions passes the
     * controller it already found.
     */
    fun multiScreen(channelId: String, navController: NavController = findNavController()) {
        navController.navigate(TvPlaybackFragmentDirections
            .tvPlaybackToMultiscreen(channelId))
    }

    override fun onKeyUp(keyCode: Int): Boolean {
        // Releasing any key stops a pending zap started in onKeyDown.
        model.cancelZap()
        return super.onKeyUp(keyCode)
    }

    fun epg() {
        // The parent EPG leaves fullscreen before the channel check, so with no current channel
        // the controls stay hidden and the parent stays in split mode without any navigation.
        hideControls()
        (parentFragment as? AbstractEPGFragment)?.apply { isFullscreen = false }
        val channelId = model.currentChannel.value?.id ?: return
        // A resource flag picks the grid or the list guide; both receive the current channel id.
        findNavController().navigateSafe(
            if (resources.getBoolean(R.bool.use_new_epg_grid))
                TvPlaybackFragmentDirections.tvPlaybackToEpgGrid(channelId)
            else
                TvPlaybackFragmentDirections.tvPlaybackToEpgList(channelId)
        )
    }

    /**
     * Passes null while no channel is loaded.
     */
    fun subtitleSettings() = subtitleSettings(model.currentChannel.value?.id)

    fun channels() {
        // The guide footer is shown while the catalog is open; the next onKeyDown hides it again.
        setFooterGuideVisible(true)
        val containerId = view?.id ?: return
        // Falls back to the argument channel when the model has none loaded yet.
        val channelId = model.currentChannel.value?.id ?: args.channelId
        // Picks in the catalog go through onChannelClick, so blank ids become null here too.
        CatalogFragment.create(channelId, args.source) { tvChannelId -> onChannelClick(tvChannelId) }
            .show(containerId, childFragmentManager)
        // Reached only when a view exists; without one the guide footer is shown but no catalog
        // opens.
        isControlsVisible = false
    }

    fun restartCurrentProgram() {
        // Needs both the current channel and its programme; if either is missing, nothing happens.
        val channelId = model.currentChannel.value?.id ?: return
        val programId = model.currentProgram.value?.id ?: return
        findNavController().navigateSafe(TvPlaybackFragmentDirections
            .tvPlaybackToProgramPlayback(channelId, programId))
    }

    override fun onCreateFooterView(inflater: LayoutInflater,
                                    root: ViewGroup?,
                                    savedInstanceState: Bundle?): View? {
        // The view lifecycle owner lets binding expressions update with the view and stop with it;
        // shouldOpenChannels reads its buttons through footerBinding.
        footerBinding = ViewFutureTvPlaybackFooterBinding.inflate(inflater, root, false).apply {
            lifecycleOwner = viewLifecycleOwner
            fragment = this@TvPlaybackFragment
        }
        return footerBinding?.root
    }

    override fun onCreateFooterGuideView(inflater: LayoutInflater,
                                         root: ViewGroup?,
                                         savedInstanceState: Bundle?): View? {
        // Set up the same way as the main footer and kept so the fragment holds both bindings.
        footerGuideBinding = ViewFutureTvPlaybackActionsGuideFooterBinding
            .inflate(inflater, root, false)
            .apply {
                lifecycleOwner = viewLifecycleOwner
                fragment = this@TvPlaybackFragment
            }
        return footerGuideBinding?.root
    }

    /**
     * Parcelable so a source can travel in the navigation arguments bundle. Each title is copied
     * from its entity when the source is constructed. The entity is written as Serializable, and
     * its class tells which source to rebuild.
     */
    sealed class Source : Parcelable {
        abstract val title: CharSequence
        protected abstract val entity: Serializable

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(entity)

        /**
         * Equality comes from the wrapped entity, because the title is a body property.
         */
        data class Categories(val category: Category) : Source() {
            override val title: String = category.title
            override val entity get() = category
        }

        data class Countries(val country: Country) : Source() {
            override val title: String = country.name
            override val entity get() = country
        }

        data class Genres(val genre: Genre) : Source() {
            override val title: String = genre.title
            override val entity get() = genre
        }

        data class Languages(val language: Language) : Source() {
            override val title: String = language.name
            override val entity get() = language
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Source> {
                // The classes are checked in order, and any other entity is cast to Language, so a
                // value of another type fails the cast.
                override fun createFromParcel(source: Parcel): Source = when (val entity = source.readSerializable()) {
                    is Category -> Categories(entity)
                    is Country -> Countries(entity)
                    is Genre -> Genres(entity)
                    else -> Languages(entity as Language)
                }

                override fun newArray(size: Int) = arrayOfNulls<Source>(size)
            }
        }
    }
}
