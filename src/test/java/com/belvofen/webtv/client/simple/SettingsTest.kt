/*
 * Exercises the simple UI's settings area end to end under Robolectric on a TV-sized screen,
 * driving MainActivity through the SimpleUi helpers. Each test starts the app signed in (with
 * launch, launchOwn or AppUnderTest directly), opens a settings page, clicks labelled items, waits
 * for fragments, texts or dialogs, and then asserts what is visible and where it sits. Tests share
 * process-wide state: the backend held by AppUnderTest, singletons that launch resets, and the
 * activities SimpleUi records, which closeTheApp ends after each test. The code-expiry test swaps
 * RxJava's computation scheduler for a TestScheduler and must reset RxJavaPlugins in finally, so
 * later tests get real timing.
 */
package com.belvofen.webtv.client.simple

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.BuildConfig
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.simple.SimpleUi.remote
import org.junit.Assert.assertNotEquals
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.simple.SimpleUi.app
import com.belvofen.webtv.client.simple.SimpleUi.await
import com.belvofen.webtv.client.simple.SimpleUi.awaitText
import com.belvofen.webtv.client.simple.SimpleUi.click
import com.belvofen.webtv.client.simple.SimpleUi.dialogTexts
import com.belvofen.webtv.client.simple.SimpleUi.launch
import com.belvofen.webtv.client.simple.SimpleUi.restarted
import com.belvofen.webtv.client.simple.SimpleUi.shows
import com.belvofen.webtv.client.simple.SimpleUi.waitFor
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import com.belvofen.webtv.client.simple.ui.fragment.MainFragment
import com.belvofen.webtv.client.simple.ui.fragment.auth.SignInFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.AboutFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.CustomerProfileFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.ProductActivationFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.SubscriptionDetailsFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.SubscriptionsFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.SupportFragment
import android.content.Intent
import androidx.test.platform.app.InstrumentationRegistry
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import com.belvofen.webtv.client.simple.ui.fragment.auth.LogInOnOtherDeviceFragment
import com.belvofen.webtv.client.simple.SimpleUi.launchOwn
import com.belvofen.webtv.client.simple.ui.fragment.settings.GeneralSettingsFragment
import com.belvofen.webtv.client.simple.SimpleUi.assertOnScreen
import com.belvofen.webtv.client.simple.SimpleUi.assertIconOnScreen
import android.widget.EditText
import android.graphics.Rect
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The qualifiers make resources resolve as on a 960x540dp landscape television screen at xhdpi, so
 * layout and on-screen checks use that size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class, qualifiers = SimpleUi.TV)
class SettingsTest {

    /**
     * Runs after every test, failing ones included, and destroys the started activities newest
     * first, so none of them outlives the test.
     */
    @After
    fun closeTheApp() = SimpleUi.close()

    /** Home's settings button, shown with its icon, as the signed-in user presses it. */
    private fun settings(): MainActivity = launch("demo").apply {
        // Home must be up before the gear is searched for, because the button is found by its
        // drawable resource and not by a text.
        await<MainFragment>()
        // The icon is first checked to lie whole on screen; clickOn then climbs to the nearest
        // clickable ancestor if the image itself takes no clicks.
        SimpleUi.clickOn(assertIconOnScreen(R.drawable.ic_settings_gear))
    }

    @Test
    fun myAccountShowsTheCustomer() {
        val main = settings()
        // The profile page is expected as the landing page of settings, with no extra click.
        main.await<CustomerProfileFragment>()
        // awaitText waits and may scroll lists to find the email; the name check right after uses
        // shows, which does not wait, so it relies on the name having loaded with the email.
        main.awaitText("demo@example.com")
        assertTrue(main.shows("Dana Demo"))
    }

    @Test
    fun logOutReturnsToSignIn() {
        val main = settings()
        main.await<CustomerProfileFragment>()
        main.click(main.getString(R.string.logout))
        // The confirmation is a dialog, so the test waits on the latest dialog's texts; clicking
        // Yes before the dialog shows would find nothing.
        waitFor("the question") { dialogTexts().contains(main.getString(R.string.yes)) }
        main.click(main.getString(R.string.yes))
        // Logging out starts MainActivity anew; Robolectric only records that intent, and
        // restarted starts it so the sign-in screen can be awaited.
        restarted().await<SignInFragment>()
        assertFalse(Account.isLoggedIn(app))
    }

    @Test
    fun anotherDeviceGetsACodeToSignIn() {
        val main = settings()
        main.awaitText(main.getString(R.string.login_on_other_devices))
        // The code's count runs on the test's clock.
        val clock = TestScheduler()
        // Installed before the click, so the countdown subscribes on this scheduler and moves only
        // when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            main.click(main.getString(R.string.login_on_other_devices))
            val screen = main.await<LogInOnOtherDeviceFragment>().requireView()
            // Each poll moves the test clock one second before checking the timer text, so the
            // first tick arrives however many seconds the countdown needs; real time is still
            // capped at WAIT.
            waitFor("the code's time left") { clock.advanceTimeBy(1, TimeUnit.SECONDS); screen.findViewById<TextView>(R.id.timer)!!.text.isNotEmpty() }
            // The page says what it is for and shows the code.
            assertOnScreen(SimpleUi.find(screen, main.getString(R.string.login_on_other_devices))!!)
            val qr = screen.findViewById<ImageView>(R.id.qrCode)!!
            // The QR image counts as generated once its drawable becomes a BitmapDrawable.
            waitFor("the code") { qr.drawable is BitmapDrawable }
            assertOnScreen(qr)
            // Once the count ends, the page says the code has expired.
            clock.advanceTimeBy(10, TimeUnit.MINUTES)
            // No further advance happens while waiting here, so the expiry text must follow from
            // the single ten-minute jump above.
            waitFor("the expiry message") { SimpleUi.find(screen, main.getString(R.string.code_expired)) != null }
            assertOnScreen(SimpleUi.find(screen, main.getString(R.string.code_expired))!!)
            // A new code is asked for with the button under it, which says so.
            main.assertOnScreen(main.getString(R.string.retry))
        } finally {
            // Runs even when an assertion fails; without it, later tests' computation work would
            // stay on this frozen clock.
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun theSubscriptionsIntentOpensThem() {
        launch("demo")
        // launch already started one MainActivity; this starts a second one with the action, the
        // way a cold start from outside delivers it.
        val main = SimpleUi.start(Intent(MainActivity.ACTION_OPEN_SUBSCRIPTIONS))
        main.await<SubscriptionsFragment>()
    }

    @Test
    fun theSubscriptionsIntentOpensThemInTheRunningApp() {
        val main = launch("demo")
        main.await<MainFragment>()
        // Delivers the intent to the activity already running, so this covers the onNewIntent path
        // rather than onCreate.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, Intent(MainActivity.ACTION_OPEN_SUBSCRIPTIONS))
        main.await<SubscriptionsFragment>()
    }

    @Test
    fun supportShowsTheProvidersContacts() {
        val main = settings()
        main.click(main.getString(R.string.support))
        main.await<SupportFragment>()
        main.awaitText("support@example.com")
        // The public IP stands beside its name, so a user can read it out to support.
        val (name, value) = listOf(main.getString(R.string.public_ip), "127.0.0.1").map { Rect().also(main.assertOnScreen(it)::getGlobalVisibleRect) }
        // Both rows must share a top edge, and the name must end at or before the value starts: a
        // name spanning 100..300 with the value at 320..400 passes, while any overlap fails.
        assertTrue("Public IP at $name, its value at $value", name.top == value.top && name.right <= value.left)
    }

    @Test
    fun aboutShowsTheBackendsVersion() {
        val main = settings()
        main.click(main.getString(R.string.about))
        main.await<AboutFragment>()
        val value = main.assertOnScreen("1.0.0-stand-in")
        // Each value stands beside its title.
        val title = main.assertOnScreen(main.getString(R.string.middleware_api_version))
        // Only the horizontal order is checked here, not that the title and value share a row.
        assertTrue(Rect().also(title::getGlobalVisibleRect).right <= Rect().also(value::getGlobalVisibleRect).left)
    }

    @Test
    fun aboutShowsTheBuildType() {
        val main = settings()
        main.click(main.getString(R.string.about))
        main.await<AboutFragment>()
        main.assertOnScreen(main.getString(R.string.build_type))
        // The build this runs on is a debug build, not the release one.
        main.assertOnScreen(if (BuildConfig.DEBUG) "debug" else "release")
    }

    @Test
    fun generalSettingsToggleTheExitConfirmation() {
        val main = settings()
        main.click(main.getString(R.string.settings))
        val general = main.await<GeneralSettingsFragment>().requireView()
        val box = general.findViewById<CheckBox>(R.id.confirmExit)!!
        // isShown is true only once the checkbox and all its parents are visible.
        waitFor("the setting") { box.isShown }
        val before = box.isChecked
        // The click goes to the row, not the box, so the row must pass the toggle on to the
        // checkbox.
        general.findViewById<View>(R.id.confirmExitItem)!!.performClick()
        // Comparing with the captured state lets the test pass whatever the setting was before.
        waitFor("the setting changed") { box.isChecked != before }
    }

    @Test
    fun generalSettingsRowsShowTheirTitles() {
        val main = settings()
        main.click(main.getString(R.string.settings))
        main.await<GeneralSettingsFragment>()
        // Every title must lie whole on screen; assertOnScreen may scroll lists to bring later
        // rows into view.
        listOf(
            R.string.aspect_ratio, R.string.languages, R.string.primary_audio_language, R.string.secondary_audio_language,
            R.string.primary_subtitles_language, R.string.secondary_subtitles_language, R.string.system_settings,
            R.string.ui_style, R.string.check_for_updates,
        ).forEach { main.assertOnScreen(main.getString(it)) }
    }

    @Test
    fun tenTapsOnTheVersionUnlockTheDeveloperTools() {
        val main = settings()
        main.click(main.getString(R.string.about))
        main.await<AboutFragment>()
        main.assertOnScreen("1.3.83-10383999-1d0c930")
        val version = main.assertOnScreen(main.getString(R.string.version))
        // Each click goes to the version label, or to its nearest clickable ancestor.
        repeat(10) { SimpleUi.clickOn(version) }
        waitFor("the password") { dialogTexts().contains(main.getString(R.string.ok)) }
        // Depth-first search of a view tree for its first EditText, used to reach the password
        // field inside the dialog.
        fun edit(v: View): EditText? = v as? EditText ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
        // The latest dialog is the password prompt, whose OK button the wait above has just seen.
        edit(ShadowDialog.getLatestDialog().window!!.decorView)!!.setText("9102")
        main.click(main.getString(R.string.ok))
        // Reopening general settings after OK must now show the developer rows as well.
        main.click(main.getString(R.string.settings))
        main.await<GeneralSettingsFragment>()
        main.assertOnScreen(main.getString(R.string.developer_tools))
        main.assertOnScreen(main.getString(R.string.endpoint))
    }

    @Test
    fun subscriptionsListThePaidProduct() {
        // A fresh customer with one Premium grant, so the list holds only this test's
        // subscription.
        val main = launchOwn(premium = true)
        main.await<MainFragment>()
        // Settings is pressed by view id here, skipping the icon visibility check used in
        // settings().
        main.findViewById<View>(R.id.settings)!!.performClick()
        main.click(main.getString(R.string.subscriptions))
        main.await<SubscriptionsFragment>()
        main.awaitText("Premium")
    }

    @Test
    fun aSubscriptionsDetailsShowItsProductAndTimeLeft() {
        val main = launchOwn(premium = true)
        main.await<MainFragment>()
        main.findViewById<View>(R.id.settings)!!.performClick()
        main.click(main.getString(R.string.subscriptions))
        // Clicking the product name may scroll the list, and it opens that subscription's details.
        main.click("Premium")
        val details = main.await<SubscriptionDetailsFragment>().requireView()
        waitFor("the product") { details.findViewById<TextView>(R.id.subscriptionName)!!.text.contains("Premium") }
        // Granted just now: nearly all of the period is left.
        assertTrue(details.findViewById<ProgressBar>(R.id.progress)!!.progress > 90)
    }

    @Test
    fun anUnknownActivationCodeIsRefused() {
        val main = settings()
        main.click(main.getString(R.string.subscriptions))
        main.await<SubscriptionsFragment>()
        main.click(main.getString(R.string.add_subscription))
        val activation = main.await<ProductActivationFragment>().requireView()
        // The code's field says what it takes.
        main.assertOnScreen(main.getString(R.string.voucher_code))
        // The code is written straight into the field, with no key events.
        activation.findViewById<android.widget.TextView>(R.id.code)!!.text = "PAID-BY-NOBODY"
        activation.findViewById<View>(R.id.activate)!!.performClick()
        waitFor("the error") { dialogTexts().contains(main.getString(R.string.error)) }
    }

    @Test
    fun theFocusedSubscriptionTileStandsOut() {
        // The customer is built by hand, as in launchOwn, because two grants are needed to get two
        // tiles.
        AppUnderTest.start()
        val email = "simple-${java.util.UUID.randomUUID()}@example.com"
        AuthRepository.getInstance(app).signUpEmail(email, "secret12").blockingGet()
        repeat(2) { AppUnderTest.backend.grantSubscription(email, "premium") }
        val main = launch(email, "secret12")
        main.await<MainFragment>()
        main.findViewById<View>(R.id.settings)!!.performClick()
        main.click(main.getString(R.string.subscriptions))
        val list = main.await<SubscriptionsFragment>().requireView().findViewById<RecyclerView>(R.id.activeSubscriptionsList)!!
        // Each row says what it holds.
        listOf(R.string.active_subscriptions_title, R.string.expired_subscriptions_title, R.string.no_expired_subscriptions).forEach { main.assertOnScreen(main.getString(it)) }
        // The RecyclerView must have laid out both tiles before focus can be checked.
        waitFor("both tiles") { list.childCount == 2 }
        // Right on the remote takes the focus from the menu to a tile, whose card is filled unlike the other's.
        val tiles = (0 until 2).map(list::getChildAt)
        // Each poll with no focused tile sends D-pad Right and returns false, so focus moves one
        // step at a time until a tile holds it or time runs out.
        waitFor("a tile focused") { tiles.any(View::isFocused) || run { main.remote(KeyEvent.KEYCODE_DPAD_RIGHT); false } }
        // Reads the solid colour of the card's background in its current state; the cast expects a
        // GradientDrawable.
        val fill = { tile: View -> (tile.findViewById<View>(R.id.card)!!.background.current as GradientDrawable).color?.defaultColor }
        assertOnScreen(tiles.first(View::isFocused).findViewById(R.id.card)!!)
        // The focused tile's fill must differ from the unfocused tile's fill.
        assertNotEquals(fill(tiles.first(View::isFocused)), fill(tiles.first { !it.isFocused }))
    }
}
