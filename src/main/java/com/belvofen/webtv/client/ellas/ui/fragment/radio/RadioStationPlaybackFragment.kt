/*
 * Plays one radio channel, picked first by the navigation argument, and lets remote keys switch
 * channels or open a channel list. onCreate hands the argument's channel id to the view model and
 * records the current destination id. onCreateView observes model errors and the playing channel,
 * feeding each playing id to the player. onViewCreated uses the recorded destination id to watch
 * its back stack entry's saved state, where a channel id picked in the list comes back and is
 * passed to the model again. Source is the Parcelable passed unchanged to the channel list through
 * args.source.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.databinding.FragmentEllasRadioPlaybackBinding
import com.belvofen.webtv.client.databinding.ViewEllasRadioPlaybackFooterBinding
import com.belvofen.webtv.client.ellas.ui.fragment.BasePlaybackFragment
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.ellas.viewmodel.radio.RadioStationPlaybackViewModel
import com.belvofen.webtv.client.repository.util.findMessage

class RadioStationPlaybackFragment : BasePlaybackFragment() {

    private lateinit var binding: FragmentEllasRadioPlaybackBinding

    private var footerBinding: ViewEllasRadioPlaybackFooterBinding? = null

    val model: RadioStationPlaybackViewModel by viewModels()

    private val args by navArgs<RadioStationPlaybackFragmentArgs>()

    /**
     * Filled in onCreate and may become null when there is no current destination;
     * getBackstackEntryResult then registers nothing.
     */
    var currentDestinationId: Int? = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model.setChannelId(args.channelId)
        currentDestinationId = findNavController().currentDestination?.id
    }

    override fun onCreatePlaybackView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentEllasRadioPlaybackBinding.inflate(inflater, container, false).apply {
        binding = this
        lifecycleOwner = viewLifecycleOwner
        player.setRadioChannelId(args.channelId)
        model.currentChannel.observe(viewLifecycleOwner) {
            // The first background path, or null when the channel, its backgrounds or that list is
            // empty.
            binding.backgroundUrl = it?.backgrounds?.firstOrNull()?.path
        }
    }.root

    override fun providePlayerView(view: View) =
        binding.player

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        model.onError.observe(viewLifecycleOwner) {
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

        model.playingChannelId.observe(viewLifecycleOwner) {
            // Every id the model emits is pushed to the player view, if one exists, and then
            // playback is started, so zapping and list results both end here.
            playerView?.setRadioChannelId(it)
            play()
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The fragment's view gets the key first; the base class sees it only when the view did not
     * consume it or there is no view.
     */
    override fun dispatchKeyEvent(event: KeyEvent) =
        view?.dispatchKeyEvent(event) == true || super.dispatchKeyEvent(event)

    /**
     * Under right-to-left, start maps to DPAD_RIGHT, so the horizontal keys follow reading
     * direction.
     */
    private val keyCodeStart: Int
        get() = if (resources.getBoolean(R.bool.is_right_to_left))
            KeyEvent.KEYCODE_DPAD_RIGHT
        else
            KeyEvent.KEYCODE_DPAD_LEFT

    private val keyCodeEnd: Int
        get() = if (resources.getBoolean(R.bool.is_right_to_left))
            KeyEvent.KEYCODE_DPAD_LEFT
        else
            KeyEvent.KEYCODE_DPAD_RIGHT

    /**
     * The test accepts both start and end, so it is true for either horizontal D-pad key whatever
     * the layout direction, and only while controls are hidden.
     */
    private val shouldOpenChannels: (Int) -> Boolean = {
        !isControlsVisible() && (it == keyCodeStart || it == keyCodeEnd)
    }

    override fun onKeyDown(keyCode: Int): Boolean {
        // Runs before every check, BACK included, so any key press hides the footer at once.
        setFooterVisible(visible = false, animate = false)
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> return super.onKeyDown(keyCode)
        }
        if (!isVisible) return super.onKeyDown(keyCode)
        val id = view?.id ?: return false
        // A child fragment in this view's container keeps the key, and the method reports it as
        // unhandled.
        if (childFragmentManager.findFragmentById(id) != null) return false
        model.cancelZap()
        when {
            shouldOpenChannels(keyCode) -> channels()
            else -> {
                // Re-emits the current id into its own stream so subscribers get it again; does
                // nothing while no id is set.
                model.currentChannelId.value?.let { channelId ->
                    model.currentChannelId.onNext(channelId)
                }
                showControls()
                // Other keys still show the controls but return whatever the base class decides.
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP,
                    KeyEvent.KEYCODE_CHANNEL_UP -> {
                        model.zapNext()
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN,
                    KeyEvent.KEYCODE_CHANNEL_DOWN -> {
                        model.zapPrevious()
                    }
                    else -> return super.onKeyDown(keyCode)
                }
            }
        }

        return true
    }

    override fun onKeyUp(keyCode: Int): Boolean {
        // Each key release cancels a pending zap before the base class handles it.
        model.cancelZap()
        return super.onKeyUp(keyCode)
    }

    fun channels() {
        setControlsVisible(false)
        val navController = findNavController()
        // Falls back to the argument id while no channel has loaded yet.
        val channelId = model.currentChannel.value?.id ?: args.channelId
        val action = RadioStationPlaybackFragmentDirections
            .actionPlaybackToRadioChannelsList(channelId, args.source)
        navigateSafe(navController, action)
    }

    /**
     * Each source parcels its one entity (Serializable) and rebuilds the title from it.
     */
    sealed class Source : Parcelable {

        abstract val title: CharSequence

        /**
         * Categories and Genres take their title from the entity's title; Languages and Countries
         * use the entity's name.
         */
        data class Categories(val category: Category) : Source() {
            override val title: String = category.title

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeSerializable(category)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Categories> {
                /**
                 * The read value is cast to the entity type, so the parcel must hold exactly what
                 * writeToParcel wrote.
                 */
                override fun createFromParcel(parcel: Parcel) = Categories(parcel.readSerializable() as Category)

                override fun newArray(size: Int) = arrayOfNulls<Categories>(size)
            }
        }

        data class Genres(val genre: Genre) : Source() {
            override val title: String = genre.title

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeSerializable(genre)
            }

            override fun describeContents(): Int = 0

            companion object CREATOR : Parcelable.Creator<Genres> {
                override fun createFromParcel(parcel: Parcel) = Genres(parcel.readSerializable() as Genre)

                override fun newArray(size: Int) = arrayOfNulls<Genres>(size)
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
    }

    override fun onCreateFooterView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ViewEllasRadioPlaybackFooterBinding.inflate(inflater, container, false).also {
        // Kept in a field so that onDestroyView can drop it; the footer layout gets this fragment
        // as its binding variable.
        footerBinding = it
        footerBinding?.lifecycleOwner = viewLifecycleOwner
    }.root.apply {
        footerBinding?.fragment = this@RadioStationPlaybackFragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here, after the view exists, because the cleanup hangs off viewLifecycleOwner.
        getBackstackEntryResult()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        footerBinding = null
    }

    private fun getBackstackEntryResult() {
        // The entry is looked up by the id saved in onCreate, so its handle belongs to this
        // fragment even when another destination is current. On every ON_RESUME of that entry, a
        // String under BACKSTACK_ENTRY_KEY switches the channel; the key is removed once applied.
        val backStackEntry = currentDestinationId?.let { findNavController().getBackStackEntry(it) }
        backStackEntry?.savedStateHandle?.let { savedStateHandle ->
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME &&
                    savedStateHandle.contains(BACKSTACK_ENTRY_KEY)
                ) {
                    // A value that is missing or not a String is skipped, yet the key is still
                    // removed below, so each result is handled at most once.
                    savedStateHandle.get<String>(BACKSTACK_ENTRY_KEY)?.let {
                        model.setChannelId(it)
                    }
                    savedStateHandle.remove<String>(BACKSTACK_ENTRY_KEY)
                }
            }
            manageLifecycleEventObserver(observer, backStackEntry)
        }
    }

    // Observes the back stack entry until the view lifecycle is destroyed
    private fun manageLifecycleEventObserver(
        observer: LifecycleEventObserver,
        navBackStackEntry: NavBackStackEntry
    ) {
        navBackStackEntry.lifecycle.addObserver(observer)

        // As addObserver() does not automatically remove the observer, we
        // call removeObserver() manually when the view lifecycle is destroyed
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                // Each new view adds a fresh observer, and this removal keeps an old view's
                // observer from switching channels after that view is gone.
                navBackStackEntry.lifecycle.removeObserver(observer)
            }
        })
    }

    companion object {
        /**
         * Any destination that returns a channel id must write it under this same key in this
         * entry's saved state.
         */
        const val BACKSTACK_ENTRY_KEY = "dialog_backstack_entry_key"
    }
}
