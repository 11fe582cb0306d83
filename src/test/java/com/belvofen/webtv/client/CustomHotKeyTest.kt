/*
 * Checks that the my-list key on MainActivity opens the favourites catalogue in the simple UI. The
 * test signs in against the test backend, creates a profile, starts the activity and waits for its
 * first fragment. It then sends the key and waits for a FavoritesCatalogFragment.
 */
package com.belvofen.webtv.client

import android.view.KeyEvent
import com.belvofen.webtv.client.repository.AuthRepository
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.account.Account
import com.belvofen.webtv.client.simple.ui.activity.MainActivity
import com.belvofen.webtv.client.simple.ui.fragment.FavoritesCatalogFragment
import org.junit.Assert.assertFalse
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
class CustomHotKeyTest {

    @Before
    fun setUp() {
        // Resets the app's static state and points it at the shared backend before each test.
        AppUnderTest.start()
    }

    @Test
    fun theMyListKeyOpensTheFavourites() {
        val app = RuntimeEnvironment.getApplication()
        PreferencesRepository.getInstance(app).uiType = PreferencesRepository.UiType.SIMPLE
        // Sign-in and profile creation block, so the activity starts with a signed-in account.
        Account.set(app, Account(AuthRepository.getInstance(app).logInWithPassword("demo", "demo1234").blockingGet()))
        CustomerRepository.getInstance(app).createProfile("Dana", "", 18, false).blockingAwait()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppUnderTest.idleUntil { main.supportFragmentManager.fragments.isNotEmpty() }
        // The favourites must be absent first, so the later wait proves the key opened them.
        assertFalse(main.supportFragmentManager.fragments.any { it is FavoritesCatalogFragment })

        // Only a key-down is sent, so the favourites must open on the down event.
        main.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, CustomHotKey.ZMA.KEY_CODE_MY_LIST))
        assertTrue(AppUnderTest.idleUntil { main.supportFragmentManager.fragments.any { it is FavoritesCatalogFragment } })
    }
}
