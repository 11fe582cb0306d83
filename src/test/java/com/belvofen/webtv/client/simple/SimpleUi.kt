package com.belvofen.webtv.client.simple

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.repository.ApiRepository
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import android.content.Intent
import java.util.UUID
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.repository.CustomerRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.google.android.material.button.MaterialButton

/** The simple UI as its user meets it: MainActivity started as LauncherActivity starts it. */
object SimpleUi {

    /** The TV screen the app runs on (as the start command gives it). */
    const val TV = "w960dp-h540dp-land-television-xhdpi"

    /** Seconds a step may take on a loaded machine. */
    const val WAIT = 30L

    val app get() = RuntimeEnvironment.getApplication()

    /**
     * Starts the app on the stand-in backend; with a [user], signed in with a first profile
     * (what the sign-in and profile screens leave behind).
     */
    fun launch(user: String? = null, password: String = "demo1234", profile: Boolean = true): MainActivity {
        AppUnderTest.start()
        // The HTTP clients are singletons outside a companion, which AppUnderTest leaves with the
        // first test's Application (and so its signed-in account).
        ApiRepository.Companion.AuthClient.run { resetInstance(); getInstance(app) }
        ApiRepository.Companion.NoAuthClient.run { resetInstance(); getInstance(app) }
        // Lifecycle keeps its first AndroidViewModelFactory, with the first test's Application.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        PreferencesRepository.getInstance(app).uiType = PreferencesRepository.UiType.SIMPLE
        if (user != null) {
            Account.set(app, Account(AuthRepository.getInstance(app).logInWithPassword(user, password).blockingGet()))
            if (profile) CustomerRepository.getInstance(app).createProfile(user, "", 1000, false).blockingAwait()
            shadowOf(app).clearNextStartedActivities()
        }
        return start(null)
    }

    private val started = mutableListOf<ActivityController<MainActivity>>()

    /**
     * Ends the test's activities, as the process ends with the app: left running, they would fill
     * the cache that the next test's AppUnderTest empties with this test's customer.
     */
    fun close() {
        started.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
    }

    /** The user leaves [activity] (Home) and comes back to it. */
    fun leaveAndComeBack(activity: MainActivity) {
        started.last { it.get() === activity }.pause().stop().restart().resume()
    }

    /** Starts MainActivity with [intent], as Android starts it. */
    fun start(intent: Intent?): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, intent).also { started += it }.setup().get()

    /**
     * Starts the app signed in as a new customer of the test's own (so no other test's devices
     * count against its device limit), who paid for Premium when [premium] (the test's own grant).
     */
    fun launchOwn(premium: Boolean = false): MainActivity {
        AppUnderTest.start()
        val email = "simple-${UUID.randomUUID()}@example.com"
        AuthRepository.getInstance(app).signUpEmail(email, "secret12").blockingGet()
        if (premium) AppUnderTest.backend.grantSubscription(email, "premium")
        return launch(email, "secret12")
    }

    /** The activity the app started last (a sign-in or log-out restarts MainActivity), started. */
    fun restarted(): MainActivity {
        var intent: Intent? = null
        if (!AppUnderTest.idleUntil(WAIT) { shadowOf(app).nextStartedActivity?.also { intent = it } != null }) {
            throw AssertionError("no activity started; dialog: ${dialogTexts()}")
        }
        assertEquals(MainActivity::class.java.name, intent!!.component?.className)
        return start(intent)
    }

    fun waitFor(what: String, seconds: Long = WAIT, done: () -> Boolean) =
        assertTrue("timed out waiting for $what", AppUnderTest.idleUntil(seconds) { runCatching(done).getOrDefault(false) })

    /** The screen on top of android.R.id.content. */
    val MainActivity.top: Fragment? get() = supportFragmentManager.findFragmentById(android.R.id.content)

    /** Every fragment shown, children included. */
    fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.filter { it.isVisible }.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** Waits until a screen (or a part of one) of type [T] shows. */
    inline fun <reified T : Fragment> MainActivity.await(): T {
        if (!AppUnderTest.idleUntil(WAIT) { fragments(supportFragmentManager).any { it is T && it.view != null } }) {
            throw AssertionError("no ${T::class.java.simpleName}: ${top?.javaClass?.simpleName} shows ${roots().flatMap(::texts)}")
        }
        return fragments(supportFragmentManager).last { it is T } as T
    }

    /** Every text shown (visible) under [view]. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of the dialog (Modal) shown last. */
    fun dialogTexts(): List<String> = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::texts).orEmpty()

    /** Whether [text] is shown, or comes into view as the lists scroll. */
    fun MainActivity.shows(text: String) = roots().any { find(it, text) != null || scrollTo(it, text) }

    /** Waits until [text] shows (see [shows]). */
    fun MainActivity.awaitText(text: String) {
        if (!AppUnderTest.idleUntil(WAIT) { shows(text) }) throw AssertionError("no '$text' in ${roots().flatMap(::texts)}")
    }

    /** Waits until [text] shows, then checks that the view showing it can be seen (see [assertOnScreen]). */
    fun MainActivity.assertOnScreen(text: String): View {
        awaitText(text)
        return roots().reversed().firstNotNullOf { find(it, text) }.also(::assertOnScreen)
    }

    /**
     * [view] is shown, has a size and lies whole inside the screen, once scrolled into view as
     * D-pad focus scrolls it (nothing it sits in cuts it off).
     */
    fun assertOnScreen(view: View) {
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        val at = IntArray(2).also(view::getLocationOnScreen)
        val screen = view.resources.displayMetrics
        val seen = Rect()
        assertTrue("$view is not shown", view.isShown)
        assertTrue("$view has no size", view.width > 0 && view.height > 0)
        assertTrue("$view is cut off: $seen", view.getGlobalVisibleRect(seen) && seen.width() == view.width && seen.height() == view.height)
        assertTrue(
            "$view lies outside the screen at ${at.toList()}",
            at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= screen.widthPixels && at[1] + view.height <= screen.heightPixels
        )
    }

    /** The screen and the dialogs shown over it, the last one on top. */
    fun MainActivity.roots(): List<View> =
        listOf(window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    /** The shown view whose text is [text] (an empty field: whose hint is). */
    fun find(view: View, text: String): View? = when {
        !view.isShown -> null
        view is TextView && (view.text.ifEmpty { view.hint ?: "" }).toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The shown view picturing [icon]: an image's drawable or a button's icon. */
    fun findIcon(view: View, @DrawableRes icon: Int): View? = when {
        !view.isShown -> null
        listOfNotNull((view as? ImageView)?.drawable, (view as? MaterialButton)?.icon).any { shadowOf(it).createdFromResId == icon } -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findIcon(view.getChildAt(it), icon) }
        else -> null
    }

    /** Waits until a view picturing [icon] shows, then checks that it can be seen (see [assertOnScreen]). */
    fun MainActivity.assertIconOnScreen(@DrawableRes icon: Int): View {
        waitFor(resources.getResourceEntryName(icon)) { roots().any { findIcon(it, icon) != null } }
        return roots().reversed().firstNotNullOf { findIcon(it, icon) }.also(::assertOnScreen)
    }

    /**
     * Presses [keyCode] on the remote: the window on top leaves touch mode, as a TV box's is, and
     * the key goes through its input queue, so D-pad keys move the focus as on a device.
     */
    fun MainActivity.remote(keyCode: Int) {
        AppUnderTest.remote(roots().last(), keyCode)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Clicks [view], or the clickable view holding it. */
    fun clickOn(view: View?) {
        var v = view
        while (v != null && !v.isClickable) v = v.parent as? View
        assertTrue("nothing to click", v != null && v.performClick())
    }

    /** Scrolls the lists under [view] through their items, as D-pad moves do, until [text] shows. */
    fun scrollTo(view: View, text: String): Boolean {
        val lists = mutableListOf<RecyclerView>()
        fun collect(v: View) {
            if (v is RecyclerView && v.isShown) lists += v
            if (v is ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(view)
        return lists.any { list ->
            (0 until (list.adapter?.itemCount ?: 0)).any {
                list.scrollToPosition(it)
                shadowOf(Looper.getMainLooper()).idle()
                find(view, text) != null
            }
        }
    }

    /** Long-presses the shown item labelled [text] (or its long-clickable parent). */
    fun MainActivity.longPress(text: String) {
        assertTrue("no '$text' in ${roots().flatMap(::texts)}", AppUnderTest.idleUntil(WAIT) { shows(text) })
        var v: View? = roots().reversed().firstNotNullOf { find(it, text) }
        while (v != null && !v.isLongClickable) v = v.parent as? View
        assertTrue("'$text' takes no long press", v != null && v.performLongClick())
    }

    /** Clicks the shown item labelled [text] (or its clickable parent). */
    fun MainActivity.click(text: String) {
        if (!AppUnderTest.idleUntil(WAIT) { shows(text) }) {
            throw AssertionError("no '$text' in ${roots().flatMap(::texts)}")
        }
        var v: View? = roots().reversed().firstNotNullOf { find(it, text) }
        while (v != null && !v.isClickable) v = v.parent as? View
        assertTrue("'$text' is not clickable", v != null && v.performClick())
    }
}
