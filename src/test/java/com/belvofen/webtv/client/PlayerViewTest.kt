/*
 * Tests PlayerView inside a bare AppCompatActivity, using Robolectric, while signed in as demo.
 * One test sets tv-4 and expects the channel_not_exists error text to show. The other sets tv-1
 * twice and expects playback after each time. Both poll with AppUnderTest.idleUntil up to a limit.
 */
package com.belvofen.webtv.client

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.account.Account
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class PlayerViewTest {

    @Before
    fun setUp() {
        AppUnderTest.start()
    }

    @Test
    fun aChannelOutsideTheCustomersListShowsItsError() {
        val app = RuntimeEnvironment.getApplication()
        // blockingGet waits for the login, so the account is stored before the view exists.
        Account.set(app, Account(AuthRepository.getInstance(app).logInWithPassword("demo", "demo1234").blockingGet()))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val player = PlayerView(activity)
        activity.setContentView(player)
        player.setChannelId("tv-4")
        assertTrue(AppUnderTest.idleUntil(20) { player.isErrorVisible })
        // The error message is read from the player's text1 view and compared with the string
        // resource.
        assertEquals(app.getString(R.string.channel_not_exists), player.findViewById<TextView>(android.R.id.text1)!!.text.toString())
    }

    @Test
    fun theSameChannelSetAgainPlaysAgain() {
        val app = RuntimeEnvironment.getApplication()
        Account.set(app, Account(AuthRepository.getInstance(app).logInWithPassword("demo", "demo1234").blockingGet()))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val player = PlayerView(activity)
        activity.setContentView(player)
        // The player gets the activity's lifecycle before a channel is set.
        player.setLifecycleOwner(activity)
        player.setChannelId("tv-1")
        assertTrue(AppUnderTest.idleUntil(30) { AppUnderTest.plays(activity, "tv-1") })
        // as the retry after an error does
        player.setChannelId("tv-1")
        assertTrue(AppUnderTest.idleUntil(30) { AppUnderTest.plays(activity, "tv-1") })
    }
}
