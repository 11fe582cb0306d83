/*
 * Checks the radio repository against the app that AppUnderTest starts. setUp signs in as the demo
 * customer and stores the account. The test then reads the station list, a title search and one
 * station's playback source.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.repository.account.Account
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class RadioRepositoryTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppUnderTest.start()
        // blockingGet waits for the login, so the account is already stored when the test body
        // reads through the repository.
        Account.set(app, Account(AuthRepository.getInstance(app).logInWithPassword("demo", "demo1234").blockingGet()))
    }

    @Test
    fun stationsAreListedFoundAndPlayable() {
        val repository = RadioRepository.getInstance(app)
        // Each read waits at most 20 seconds for its first emission. A stream that never emits
        // ends in a timeout error instead of a hung test.
        assertEquals(listOf("Pop FM", "Talk Radio", "Klassik Radio"), repository.radioChannels.timeout(20, TimeUnit.SECONDS).blockingFirst().map { it.title })
        assertEquals(listOf("Talk Radio"), repository.findStations("talk").timeout(20, TimeUnit.SECONDS).blockingFirst().map { it.title })
        assertTrue(repository.getRadioChannelSource("radio-1").timeout(20, TimeUnit.SECONDS).blockingFirst().urls.isNotEmpty())
    }
}
