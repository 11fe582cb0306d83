/*
 * Runs a four-tile multi-view player. Each tile has its own LiveData source that its player
 * observes, and a tile shows either an add-source prompt or the playing stream. Audio follows a
 * single tile: `currentAudioFocus` is an observable index, and changing it mutes every other
 * player and moves the audio-focus marker. Subclasses decide what a tile click does through
 * `onScreenClick`, while a click on a tile that is already full screen restores the grid.
 * `onCreateView` must run before other members, because `mScreens` reads the lateinit binding and
 * `mSources` takes its size from `mScreens` on first use.
 */
package com.belvofen.webtv.client

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.databinding.FragmentMultiscreenBinding
import com.belvofen.webtv.client.databinding.ViewMultiscreenScreenBinding
import com.belvofen.webtv.client.future.ui.fragment.MainFragment
import kotlin.properties.Delegates

abstract class AbstractMultiScreenFragment : Fragment() {

	companion object {
		const val SCREEN1_INDEX = 0
		const val SCREEN2_INDEX = 1
		const val SCREEN3_INDEX = 2
		const val SCREEN4_INDEX = 3
	}

	private lateinit var viewBinding: FragmentMultiscreenBinding

	/**
	 * Built on first access with one LiveData per tile, so it must not be read before the binding
	 * exists; its indices match those of `mScreens`.
	 */
	private val mSources: Array<MutableLiveData<MediaStream?>> by lazy {
		Array(size = mScreens.size, { MutableLiveData() })
	}

	/**
	 * A new array is built on every read, always in the order screen1..screen4, which matches the
	 * `SCREEN*_INDEX` constants.
	 */
	private val mScreens: Array<ViewMultiscreenScreenBinding>
		get() = arrayOf(viewBinding.screen1, viewBinding.screen2, viewBinding.screen3, viewBinding.screen4)

	/**
	 * Starts at tile 0, and the observer only acts on a real change, so assigning the current
	 * index again does no view work.
	 */
	var currentAudioFocus: Int by Delegates.observable(0, { _, old, new ->
		if (old != new) updateAudioFocus()
	})

	/**
	 * Each tile is muted and its marker hidden unless its index equals `currentAudioFocus`; with
	 * focus 2, only the third tile stays audible.
	 */
	internal fun updateAudioFocus() {
		mScreens.forEachIndexed { index, screen ->
			screen.player.isMuted = index != currentAudioFocus
			screen.audioFocus.isVisible = index == currentAudioFocus
		}
	}

	override fun onCreateView(
			inflater: LayoutInflater, container: ViewGroup?,
			savedInstanceState: Bundle?
	): View {
		// Inflates through a cloned inflater wrapped in `AppTheme_Future`, so the tiles use that
		// theme whatever the host's theme is.
		viewBinding = FragmentMultiscreenBinding.inflate(
				inflater.cloneInContext(ContextThemeWrapper(context, R.style.AppTheme_Future)),
				container, false
		)
		// Any focus move refreshes all tiles: the add-source icon is fully opaque only in the tile
		// holding focus and 0.5 in the others.
		viewBinding.root.viewTreeObserver.addOnGlobalFocusChangeListener { _, _ ->
			mScreens.forEach { screen ->
				screen.addSource.alpha = if (screen.root.findFocus() != null) 1f else 0.5f
			}
		}

		// init players
		mSources.indices.forEach { index -> initPlayer(mSources[index], mScreens[index]) }

		// init click listener and focus listener on all screens
		mScreens.forEachIndexed { index, screen ->
			initOnScreenClick(index, screen)
			// Focus moves audio only to a tile that has a stream; focusing an empty tile keeps the
			// previous audio.
			screen.root.setOnFocusChangeListener { _, hasFocus ->
				if (hasFocus && mSources[index].value != null) {
					currentAudioFocus = index
				}
			}
		}
		// Needed because the observable does not fire for its initial value 0, so without this
		// call no tile would be muted at start.
		updateAudioFocus()

		viewBinding.root.keepScreenOn = true

		mScreens.first().root.requestFocus()

		return viewBinding.root
	}

	private fun checkScreenIndex(screenIndex: Int) {
		// With four tiles this accepts 0..3 and throws for anything else.
		if (screenIndex < 0 || screenIndex >= mScreens.size) {
			throw IllegalArgumentException(
					"Invalid screen index: $screenIndex. must be in [0..${mScreens.size - 1}]"
			)
		}
	}

	private fun checkSourceIndex(sourceIndex: Int) {
		if (sourceIndex < 0 || sourceIndex >= mSources.size) {
			throw IllegalArgumentException(
					"Invalid source index: $sourceIndex. must be in [0..${mSources.size - 1}]"
			)
		}
	}

	private fun getProgressForScreen(screenIndex: Int) : ContentLoadingProgressBar {
		checkScreenIndex(screenIndex)
		return mScreens[screenIndex].progress
	}

	fun showProgress(screenIndex: Int) {
		getProgressForScreen(screenIndex).show()
	}

	fun hideProgress(screenIndex: Int) {
		getProgressForScreen(screenIndex).hide()
	}

	fun setSource(index: Int, source: MediaStream?) {
		checkSourceIndex(index)
		// `postValue` delivers on the main thread later, so observers and `getSource` still see
		// the old stream right after this call, while a non-null source takes audio focus at once;
		// null leaves audio focus unchanged.
		mSources[index].postValue(source)
		if (source != null) currentAudioFocus = index
	}

	fun getSource(screenIndex: Int) : MediaStream? {
		// Returns the last delivered value, so a value just posted through `setSource` may not be
		// visible yet.
		return mSources[screenIndex].value
	}

	private fun initOnScreenClick(index: Int, screen: ViewMultiscreenScreenBinding) {
		// A tile sized `MATCH_PARENT` in both dimensions is the full-screen one, so clicking it
		// goes back to the grid; any other click goes to the subclass.
		screen.root.setOnClickListener { view ->
			if (isFullScreen(view)) {
				clearFullScreen()
			} else {
				onScreenClick(index)
			}
		}
	}

	private fun isFullScreen(view: View) =
			view.layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT &&
					view.layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT

	/**
	 * With false, the tile stops playing, gets width and height 0 and becomes invisible; in both
	 * cases its border background and audio marker are cleared.
	 */
	private fun setFullScreen(screen: ViewMultiscreenScreenBinding, fullScreen: Boolean) {
		screen.player.isPlaying = fullScreen
		screen.root.layoutParams.width =
				if (fullScreen) ViewGroup.LayoutParams.MATCH_PARENT else 0
		screen.root.layoutParams.height =
				if (fullScreen) ViewGroup.LayoutParams.MATCH_PARENT else 0
		screen.root.requestLayout()
		screen.root.background = null
		screen.audioFocus.isVisible = false
		// non-fullscreen screens keep their place in the layout but are hidden
		screen.root.visibility = if (fullScreen) View.VISIBLE else View.INVISIBLE
		screen.player.isVideoShowing = fullScreen
	}

	/**
	 * Expands the chosen tile, stops and hides the rest, gives audio to the chosen tile, and hides
	 * the nav bar and logo.
	 */
	fun setFullScreen(screenIndex: Int) {
		checkScreenIndex(screenIndex)
		mScreens.forEachIndexed { index, screen ->
			setFullScreen(screen, fullScreen = screenIndex == index)
			currentAudioFocus = screenIndex
		}
		MainFragment.get(this)?.isNavBarVisible = false
		(viewBinding.root.findViewById<View>(R.id.logo))?.isVisible = false
	}

	fun clearFullScreen() {
		// Each tile first goes through the non-full-screen reset, then is made visible again with
		// its border, its marker and playback restored.
		mScreens.forEachIndexed { index, screen ->
			setFullScreen(screen, fullScreen = false)
			screen.root.isVisible = true
			screen.root.background = AppCompatResources
					.getDrawable(screen.root.context, R.drawable.bg_item_border)
			screen.audioFocus.isVisible = currentAudioFocus == index
			screen.player.isPlaying = true
		}
		// `currentAudioFocus` indexes `mScreens` directly here, so it has to stay within 0..3.
		mScreens[currentAudioFocus].root.requestFocus()
		MainFragment.get(this)?.isNavBarVisible = true
		(viewBinding.root.findViewById<View>(R.id.logo))?.isVisible = true
	}

	private fun initPlayer(source: LiveData<MediaStream?>, screen: ViewMultiscreenScreenBinding) {
		screen.player.setLifecycleOwner(this.viewLifecycleOwner)
		screen.player.shouldShowBufferingIndicator =
				resources.getBoolean(R.bool.buffering_indicator_enabled)
		// Bound to the view lifecycle, so updates stop once the view is destroyed; a null stream
		// shows the add-source prompt, a non-null one shows the player and hides progress.
		source.observe(viewLifecycleOwner) { stream ->
			screen.player.mediaStream = stream
			screen.addSource.isVisible = stream == null
			screen.player.isVisible = stream != null
			screen.player.isVideoShowing = stream != null
			screen.audioFocus.isVisible = stream != null && mScreens[currentAudioFocus] === screen
			if (stream != null) screen.progress.hide()
		}
	}

	/**
	 * Called for clicks on tiles that are not full screen, with the tile's index.
	 */
	abstract fun onScreenClick(screenIndex: Int)
}
