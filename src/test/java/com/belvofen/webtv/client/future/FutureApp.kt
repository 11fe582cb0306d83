package com.belvofen.webtv.client.future

import android.app.Application
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.LauncherActivity
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.future.ui.activity.MainActivity
import com.belvofen.webtv.client.future.ui.fragment.MainFragment
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.repository.system.SubscriptionsChecker
import io.reactivex.disposables.Disposable
import java.util.UUID
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The future UI as the launcher starts it, and what a user sees and does on it. */
object FutureApp {
    const val TV = "w960dp-h540dp-land-television-xhdpi"

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** LauncherActivity with the future UI chosen, then the activity it starts. */
    fun launch(): MainActivity {
        // The subscription poll is a static object: drop what an earlier test left registered.
        SubscriptionsChecker.javaClass.getDeclaredField("callbacks").apply { isAccessible = true }
            .let { (it.get(null) as MutableSet<*>).clear() }
        SubscriptionsChecker.javaClass.getDeclaredField("disposable").apply { isAccessible = true }
            .let { (it.get(null) as Disposable?)?.dispose(); it.set(null, null) }
        PreferencesRepository.getInstance(app).uiType = PreferencesRepository.UiType.FUTURE
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
            .also { lastLaunched = it }
    }

    /** Signs in as AuthCompletedFragment stores the account, then starts the app. */
    fun launchSignedIn(): MainActivity {
        signIn()
        return launch()
    }

    /** Signs in as demo, and makes the profile that the profile screen would make first. */
    fun signIn() {
        Account.set(app, Account(AuthRepository.getInstance(app).logInWithPassword("demo", "demo1234").blockingGet()))
        createProfile()
    }

    fun createProfile() =
        CustomerRepository.getInstance(app).createProfile("Dana", "", Profile.PG_DISABLED, false).blockingAwait()

    /** The main shell around [fragment], once its customer and channels have loaded. */
    fun shellOf(fragment: Fragment?): MainFragment {
        val shell = generateSequence(fragment) { it.parentFragment }.filterIsInstance<MainFragment>().first()
        until(what = "main shell content") { shell.state == ViewState.Content }
        return shell
    }

    /** A new customer of its own, with the premium product granted as a payment would, signed in. */
    fun launchPremium(): MainActivity {
        val email = "premium-${UUID.randomUUID()}@example.com"
        val token = AuthRepository.getInstance(app).signUpEmail(email, "secret99").blockingGet()
        AppUnderTest.backend.grantSubscription(email, "premium")
        Account.set(app, Account(token))
        createProfile()
        return launch()
    }

    /** The innermost screen: the primary navigation fragment, followed down the hosts. */
    fun FragmentActivity.screen(): Fragment? {
        var fragment = supportFragmentManager.primaryNavigationFragment
        while (true) fragment = fragment?.childFragmentManager?.primaryNavigationFragment ?: return fragment
    }

    inline fun <reified T : Fragment> FragmentActivity.await(seconds: Long = 15): T {
        assertTrue("${T::class.simpleName} expected, shown: ${screen()} ${texts(screen()?.view)}",
            AppUnderTest.idleUntil(seconds) { (screen() as? T)?.isResumed == true })
        return screen() as T
    }

    /** The activity launched last, whose screen a failure describes. */
    var lastLaunched: MainActivity? = null

    fun until(seconds: Long = 15, what: String = "", done: () -> Boolean) {
        if (!AppUnderTest.idleUntil(seconds, done)) {
            val screen = lastLaunched?.screen()
            throw AssertionError("not reached: $what; shown: $screen ${texts(screen?.view)}")
        }
    }

    /** The texts shown under [view]. */
    fun texts(view: View?): List<String> = when {
        view == null || !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotEmpty() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The views shown under [view], itself included. */
    fun shown(view: View?): List<View> = when {
        view == null || !view.isShown -> emptyList()
        view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> listOf(view)
    }

    /** The item views of presenters whose binding is a [B], as ItemPresenter tags them. */
    inline fun <reified B> bound(view: View?): List<B> = shown(view).mapNotNull { it.getTag(R.id.tag_binding) as? B }

    inline fun <reified V : View> views(view: View?): List<V> = shown(view).filterIsInstance<V>()

    fun find(view: View?, text: String): View? = when {
        view == null || !view.isShown -> null
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Whether [view] is shown, has a size and lies wholly inside the 1920x1080 screen. */
    fun onScreen(view: View?): Boolean {
        if (view == null || !view.isShown || view.width == 0 || view.height == 0) return false
        val at = IntArray(2).also(view::getLocationOnScreen)
        return at[0] >= 0 && at[1] >= 0 && at[0] + view.width <= 1920 && at[1] + view.height <= 1080
    }

    /** What a touch on [text] under [view] reaches: the clickable view around it, or its list item. */
    fun target(view: View?, text: String): (() -> Unit)? {
        for (match in shown(view).filter { it is TextView && it.text?.toString() == text }) {
            var item: View? = match
            while (item != null) {
                val row: View = item
                val parent = row.parent
                if (row.hasOnClickListeners()) return { row.performClick() }
                if (parent is AdapterView<*>) {
                    val position = parent.getPositionForView(row)
                    return { parent.performItemClick(row, position, parent.getItemIdAtPosition(position)) }
                }
                item = parent as? View
            }
        }
        return null
    }

    /** Waits for [text] under [view] and clicks it. */
    fun click(view: () -> View?, text: String) {
        until(what = "\"$text\" to click in ${texts(view())}") { target(view(), text) != null }
        target(view(), text)!!()
        AppUnderTest.idleUntil(1) { false }
    }

    /** Chooses the sidebar item [id], as a user does in the future UI's NavBar. */
    fun FragmentActivity.openFromSidebar(id: Int) {
        val shell = shellOf(screen())
        shell.menu.getMenu().performIdentifierAction(id, 0)
        AppUnderTest.idleUntil(1) { false }
    }

    /** Holds the centre key, as a remote's long press sends it. */
    fun FragmentActivity.longPressCenter() {
        dispatchKeyEvent(KeyEvent.changeFlags(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER), KeyEvent.FLAG_LONG_PRESS))
        AppUnderTest.idleUntil(1) { false }
    }

    /** Clicks [text] in the dialog shown last. */
    fun clickInDialog(text: String) = click({ ShadowDialog.getLatestDialog()?.window?.decorView }, text)

    fun FragmentActivity.press(keyCode: Int) {
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
        AppUnderTest.idleUntil(1) { false }
    }

    /** The window as a TV box has it: out of touch mode (so focus requests take), with the input focus. */
    fun FragmentActivity.remoteMode() {
        AppUnderTest.remoteMode(window.decorView)
        AppUnderTest.idleUntil(1) { false }
    }

    /** One press of the remote's [keyCode] through the window's input queue, where D-pad keys move the focus. */
    fun FragmentActivity.remote(keyCode: Int) {
        remoteMode()
        AppUnderTest.remote(window.decorView, keyCode)
        AppUnderTest.idleUntil(1) { false }
    }
}
