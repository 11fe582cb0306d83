/*
 * Maps device-specific key codes to actions that take a Context, starting from the pairs passed to
 * the constructor, with more added later through `registerActionForHotKey`. `dispatchKeyEvent`
 * looks up the key on key-down and runs the matching action. The nested objects group key codes
 * and package names by device.
 */
package com.belvofen.webtv.client

import android.content.Context
import android.view.KeyEvent

/**
 * Class for assigning actions to hotkeys of specific device.
 */
class CustomHotKey(vararg actions: Pair<Int, (Context) -> Any?>) {

	object ZMA {
		const val KEY_CODE_TV = 293
		const val KEY_CODE_YOUTUBE = 294
		const val KEY_CODE_APPS = 295
		const val KEY_CODE_FILE_BROWSER = 296
		const val KEY_CODE_WEB_BROWSER = 297
		const val KEY_CODE_MY_LIST = 298

		const val FILE_BROWSER_PACKAGE_NAME = "com.droidlogic.FileBrower"
		const val YOUTUBE_PACKAGE_NAME = "com.google.android.youtube.tv"
		const val WEB_BROWSER_PACKAGE_NAME = "com.android.chrome"
	}

	object EllasTV {
		const val KEY_CODE_INFO = 300
		const val KEY_CODE_REC = 301
		const val KEY_CODE_TELEVISION = 302

		const val KEY_CODE_SERIES = 303
		const val KEY_CODE_MOVIES = 304
		const val KEY_CODE_CHANNELS = 305
		const val KEY_CODE_TV_GUIDE = 306
		const val KEY_CODE_RECORDINGS = 307
		const val KEY_CODE_MY_LIST = 308
	}

	/**
	 * A later constructor pair with the same code overwrites an earlier one, and registering again
	 * replaces the existing action.
	 */
	private val hotKeyActions = hashMapOf(*actions)

	fun registerActionForHotKey(hotKeyCode: Int, action: (Context) -> Any?) {
		hotKeyActions[hotKeyCode] = action
	}

	/**
	 * @return true if key event was parsed by [CustomHotKey] and consumed, false otherwise.
	 */
	fun dispatchKeyEvent(context: Context, event: KeyEvent): Boolean {
		// Only key-down runs an action; every other action returns false, so the matching key-up
		// is not consumed.
		return if (event.action == KeyEvent.ACTION_DOWN) {
			val action = hotKeyActions[event.keyCode] ?: return false
			// Any result other than Boolean false counts as consumed, so an action returning Unit
			// or null consumes the key.
			action.invoke(context) != false
		} else false
	}
}
