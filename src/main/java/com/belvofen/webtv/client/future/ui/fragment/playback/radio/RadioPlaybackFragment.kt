/*
 * Plays a radio channel over a full-screen background image and a spectrum visualizer, and lets
 * the remote zap between channels or open a channel catalog. One FFTAudioProcessor is handed both
 * to the player adapter and to the visualizer. onCreate connects the view model's stream, loading
 * and error LiveData to playback, the loading flag and a retry-or-leave dialog. Key events run
 * through dispatchKeyEvent (long press for options), onKeyDown (zap or catalog) and onKeyUp (stop
 * zapping). Source records which category, genre, country or language list a channel came from, so
 * the catalog can reopen on that list.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.databinding.ViewFutureRadioPlaybackFooterBinding
import com.belvofen.webtv.client.future.ui.dialog.OptionsDialog
import com.belvofen.webtv.client.future.ui.fragment.AbstractEPGFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.PlaybackFragment
import com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.RadioCatalogFragment
import com.belvofen.webtv.client.future.ui.viewmodel.RadioPlaybackViewModel
import com.belvofen.webtv.client.modern.util.FFTAudioProcessor
import com.belvofen.webtv.client.modern.view.ExoVisualizer
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.Convert
import com.belvofen.webtv.client.simple.util.ExoPlayerAdapter
import com.belvofen.webtv.client.simple.util.toLiveData
import com.mux.stats.sdk.core.model.CustomerVideoData

class RadioPlaybackFragment : PlaybackFragment() {

    /**
     * Each subtype parcels only its wrapped entity, through writeSerializable and a cast on read,
     * so the wrapped class has to be Serializable or the cast fails.
     */
    sealed class Source : Parcelable {
        abstract val title: CharSequence

        data class Categories(
            val category: Category
        ) : Source() {
            /**
             * Declared in the class body, so title is set once at construction and is left out of
             * the data class equals and hashCode.
             */
            override val title: String = category.title

            /**
             * Naming the companion CREATOR exposes it as the static CREATOR field that Parcel
             * looks for when rebuilding the object.
             */
            companion object CREATOR : Parcelable.Creator<Categories> {
                override fun createFromParcel(parcel: Parcel): Categories =
                    Categories(parcel.readSerializable() as Category)

                override fun newArray(size: Int): Array<Categories?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeSerializable(category)
            }
        }

        data class Genres(
            val genre: Genre
        ) : Source() {
            override val title: String = genre.title

            companion object CREATOR : Parcelable.Creator<Genres> {
                override fun createFromParcel(parcel: Parcel): Genres =
                    Genres(parcel.readSerializable() as Genre)

                override fun newArray(size: Int): Array<Genres?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeSerializable(genre)
            }
        }

        data class Countries(
            val country: Country
        ) : Source() {
            override val title: String = country.name

            companion object CREATOR : Parcelable.Creator<Countries> {
                override fun createFromParcel(parcel: Parcel): Countries =
                    Countries(parcel.readSerializable() as Country)

                override fun newArray(size: Int): Array<Countries?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeSerializable(country)
            }
        }

        data class Languages(
            val language: Language
        ) : Source() {
            override val title: String = language.name

            companion object CREATOR : Parcelable.Creator<Languages> {
                override fun createFromParcel(parcel: Parcel): Languages =
                    Languages(parcel.readSerializable() as Language)

                override fun newArray(size: Int): Array<Languages?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeSerializable(language)
            }
        }
    }

    companion object {

        /**
         * Builds the fragment without navigation, using the same argument bundle that args later
         * reads back through navArgs.
         */
        fun create(
            channelId: String?,
            source: Source?
        ): RadioPlaybackFragment =
            RadioPlaybackFragment().apply {
                arguments = RadioPlaybackFragmentArgs(
                    channelId = channelId,
                    source = source
                ).toBundle()
            }
    }

    private val args by navArgs<RadioPlaybackFragmentArgs>()

    val model by viewModels<RadioPlaybackViewModel>()
    val isPlayingLiveData = isPlaying.toLiveData()

    private var footerBinding: ViewFutureRadioPlaybackFooterBinding? = null

    /**
     * The same instance goes to createPlayerAdapter and to the ExoVisualizer in onCreateView, so
     * the visualizer draws the audio this fragment's player decodes.
     */
    private val fftAudioProcessor = FFTAudioProcessor()

    override fun reload() = model.retry()

    override fun createPlayerAdapter(context: Context): ExoPlayerAdapter =
        ExoPlayerAdapter(context, fftAudioProcessor)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The argument id may be null.
        model.setChannelId(args.channelId)

        // Each stream the model emits replaces the current media and starts playback at once.
        model.mediaStream.observe(this) {
            setMediaStream(it, CustomerVideoData())
            play()
        }

        model.isLoading
            .observe(this, isLoading::setValue)

        // The dialog cannot be dismissed, so the user must either retry or navigate up. No dialog
        // is shown while the fragment has no context.
        model.onError.observe(this) {
            context?.let { context ->
                AlertDialog.Builder(context)
                    .setTitle(R.string.error)
                    .setMessage(it.findMessage(context))
                    .setPositiveButton(R.string.retry) { _, _ ->
                        model.retry()
                    }
                    .setNegativeButton(R.string.close) { _, _ ->
                        findNavController().navigateUp()
                    }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    /**
     * This is read from resources on each access. In a right-to-left layout the start key is
     * DPAD_RIGHT.
     */
    private val keyCodeStart
        get() = when (resources.getBoolean(R.bool.is_right_to_left)) {
            true -> KeyEvent.KEYCODE_DPAD_RIGHT
            else -> KeyEvent.KEYCODE_DPAD_LEFT
        }

    private val keyCodeEnd
        get() = when (resources.getBoolean(R.bool.is_right_to_left)) {
            true -> KeyEvent.KEYCODE_DPAD_LEFT
            else -> KeyEvent.KEYCODE_DPAD_RIGHT
        }

    /**
     * Decides whether a horizontal key should open the catalog rather than move focus. When
     * controls are hidden, start or end always opens it. When controls are shown, it opens only
     * from the edge of the visible footer buttons. Example: with three visible buttons, focus on
     * the first and a left-to-right layout, DPAD_LEFT returns true, while DPAD_RIGHT moves focus
     * to the second button. With no footer binding it returns false.
     */
    private fun shouldOpenChannels(keyCode: Int): Boolean {
        if (!isControlsVisible) when (keyCode) {
            keyCodeStart, keyCodeEnd -> return true
            else -> {
            }
        } else footerBinding?.run {
            val children = buttons.children.filter { it.isVisible }
            when (keyCode) {
                keyCodeStart -> return children.firstOrNull()?.isFocused == true
                keyCodeEnd -> return children.lastOrNull()?.isFocused == true
                else -> {
                }
            }
        }

        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast relies on the superclass view being a FrameLayout. Both views are appended
        // after its existing children, so they draw above them, with the visualizer on top of the
        // image.
        return (super.onCreateView(inflater, container, savedInstanceState) as FrameLayout).apply {
            addView(
                ImageView(inflater.context).apply {
                    setImageResource(R.drawable.bg_radio)
                },
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            addView(
                ExoVisualizer(inflater.context).apply {
                    setProcessor(fftAudioProcessor)
                },
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    Convert.toPx(350f),
                    Gravity.BOTTOM
                )
            )
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        when (event.keyCode) {
            // Only the long-press DOWN of the center key is consumed here. Short presses fall
            // through to the superclass.
            KeyEvent.KEYCODE_DPAD_CENTER ->
                if (event.action == KeyEvent.ACTION_DOWN && event.isLongPress) {
                    setFooterGuideVisible(false)

                    currentChannelId?.let(::showOptions)

                    return true
                }
        }

        return super.dispatchKeyEvent(event)
    }

    /**
     * The guards run in order. BACK always goes to the superclass, as does any key while the
     * fragment is not visible. Inside an AbstractEPGFragment that is not fullscreen, keys are left
     * unhandled. While a child fragment occupies this view's container, such as the open catalog,
     * keys go to it.
     */
    override fun onKeyDown(keyCode: Int): Boolean {
        setFooterGuideVisible(false)

        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> return super.onKeyDown(keyCode)
        }

        if (!isVisible) return super.onKeyDown(keyCode)

        (parentFragment as? AbstractEPGFragment)?.run {
            if (!isFullscreen) return false
        }

        if (childFragmentManager.findFragmentById(view?.id ?: return false) != null) return false

        // Stop zapping
        model.cancelZap()

        if (shouldOpenChannels(keyCode)) {
            channels()
            return true
        }

        // This pushes the current id into the subject again, so its subscribers run once more with
        // an unchanged value.
        model.currentChannelId.value?.let {
            model.currentChannelId.onNext(it)
        }

        // Controls are shown before zapping, so any handled key reveals them. Keys that fall to
        // the else branch still leave them visible.
        isControlsVisible = true

        // Down-style keys zap to the previous channel and up-style keys to the next. onKeyUp
        // cancels the zap when the key is released.
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN,
            KeyEvent.KEYCODE_MEDIA_PREVIOUS,
            KeyEvent.KEYCODE_PAGE_DOWN,
            KeyEvent.KEYCODE_CHANNEL_DOWN,
            KeyEvent.KEYCODE_NAVIGATE_PREVIOUS ->
                model.zapPrevious()

            KeyEvent.KEYCODE_DPAD_UP,
            KeyEvent.KEYCODE_MEDIA_NEXT,
            KeyEvent.KEYCODE_PAGE_UP,
            KeyEvent.KEYCODE_CHANNEL_UP,
            KeyEvent.KEYCODE_NAVIGATE_NEXT ->
                model.zapNext()

            else -> return super.onKeyDown(keyCode)
        }

        return true
    }

    /**
     * Play channel turns a blank id into null before passing it to the model.
     */
    private fun showOptions(channelId: String) {
        val options = listOfNotNull(
            OptionsDialog.Option(
                titleRes = R.string.play_channel
            ) {
                model.setChannelId(channelId.ifBlank { null })
            },
            OptionsDialog.Option(
                titleRes = R.string.add_to_favorites
            ) {
                model.toggleChannelFavorite()
            }
        )

        // Without an attached context no dialog appears.
        context?.let {
            OptionsDialog(it, *options.toTypedArray())
                .show()
        }
    }

    override fun onKeyUp(keyCode: Int): Boolean {
        // Stop zapping once the key is released
        model.cancelZap()

        return super.onKeyUp(keyCode)
    }

    /**
     * Reads the model's current value and writes through setChannelId, so setting it switches the
     * stream.
     */
    var currentChannelId: String?
        get() = model.currentChannelId.value
        set(value) {
            model.setChannelId(value)
        }

    /**
     * Blank ids become null. It always returns true, marking the click as handled.
     */
    fun onChannelClick(tvChannelId: String): Boolean {
        model.setChannelId(tvChannelId.ifBlank { null })
        return true
    }

    /**
     * The catalog is shown as a child fragment in this fragment's own view container. It starts
     * from the playing channel, or from the argument id if none has loaded, and uses the same
     * Source. If the view is gone, the method returns after turning the guide on, so no catalog
     * opens and the controls stay as they were.
     */
    fun channels() {
        setFooterGuideVisible(true)

        RadioCatalogFragment.create(
            channelId = model.currentChannel.value?.id ?: args.channelId,
            source = args.source
        ) {
            onChannelClick(it)
        }.show(view?.id ?: return, childFragmentManager)

        isControlsVisible = false
    }

    override fun onCreateFooterView(
        inflater: LayoutInflater,
        root: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is kept so shouldOpenChannels can inspect the footer buttons. Using
        // viewLifecycleOwner ties its LiveData observation to the view, not to the fragment.
        return ViewFutureRadioPlaybackFooterBinding.inflate(inflater, root, false)
            .also {
                footerBinding = it
                it.lifecycleOwner = viewLifecycleOwner
                it.fragment = this
            }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the destroyed view hierarchy. Afterwards
        // shouldOpenChannels finds null and falls back to false when controls are visible.
        footerBinding = null
    }
}
