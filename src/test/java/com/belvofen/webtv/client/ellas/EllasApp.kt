package com.belvofen.webtv.client.ellas

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.LauncherActivity
import com.belvofen.webtv.client.ellas.ui.activity.MainActivity
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.database.entity.Profile
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The ellas UI as its user meets it: chosen, started through LauncherActivity, signed in as [user] when given. */
object EllasApp {

    /** The TV screen the app runs on (as the start command's). */
    const val TV = "w960dp-h540dp-land-television-xhdpi"

    val app get() = RuntimeEnvironment.getApplication()

    /** Starts the app signed in as [user]; [premium]: as a customer of its own with the premium product (demo's state stays). */
    fun launch(user: String? = "demo", password: String = "demo1234", profile: String? = "Dana", premium: Boolean = false, restrictions: Int = Profile.PG_DISABLED): MainActivity {
        AppUnderTest.start()
        // The view models' factory keeps the first test's Application in a static (one process, one app on a device).
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val (user, password) = if (premium) premiumUser() to "secret1234" else user to password
        PreferencesRepository.getInstance(app).uiType = PreferencesRepository.UiType.ELLAS
        if (user == null) Account.set(app, null)
        else {
            Account.set(app, Account(AuthRepository.getInstance(app).logInWithPassword(user, password).blockingGet()))
            if (profile != null) CustomerRepository.getInstance(app).createProfile(profile, "", restrictions, false).blockingAwait()
        }
        while (shadowOf(app).nextStartedActivity != null);
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val intent = shadowOf(launcher).nextStartedActivity
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    private fun premiumUser(): String {
        val email = "ellas-${java.util.UUID.randomUUID()}@example.com"
        AuthRepository.getInstance(app).signUpEmail(email, "secret1234").blockingGet()
        AppUnderTest.backend.grantSubscription(email, "premium")
        return email
    }

    /** Opens a screen from the side menu: MENU, then its title. */
    fun MainActivity.openMenu(title: String) {
        press(KeyEvent.KEYCODE_MENU)
        click(title)
    }

    fun waitFor(what: String, seconds: Long = 15, done: () -> Boolean) =
        assertTrue("timed out waiting for $what", AppUnderTest.idleUntil(seconds) { runCatching(done).getOrDefault(false) })

    fun fragments(list: List<Fragment>): List<Fragment> =
        list.filter { it.isAdded && !it.isHidden }.flatMap { listOf(it) + fragments(it.childFragmentManager.fragments) }

    inline fun <reified T : Fragment> MainActivity.await(seconds: Long = 15): T {
        waitFor(T::class.java.simpleName) { fragments(supportFragmentManager.fragments).any { it is T && it.view != null } }
        return fragments(supportFragmentManager.fragments).filterIsInstance<T>().last()
    }

    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The shown dialogs' windows (topmost first), then the activity's. */
    fun MainActivity.roots(): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().mapNotNull { it.window?.decorView } + window.decorView

    fun MainActivity.shows(text: String) = roots().any { root -> texts(root).any { it.contains(text) } }

    fun MainActivity.awaitText(text: String, seconds: Long = 15) =
        assertTrue("'$text' not shown in ${roots().map { texts(it) }}", AppUnderTest.idleUntil(seconds) { shows(text) })

    fun find(view: View, text: String): View? = findAll(view, text).firstOrNull()

    fun findAll(view: View, text: String): List<View> = when {
        !view.isShown -> emptyList()
        view is TextView && view.text.toString() == text -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { findAll(view.getChildAt(it), text) }
        else -> emptyList()
    }

    /** The shown view labelled [text] (or the given [view]), asserted non-zero and wholly inside the screen. */
    fun MainActivity.onScreen(text: String, view: View? = null): View {
        val found = view ?: run { awaitText(text); roots().firstNotNullOf { find(it, text) } }
        val rect = android.graphics.Rect()
        assertTrue("'$text' is not wholly on the screen: ${found.width}x${found.height}, visible $rect",
            found.isShown && found.width > 0 && found.height > 0 && found.getGlobalVisibleRect(rect) &&
                rect.width() == found.width && rect.height() == found.height && rect.right <= 1920 && rect.bottom <= 1080)
        return found
    }

    /** The clickable view (or parent) labelled [text], as [clickable] picks it. */
    fun MainActivity.clickable(text: String, clickable: (View) -> Boolean = { it.isClickable }): View {
        awaitText(text)
        // The view itself or a parent; within a list item, also the item's clickable part (a card beside its title).
        fun inItem(v: View): View? = if (clickable(v)) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { inItem(g.getChildAt(it)) } }
        return roots().flatMap { findAll(it, text) }.firstNotNullOfOrNull { found ->
            generateSequence(found) { it.parent as? View }.firstNotNullOfOrNull { v ->
                if (clickable(v)) v else if (v.parent is androidx.recyclerview.widget.RecyclerView) inItem(v) else null
            }
        } ?: error("'$text' is not clickable")
    }

    /** Clicks the shown item labelled [text] (or its clickable parent). */
    fun MainActivity.click(text: String) {
        clickable(text).performClick()
        AppUnderTest.idleUntil { true }
    }

    /** Types [text] into the shown field [id], as the on-screen keyboard would. */
    fun MainActivity.type(id: Int, text: String) {
        waitFor("field $id") { roots().any { it.findViewById<TextView>(id)?.isShown == true } }
        roots().firstNotNullOf { it.findViewById<TextView>(id)?.takeIf(View::isShown) }.text = text
        AppUnderTest.idleUntil { true }
    }

    /** A section tab's underline shows (its section is the chosen one, while the tab has no focus). */
    fun underlined(tab: View) =
        ((tab.background?.current as? android.graphics.drawable.GradientDrawable)?.color?.defaultColor ?: 0) ushr 24 != 0

    /** Presses a remote key (down and up) on the activity. */
    fun MainActivity.press(keyCode: Int) {
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
        AppUnderTest.idleUntil { true }
    }

    /** The player footer's button with the word [word] on it or beside it, wholly on the screen; OK brings the controls back while they hide. */
    fun MainActivity.footerButton(playback: com.belvofen.webtv.client.ellas.ui.fragment.BasePlaybackFragment, word: String): View {
        // The controls hide on a timer (Hide controls after), which the player's fast clock here runs out at once.
        PreferencesRepository.getInstance(app).setHideUiTimeout(java.util.concurrent.TimeUnit.DAYS.toMillis(1))
        waitFor("the footer") { playback.footerView!!.isShown || false.also { press(KeyEvent.KEYCODE_DPAD_CENTER) } }
        val label = onScreen(word)
        return onScreen(word, playback.footerView!!.findViewById<View>(label.labelFor) ?: label)
    }
}
