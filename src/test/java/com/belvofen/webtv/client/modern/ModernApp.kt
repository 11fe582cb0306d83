package com.belvofen.webtv.client.modern

import android.app.Activity
import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.LauncherActivity
import com.belvofen.webtv.client.modern.ui.fragment.MainFragment
import com.belvofen.webtv.client.modern.ui.fragment.TvChannelPlaybackFragment
import com.belvofen.webtv.client.modern.ui.fragment.TvChannelsCatalogFragment
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.util.cache.InMemoryCacheManager
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The modern UI as the app opens it: its choice stored, LauncherActivity started, each started activity followed. */
object ModernApp {

    /** A TV screen wide enough that the home menu row shows every entry. */
    const val SCREEN = "w4000dp-h2000dp-land-television-mdpi"

    /** The TV screen, 1920x1080. */
    const val TV = "w960dp-h540dp-land-television-xhdpi"

    val app get() = RuntimeEnvironment.getApplication()

    /**
     * AppUnderTest.start, then the memory cache emptied once more without telling its subscribers
     * (its invalidate() wakes the pipelines of earlier tests, which refill it through their own
     * clients), and the view-model factory made anew for this test's Application.
     */
    private fun start() {
        AppUnderTest.start()
        InMemoryCacheManager.cache.clear()
        // AndroidViewModelFactory.getInstance keeps the first test's Application for the whole run.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    /** Starts the app with the modern UI; signed in as [user] (with a [profile] of parental [level]) first when given. */
    fun launch(user: String? = null, password: String = "${user}1234", profile: String? = "Dana", level: Int = 0): Activity {
        start()
        PreferencesRepository.getInstance(app).uiType = PreferencesRepository.UiType.MODERN
        if (user != null) {
            Account.set(app, Account(AuthRepository.getInstance(app).logInWithPassword(user, password).blockingGet()))
            if (profile != null) CustomerRepository.getInstance(app).createProfile(profile, "", level, false).blockingAwait()
        }
        while (shadowOf(app).nextStartedActivity != null);
        return follow(Robolectric.buildActivity(LauncherActivity::class.java).also { started += it }.setup().get())!!
    }

    private val started = mutableListOf<ActivityController<out Activity>>()

    /**
     * Destroys the activities the test started, as Android does when the task ends: their view
     * models stop, so no pipeline of this test refills the shared memory cache in a later one.
     */
    fun close() {
        started.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        started.clear()
    }

    /** The home screen of [user] (signed in, with a profile of parental [level]), its menu shown. */
    fun home(user: String = "demo", password: String = "${user}1234", level: Int = 0): MainFragment {
        val home = await<MainFragment>(launch(user, password, level = level))
        awaitText({ home.view }, "Support")
        return home
    }

    /** Presses Back until the home screen shows again. */
    fun MainFragment.back() {
        repeat(5) { if (!isVisible) { requireActivity().onBackPressed(); AppUnderTest.idleUntil { true } } }
        assertTrue("home shown", isVisible)
    }

    /** Opens a home menu entry by its title, as a user clicks it. */
    fun MainFragment.open(title: String) {
        awaitText({ view }, title)
        click(requireView(), title)
    }

    /** Plays [channel] as a user does: TV channels on the home menu, then the channel in the catalogue. */
    fun MainFragment.play(channel: String): TvChannelPlaybackFragment {
        open("TV channels")
        val catalog = await<TvChannelsCatalogFragment>(requireActivity())
        awaitText({ catalog.view }, channel)
        click(catalog.requireView(), channel)
        val playback = await<TvChannelPlaybackFragment>(requireActivity())
        awaitText({ playback.view }, channel)
        return playback
    }

    /** Chooses a player action; OK shows the actions first when they have hidden themselves. */
    fun TvChannelPlaybackFragment.choose(action: String) {
        if (texts(view).none { it == action }) {
            for (type in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
                requireActivity().dispatchKeyEvent(KeyEvent(type, KeyEvent.KEYCODE_DPAD_CENTER))
            }
        }
        awaitText({ view }, action)
        click(requireView(), action)
    }

    /**
     * A customer of its own (password secret1234), with the premium product when [paid]. Each
     * test is a new device, and the backend counts a customer's devices online.
     */
    fun newUser(paid: Boolean = false): String {
        start()
        val email = "modern-${java.util.UUID.randomUUID()}@example.com"
        AuthRepository.getInstance(app).signUpEmail(email, "secret1234").blockingGet()
        if (paid) AppUnderTest.backend.grantSubscription(email, "premium")
        return email
    }

    /** The activity the app started last (after [from]), created and resumed; null when none. */
    fun follow(from: Activity? = null): Activity? {
        AppUnderTest.idleUntil(5) { shadowOf(app).peekNextStartedActivity() != null || from?.let { shadowOf(it).peekNextStartedActivity() } != null }
        var intent = from?.let { shadowOf(it).nextStartedActivity } ?: shadowOf(app).nextStartedActivity ?: return null
        while (true) intent = shadowOf(app).nextStartedActivity ?: break
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).also { started += it }.setup().get()
    }

    /** Waits until a visible fragment of type [T] is shown in [activity]. */
    inline fun <reified T : Fragment> await(activity: Activity, seconds: Long = 10): T {
        var found: T? = null
        assertTrue("${T::class.java.simpleName} shown", AppUnderTest.idleUntil(seconds) {
            found = fragments((activity as FragmentActivity).supportFragmentManager.fragments).filterIsInstance<T>().lastOrNull()
            found != null
        })
        return found!!
    }

    fun fragments(list: List<Fragment>): List<Fragment> =
        list.filter { it.isAdded && !it.isHidden }.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    /** The texts shown under [view]. */
    fun texts(view: View?): List<String> = when {
        view == null || view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** Waits until one of [anyOf] is shown under [view]. */
    fun awaitText(view: () -> View?, vararg anyOf: String, seconds: Long = 10) = assertTrue(
        "${anyOf.toList()} shown in ${texts(view())}",
        AppUnderTest.idleUntil(seconds) { texts(view()).any { shown -> anyOf.any { it in shown } } }
    )

    /** Clicks the view showing [text] (its first clickable parent), as a user would. */
    fun click(root: View, text: String) {
        val shown = mutableListOf<View>()
        find(root) { if (it is TextView && it.text.toString() == text) shown += it; false }
        val target = shown.firstNotNullOfOrNull { view ->
            generateSequence(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }
        } ?: error("\"$text\" not clickable in ${texts(root)}")
        target.performClick()
        AppUnderTest.idleUntil { true }
    }

    /** The view showing [text] under [root]. */
    fun shown(root: View?, text: String): View =
        root?.let { find(it) { v -> v is TextView && v.text.toString() == text } } ?: error("\"$text\" not shown in ${texts(root)}")

    /** Where [view] lies on the screen, as scaled by it and its parents. */
    fun rect(view: View): Rect {
        val at = IntArray(2).also(view::getLocationOnScreen)
        val scale = generateSequence(view) { it.parent as? View }.fold(1f to 1f) { (x, y), v -> x * v.scaleX to y * v.scaleY }
        return Rect(at[0], at[1], at[0] + (view.width * scale.first).toInt(), at[1] + (view.height * scale.second).toInt())
    }

    /** Asserts that [view] is shown, not empty, inside the screen and clear of each of [neighbours]. */
    fun assertShown(view: View, vararg neighbours: View) = assertTrue(
        "$view at ${rect(view)} inside ${rect(view.rootView)}, clear of ${neighbours.map(::rect)}",
        AppUnderTest.idleUntil {
            view.isShown && !rect(view).isEmpty && rect(view.rootView).contains(rect(view)) && neighbours.none { Rect.intersects(rect(view), rect(it)) }
        }
    )

    fun find(view: View, match: (View) -> Boolean): View? = when {
        view.visibility != View.VISIBLE -> null
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }
}
