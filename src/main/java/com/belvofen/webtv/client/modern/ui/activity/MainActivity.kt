/*
 * Hosts every screen in the content container over a background image and picks the screen from
 * the login state and whether the profile list is empty. Each change in profile emptiness swaps in
 * the authorization screen, the main screen, or a profile navigation host. Key events go first to
 * the channel switcher, then to visible key-listening fragments at any depth. Volume keys not
 * taken by those change the music stream and show an overlay that fades out three seconds after
 * the last press. Back presses on the main screen may end the app, asking first when the
 * preference says so.
 */
package com.belvofen.webtv.client.modern.ui.activity

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.LayoutVloumeBinding
import com.belvofen.webtv.client.modern.ui.fragment.MainFragment
import com.belvofen.webtv.client.modern.ui.fragment.TvChannelPlaybackFragment
import com.belvofen.webtv.client.modern.ui.fragment.auth.AuthorizationFragment
import com.belvofen.webtv.client.modern.util.replace
import com.belvofen.webtv.client.modern.util.startAnimation
import com.belvofen.webtv.client.modern.util.ui.BaseActivity
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.profiles.ProfilesFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.ChannelSwitcher
import com.belvofen.webtv.client.simple.util.KeyEventListener
import com.belvofen.webtv.client.simple.util.toast

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class MainActivity : BaseActivity() {

    private val customerRepository by lazy { CustomerRepository.getInstance(this) }
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Created on first key dispatch; a found channel reuses the playback fragment already in the
     * container by changing its channel id, and otherwise replaces the container's fragment with a
     * new playback fragment.
     */
    private val channelSwitcher by lazy {
        object : ChannelSwitcher(this@MainActivity) {
            override fun onError(error: Throwable) {
                toast(R.string.channel_not_found)
            }

            override fun onChannelSwitch(channel: TvChannel) {
                val self = supportFragmentManager.findFragmentById(android.R.id.content)
                if (self is TvChannelPlaybackFragment) {
                    self.setChannelId(channel.id)
                } else {
                    supportFragmentManager.replace(
                        TvChannelPlaybackFragment.create(channel.id)
                    )
                }
            }
        }
    }

    /**
     * Posted on the main-thread handler by showVolume; it fades the overlay out and detaches it
     * only after the animation ends, and does nothing more if the content view can no longer be
     * found.
     */
    private val hideVolumeCallback = Runnable {
        volumeBinding.root.startAnimation(R.anim.fade_out) {
            val viewGroup = findViewById<ViewGroup>(android.R.id.content) ?: return@startAnimation
            viewGroup.removeView(volumeBinding.root)
        }
    }

    /**
     * Holds the profile subscription so onDestroy can stop it.
     */
    private var disposable: Disposable? = null
    private lateinit var volumeBinding: LayoutVloumeBinding
    private lateinit var audioManager: AudioManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assumes the content container exists; both the background and the volume overlay are
        // added to it.
        val viewGroup = findViewById<ViewGroup>(android.R.id.content)!!

        // Adds the background only when no view with that id exists, so a second one is never
        // stacked. Added before any fragment view, it sits below them.
        if (findViewById<View>(R.id.bg_image) == null) {
            val imageView = AppCompatImageView(this)
            imageView.id = R.id.bg_image
            imageView.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.app_background))
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            viewGroup.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        // Inflated with attachToRoot false, so it stays detached until showVolume adds it and
        // hideVolumeCallback removes it again.
        volumeBinding = LayoutVloumeBinding.inflate(LayoutInflater.from(this), viewGroup, false)

        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The progress bar uses the device's step range for the music stream, for example a max of
        // 15 with the bar at the current step.
        volumeBinding.progress.max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        volumeBinding.progress.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

        disposable?.dispose()
        // Emissions are reduced to "has any profile" and repeats are dropped, so the screen
        // changes only when the list goes from empty to non-empty or back. Login state is read
        // again on each emission.
        disposable = customerRepository.profiles.map { profiles -> profiles.isNotEmpty() }.distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { hasProfiles ->
                    val authorized = Account.isLoggedIn(this)
                    val current = supportFragmentManager.findFragmentById(android.R.id.content)
                    // Skips the swap when the screen already matches, so the user's state inside
                    // it is kept. The no-profile case has no such check, so every emission
                    // rebuilds the profile host.
                    if (current is AuthorizationFragment && !authorized || current is MainFragment && authorized && hasProfiles)
                        return@subscribe
                    // Not logged in gives authorization; logged in with profiles gives the main
                    // screen; logged in without profiles clears the back stack and opens the
                    // profile navigation graph.
                    val fragment = if (!authorized) AuthorizationFragment() else if (hasProfiles) MainFragment() else {
                        while (supportFragmentManager.popBackStackImmediate());
                        NavHostFragment.create(R.navigation.nav_profiles)
                    }
                    // Only a navigation host becomes the primary navigation fragment; any other
                    // fragment passes null, clearing that role.
                    val transaction = supportFragmentManager.beginTransaction()
                            .setPrimaryNavigationFragment(fragment as? NavHostFragment)
                    if (current != null) {
                        transaction.remove(current)
                    }

                    // Allows state loss because emissions can arrive after the activity's state
                    // was saved, where a plain commit would throw.
                    transaction.replace(android.R.id.content, fragment)
                            .commitAllowingStateLoss()
                }
    }

    /**
     * Each call restarts the three-second hide timer, so holding a volume key keeps the overlay
     * up; attaching happens only when the overlay has no parent.
     */
    private fun showVolume() {
        handler.removeCallbacks(hideVolumeCallback)
        handler.postDelayed(hideVolumeCallback, 3000)

        if (volumeBinding.root.parent != null) {
            return
        } else {
            volumeBinding.root.startAnimation(R.anim.fade_in)

            val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            lp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
            lp.topMargin = resources.getDimensionPixelSize(R.dimen.lb_search_bar_padding_top)

            val viewGroup = findViewById<ViewGroup>(android.R.id.content)!!
            viewGroup.addView(volumeBinding.root, lp)
        }
    }

    /**
     * Flag 0 changes the stream without the system volume UI; the overlay is shown in finally even
     * when a SecurityException stops the change.
     */
    private fun volumeDown() {
        try {
            volumeBinding.icon.setImageResource(R.drawable.ic_volume_down)
            audioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_LOWER,
                    0
            )
            volumeBinding.progress.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        } catch (e: SecurityException) {
            e.printStackTrace()
        } finally {
            showVolume()
        }
    }

    /**
     * Same as volumeDown with a raise step; the bar is read back from the stream so it shows the
     * real level.
     */
    private fun volumeUp() {
        try {
            volumeBinding.icon.setImageResource(R.drawable.ic_volume_up)
            audioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE,
                    0
            )
            volumeBinding.progress.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        } catch (e: SecurityException) {
            e.printStackTrace()
        } finally {
            showVolume()
        }
    }

    private fun volumeMute() {
        try {
            // Before API 23 there is no mute query, so a volume of zero counts as muted.
            val isMuted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                audioManager.isStreamMute(AudioManager.STREAM_MUSIC)
            } else {
                audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) <= 0
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                audioManager.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_TOGGLE_MUTE,
                        0
                )
            } else {
                // Pre-M path sets the opposite of the state read above, toggling mute like
                // ADJUST_TOGGLE_MUTE does.
                audioManager.setStreamMute(
                        AudioManager.STREAM_MUSIC,
                        isMuted.not()
                )
            }
            volumeBinding.progress.progress = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            // The icon shows the new state: a stream that was muted now shows the volume-up icon.
            volumeBinding.icon.setImageResource(if (isMuted) R.drawable.ic_volume_up else R.drawable.ic_volume_off)
        } catch (e: SecurityException) {
            e.printStackTrace()
        } finally {
            showVolume()
        }
    }

    /**
     * The switcher is skipped while typing, when logged out, or while the profile screen is open;
     * a false result lets the event go on to the fragments.
     */
    private fun showChannelSwitcher(event: KeyEvent): Boolean {
        if (currentFocus is EditText) return false

        if (!Account.isLoggedIn(this)) return false
        if (ProfilesFragment.isOpened(this)) return false


        return channelSwitcher.dispatchKeyEvent(event)
    }

    // Every fragment (and its children) gets the event; the result is true if any of them handled it.
    private fun dispatchFragmentKeyEvents(fm: FragmentManager, event: KeyEvent): Boolean {
        // The dispatch comes before the || so every fragment gets the event even after one has
        // handled it.
        var isHandled = false
        for (fragment in fm.fragments) {
            if (fragment.isVisible && fragment is KeyEventListener) {
                isHandled = fragment.dispatchKeyEvent(event) || isHandled
            }

            isHandled = dispatchFragmentKeyEvents(fragment.childFragmentManager, event) || isHandled
        }

        return isHandled
    }

    /**
     * ACTION_UP events that reach this point go to the default handling; the volume keys act only
     * on the other actions. Any Throwable during dispatch is swallowed and the event counts as
     * consumed.
     */
    override fun dispatchKeyEvent(event: KeyEvent) = try {
        if (currentFocus is EditText) {
            super.dispatchKeyEvent(event)
        } else {
            when {
                showChannelSwitcher(event) -> true
                dispatchFragmentKeyEvents(supportFragmentManager, event) -> true
                event.action == KeyEvent.ACTION_UP -> super.dispatchKeyEvent(event)
                else -> {
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_VOLUME_UP -> {
                            volumeUp()
                            true
                        }
                        KeyEvent.KEYCODE_VOLUME_DOWN -> {
                            volumeDown()
                            true
                        }
                        KeyEvent.KEYCODE_VOLUME_MUTE -> {
                            volumeMute()
                            true
                        }
                        else -> super.dispatchKeyEvent(event)
                    }
                }
            }
        }
    } catch (e: Throwable) {
        true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending hide so it cannot run against this destroyed activity.
        handler.removeCallbacks(hideVolumeCallback)

        disposable?.dispose()
        disposable = null
    }

    /**
     * Blocks the calling thread until the preference stream emits its first value.
     */
    private val confirmExit: Boolean
        get() = PreferencesRepository.getInstance(this).confirmForExit.blockingFirst()

    private val isHomeApp: Boolean
        get() = DeviceRepository.getInstance(this).isDefaultHomeScreen()

    override fun onBackPressed() {
        val current = supportFragmentManager.findFragmentById(android.R.id.content)
        // As the default home screen, back on the main screen does nothing, so the launcher cannot
        // be left.
        if (current is MainFragment && isHomeApp) {
            return
        }
        if (current is MainFragment) {
            // The main fragment gets the back press first; only when it returns false does the app
            // try to exit.
            if (current.onBackPressed().not()) exit()
        } else {
            super.onBackPressed()
        }
    }

    private fun exit() {
        // Checks the home-screen state again so every caller of exit keeps the launcher open.
        if (DeviceRepository.getInstance(this).isDefaultHomeScreen()) {
            return
        }

        if (confirmExit) {
            Modal.Builder(this)
                    .setTitle(R.string.exit)
                    .setMessage(getString(R.string.exit_question, getString(R.string.app_tm)))
                    .setPositiveButton(R.string.yes) { finishAffinity() }
                    .setNegativeButton(R.string.no)
                    .show()
        } else {
            finishAffinity()
        }
    }
}
