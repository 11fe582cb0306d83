/*
 * Plays live TV channels inside the base playback screen and keeps the current channel, program
 * and playback state in TvChannelPlaybackViewModel. The channel can change from several places:
 * the navigation arguments in onCreate, the ChannelSwitcherView, a catalog result, the
 * currentChannelId setter and up/down zapping keys. Each of these except zapping passes through
 * onChannelClick. Views observe the model's playingChannelId to restart the player, and its error
 * events to show a dialog or toast. Key events go first to the hot keys, then to the
 * catalog-opening and zapping logic in onKeyDown. On destroy, the last channel id is posted back
 * as a fragment result.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.CustomHotKey
import com.belvofen.webtv.client.PlayerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.databinding.ViewEllasTvPlaybackFooterBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BasePlaybackFragment
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.ellas.viewmodel.tv.TvChannelPlaybackViewModel
import com.belvofen.webtv.client.future.ui.fragment.AbstractEPGFragment
import com.belvofen.webtv.client.modern.util.appendCompat
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.ui.fragment.tv.ProgramGuideDialogFragment

class TvChannelPlaybackFragment : BasePlaybackFragment(), ProgramGuideDialogFragment.OnProgramClickListener {

    /**
     * Identifies the group a channel list was opened from. Each subclass parcels only its wrapped
     * entity through Java serialization and takes its title from that entity.
     */
    sealed class Source : Parcelable {
        abstract val title: CharSequence

        data class Genres(val genre: Genre) : Source() {
            override val title: String = genre.title

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeSerializable(genre)
            }

            override fun describeContents(): Int = 0

            /**
             * The companion is named CREATOR so Android's parcel machinery can find it; reading
             * casts the deserialized object back to the wrapped type.
             */
            companion object CREATOR : Parcelable.Creator<Genres> {
                override fun createFromParcel(parcel: Parcel) = Genres(parcel.readSerializable() as Genre)

                override fun newArray(size: Int) = arrayOfNulls<Genres>(size)
            }
        }

        data class Categories(val category: Category) : Source() {
            override val title: String = category.title

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeSerializable(category)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Categories> {
                override fun createFromParcel(parcel: Parcel) = Categories(parcel.readSerializable() as Category)

                override fun newArray(size: Int) = arrayOfNulls<Categories>(size)
            }
        }

        data class Countries(val country: Country) : Source() {
            override val title: String = country.name

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeSerializable(country)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Countries> {
                override fun createFromParcel(parcel: Parcel) = Countries(parcel.readSerializable() as Country)

                override fun newArray(size: Int) = arrayOfNulls<Countries>(size)
            }
        }

        data class Languages(val language: Language) : Source() {
            override val title: String = language.name

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeSerializable(language)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Languages> {
                override fun createFromParcel(parcel: Parcel) = Languages(parcel.readSerializable() as Language)

                override fun newArray(size: Int) = arrayOfNulls<Languages>(size)
            }
        }
    }

    /**
     * Set in onCreateFooterView and cleared in onDestroyView so no view is held past the view
     * lifecycle; shouldOpenChannels treats null as nothing to check.
     */
    private var footerBinding: ViewEllasTvPlaybackFooterBinding? = null

    val model by viewModels<TvChannelPlaybackViewModel>()

    private val args by navArgs<TvChannelPlaybackFragmentArgs>()

    /**
     * Captured once in onCreate; isMultiscreenAvailable compares it with tvChannelPlayback, so it
     * is false when this fragment sits under any other destination.
     */
    var currentDestinationId: Int? = 0

    /**
     * INFO opens the info dialog and REC asks the model to record the current program;
     * dispatchKeyEvent checks these before anything else reports a result.
     */
    private val hotKey = CustomHotKey(
        CustomHotKey.EllasTV.KEY_CODE_INFO to { _: Context -> info() },
        CustomHotKey.EllasTV.KEY_CODE_REC to { _: Context -> model.recordCurrentProgram() }
    )

    /**
     * Lazy so the model's LiveData is read only on first access. Each source emits a pair only
     * when the other source already holds a non-null value, so a channel change alone emits
     * nothing until a program is known. The result is true if either description is non-blank: a
     * program description of "" and a channel description of "News" gives true.
     */
    val isInfoAvailable: LiveData<Boolean> by lazy {
        val programLiveData = model.currentProgram
        val channelLiveData = model.currentChannel
        MediatorLiveData<Pair<TvChannelProgram?, TvChannel?>>().apply {
            addSource(programLiveData) { program -> channelLiveData.value?.let { runCatching { program to it }.onSuccess(::setValue) } }
            addSource(channelLiveData) { channel -> programLiveData.value?.let { runCatching { it to channel }.onSuccess(::setValue) } }
        }.map {
            (it.first?.description?.isNotBlank() == true) || (it.second?.description?.isNotBlank() == true)
        }
    }

    /**
     * The setter routes through onChannelClick, so null becomes "" there and then a null channel
     * id in the model.
     */
    var currentChannelId: String?
        get() = model.currentChannelId.value
        set(value) {
            onChannelClick(value.orEmpty())
        }

    fun reload() = model.retry()

    /**
     * Falls back to the navigation argument's channel id while the model has no channel yet, and
     * passes the original source on to the catalog.
     */
    fun channels() = hideControls().run {
        val id = model.currentChannel.value?.id ?: args.channelId
        findNavController().navigateSafe(TvChannelPlaybackFragmentDirections.tvPlaybackToCatalogFragment(id, args.source))
    }

    /**
     * Tied to the fragment lifecycle rather than the view, so the initial channel and filter are
     * applied before any view exists; a missing filterType means ALL.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onChannelClick(args.channelId.orEmpty())
        currentDestinationId = findNavController().currentDestination?.id
        shouldShowFinishingView = false
        setFooterVisible(visible = false, animate = false)
        model.filterChannelsBy(args.filterType ?: TvChannelPlaybackViewModel.ChannelsFilterType.ALL)
    }

    override fun onResume() {
        super.onResume()
        // Shows the controls 500 ms after resuming instead of at once.
        view?.postDelayed(500) { showControls() }
    }

    override fun onDestroyView() {
        footerBinding?.unbind()
        footerBinding = null
        super.onDestroyView()
    }

    /**
     * Lets the previous screen learn the last watched channel under REQUEST_KEY and
     * KEY_CHANNEL_ID; nothing is sent when no channel ever loaded.
     */
    override fun onDestroy() {
        super.onDestroy()
        model.currentChannel.value?.id?.run {
            setFragmentResult(REQUEST_KEY, bundleOf(KEY_CHANNEL_ID to this))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Each new playing channel id is given to the player and playback restarts.
        model.playingChannelId.observe(viewLifecycleOwner) {
            playerView?.setChannelId(it)
            play()
        }
        model.onError.observe(viewLifecycleOwner) { error ->
            context?.run {
                // Not cancelable, so the user must either retry or navigate up.
                AlertDialog.Builder(this)
                    .setTitle(R.string.error)
                    .setMessage(error.findMessage(this))
                    .setPositiveButton(R.string.retry) { _, _ -> model.retry() }
                    .setNegativeButton(R.string.close) { _, _ -> findNavController().navigateUp() }
                    .setCancelable(false)
                    .show()
            }
        }
        model.onRecordError.observe(viewLifecycleOwner) { error ->
            context?.run {
                Toast.makeText(this, error.findMessage(this), Toast.LENGTH_LONG).show()
            }
        }
        model.onRecordSuccess.observe(viewLifecycleOwner) {
            context?.run {
                Toast.makeText(this, R.string.program_recorded, Toast.LENGTH_SHORT).show()
            }
        }
        // Wraps the base playback view at full size in a ChannelSwitcherView whose picks go
        // through onChannelClick like every other channel change.
        return ChannelSwitcherView(inflater.context).apply {
            addView(
                super.onCreateView(inflater, this, savedInstanceState),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setListener { onChannelClick(tvChannelId = it.id) }
            playerView?.shouldShowBufferingIndicator = resources.getBoolean(R.bool.buffering_indicator_enabled)
        }
    }

    /**
     * A blank id is passed to the model as null. Controls are shown and then scheduled to hide,
     * and the click always counts as handled.
     */
    override fun onChannelClick(tvChannelId: String): Boolean = true.also {
        model.setChannelId(tvChannelId.takeIf(String::isNotBlank))
        showControls()
        hideControlsDelayed()
    }

    override fun onProgramClick(tvChannelId: String, tvProgramId: String): Boolean = true.also {
        findNavController().navigateSafe(TvChannelPlaybackFragmentDirections.tvPlaybackToProgramPlayback(tvChannelId, tvProgramId))

    }

    /**
     * Start and end follow reading direction: start is DPAD_LEFT in left-to-right layouts and
     * DPAD_RIGHT in right-to-left ones, and end is the opposite.
     */
    private val keyCodeStart
        get() = if (resources.getBoolean(R.bool.is_right_to_left)) KeyEvent.KEYCODE_DPAD_RIGHT else KeyEvent.KEYCODE_DPAD_LEFT

    private val keyCodeEnd
        get() = if (resources.getBoolean(R.bool.is_right_to_left)) KeyEvent.KEYCODE_DPAD_LEFT else KeyEvent.KEYCODE_DPAD_RIGHT

    /**
     * With controls hidden, either horizontal key opens the catalog. With controls visible, it
     * opens only when focus is already on the edge button and the key would move past it. For
     * example, with three visible footer buttons, focus on the third and DPAD_RIGHT in a
     * left-to-right layout, this returns true.
     */
    private fun shouldOpenChannels(keyCode: Int): Boolean {
        if (!isControlsVisible()) return keyCode == keyCodeStart || keyCode == keyCodeEnd

        val binding = footerBinding ?: return false

        val buttons = (0 until binding.buttons.childCount)
            .mapNotNull { binding.buttons.getChildAt(it) }
            .filter { it.isVisible }

        if (keyCode == keyCodeStart) {
            if (buttons.firstOrNull()?.isFocused == true) return true
        } else if (keyCode == keyCodeEnd) {
            if (buttons.lastOrNull()?.isFocused == true) return true
        }

        return false
    }

    /**
     * The base class and the view both receive the event before the hot keys are checked, so they
     * see it even when a hot key consumes it; the event counts as handled if any of the three
     * handled it.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val superKeyEvent = super.dispatchKeyEvent(event)
        val viewKeyEvent = view?.dispatchKeyEvent(event) ?: false
        return hotKey.dispatchKeyEvent(requireContext(), event) || viewKeyEvent || superKeyEvent
    }

    /**
     * Order matters here. Opening the catalog wins over everything, BACK always goes to the base
     * class, and a hidden fragment defers to the base class. When embedded in an EPG fragment that
     * is not fullscreen, it returns false so the key is left unhandled here.
     */
    override fun onKeyDown(keyCode: Int): Boolean = when {
        shouldOpenChannels(keyCode) -> { channels(); true }
        keyCode == KeyEvent.KEYCODE_BACK -> super.onKeyDown(keyCode)
        !isVisible -> super.onKeyDown(keyCode)
        (parentFragment as? AbstractEPGFragment)?.isFullscreen == false -> false
        else -> view?.run {
            // The fragment view's id is used as a container id; when a child fragment occupies it,
            // keys are left to that child.
            val playerTag = id
            when {
                childFragmentManager.findFragmentById(playerTag) != null -> false
                else -> {
                    // Cancels any pending zap and re-emits the current channel id to its own
                    // subject before handling up or down.
                    model.cancelZap()
                    model.currentChannelId.value?.run(model.currentChannelId::onNext)
                    when (keyCode) {
                        // Up and CHANNEL_UP zap to the next channel, while down and CHANNEL_DOWN
                        // zap to the previous one; other keys go to the base class.
                        KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_UP -> true.also {
                            model.zapNext()
                            showControls()
                        }

                        KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> true.also {
                            model.zapPrevious()
                            showControls()
                        }

                        else -> super.onKeyDown(keyCode)
                    }
                }
            }
        } ?: false
    }

    /**
     * Every key release cancels a pending zap and restarts the hide timer for the controls.
     */
    override fun onKeyUp(keyCode: Int): Boolean {
        model.cancelZap()
        hideControlsDelayed()
        return super.onKeyUp(keyCode)
    }

    fun epg() {
        setControlsVisible(false)
        when {
            // When embedded in an EPG screen, it only leaves fullscreen there; otherwise it
            // navigates to the EPG for the current channel, or does nothing if no channel is
            // known.
            parentFragment is AbstractEPGFragment -> (parentFragment as? AbstractEPGFragment)?.run { isFullscreen = false }
            else -> model.currentChannel.value?.id?.run {
                findNavController().navigateSafe(TvChannelPlaybackFragmentDirections.tvPlaybackToEpg(this))
            }
        }
    }

    val isMultiscreenAvailable: Boolean
        get() = currentDestinationId == R.id.tvChannelPlayback &&
                resources.getBoolean(R.bool.is_multiscreen_available)

    fun goToMultiscreen() {
        findNavController().navigateSafe(TvChannelPlaybackFragmentDirections.tvPlaybackToMultiscreen(currentChannelId))
    }

    /**
     * Restarts by opening program playback for the current program's channel and id; does nothing
     * while no program is known.
     */
    fun restartProgram() {
        model.currentProgram.value?.run {
            findNavController().navigateSafe(TvChannelPlaybackFragmentDirections.tvPlaybackToProgramPlayback(channelId, id))
        }
    }

    fun epgList() {
        model.currentChannel.value?.id?.run {
            findNavController().navigateSafe(TvChannelPlaybackFragmentDirections.tvPlaybackToEpgDialog(this))
        }
    }

    /**
     * Program title and description take priority, and either falls back to the channel's when the
     * program or that field is null.
     */
    fun info() {
        val program = model.currentProgram.value
        val channel = model.currentChannel.value

        AlertDialog.Builder(requireContext())
            .setTitle(SpannableStringBuilder().appendCompat(program?.title ?: channel?.title.orEmpty(), StyleSpan(Typeface.BOLD)))
            .setMessage(program?.description ?: channel?.description.orEmpty())
            .setPositiveButton(R.string.ok, null)
            .create()
            .apply {
                // Focuses the OK button once the dialog is shown so a remote control can dismiss
                // it at once.
                setOnShowListener {
                    with(getButton(AlertDialog.BUTTON_POSITIVE)) {
                        isFocusable = true
                        isFocusableInTouchMode = true
                        requestFocus()
                    }
                }
            }.show()
    }

    override fun onCreateFooterView(inflater: LayoutInflater, root: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The lifecycle owner lets the footer's LiveData bindings update, and the binding receives
        // this fragment so its layout can reach the fragment's members.
        footerBinding = ViewEllasTvPlaybackFooterBinding.inflate(inflater, root, false).apply {
            lifecycleOwner = viewLifecycleOwner
            fragment = this@TvChannelPlaybackFragment
        }
        // Selecting the title view is what lets a marquee-ellipsized TextView scroll.
        footerBinding?.channelTitle?.isSelected = true
        return footerBinding?.root
    }

    fun toggleChannelFavorite() {
        model.toggleChannelFavorite()
    }

    fun subtitleSettings() {
        // Hides the controls before opening subtitle settings for the current channel.
        setControlsVisible(false)
        playerView?.subtitleSettings(model.currentChannel.value?.id)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A channel chosen in the catalog comes back here and goes through onChannelClick.
        CatalogFragment.getResult(this) {
            onChannelClick(tvChannelId = it)
        }
    }

    companion object {
        /**
         * Keys of the fragment result posted in onDestroy.
         */
        const val KEY_CHANNEL_ID = "channel_id"
        const val REQUEST_KEY = "channel_request_key"
    }
}
