/*
 * Exercises TvRepository on the app that AppUnderTest starts: the channel list with search and
 * category filtering, the day's guide, recordings and favourites per profile. Most tests sign in
 * as the demo customer. The recording test signs up a new address and grants it premium on
 * AppUnderTest.backend. Every stream read goes through the bounded first() helper, and favourite
 * calls come after createProfile.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.repository.account.Account
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class TvRepositoryTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val repository get() = TvRepository.getInstance(app)

    /**
     * Blocks for the first emission, but for no more than 20 seconds, so a silent stream fails
     * with a timeout instead of hanging the test.
     */
    private fun <T : Any> Observable<T>.first(): T = timeout(20, TimeUnit.SECONDS).blockingFirst()

    @Before
    fun setUp() {
        AppUnderTest.start()
    }

    /**
     * Blocks on the login and stores the resulting account before the test reads anything.
     */
    private fun signIn(username: String, password: String) =
        Account.set(app, Account(AuthRepository.getInstance(app).logInWithPassword(username, password).blockingGet()))

    @Test
    fun channelsAreTheCustomersAndCanBeSearchedAndFiltered() {
        signIn("demo", "demo1234")
        assertEquals(listOf("News 24", "Sport One", "Kinderkanal"), repository.tvChannels.first().map { it.title })
        assertEquals(listOf("Sport One"), repository.findChannels("sport").first().map { it.title })
        assertEquals(listOf("News 24"), repository.getTvChannelsByCategory("cat-news").first().map { it.title })
    }

    @Test
    fun theGuideListsTheChannelsProgrammesOfADay() {
        signIn("demo", "demo1234")
        // The guide opens over the channel list (a guide asked for before the channels stalls).
        repository.tvChannels.first()
        val now = Date()
        val programs = repository.getProgramsForChannel("tv-1", now).first()
        assertTrue(programs.isNotEmpty() && programs.all { it.channelId == "tv-1" })
        // At least one programme must span the present: its start is not after now and its stop is
        // after now.
        assertTrue(programs.any { !it.start.after(now) && it.stop.after(now) })
    }

    @Test
    fun aRecordedProgrammeIsListedUntilDeleted() {
        // A random address gives each run its own account, so recordings made in other runs stay
        // out of this account's list.
        val email = "recorder-${UUID.randomUUID()}@example.com"
        Account.set(app, Account(AuthRepository.getInstance(app).signUpEmail(email, "secret123").blockingGet()))
        AppUnderTest.backend.grantSubscription(email, "premium")
        repository.tvChannels.first()
        val program = repository.getProgramsForChannel("tv-1", Date()).first().first()
        repository.recordTvProgram(program.id).blockingAwait()
        // The list must hold exactly the recorded programme, compared by the id of each entry's
        // populated item.
        assertEquals(listOf(program.id), repository.recordedTvPrograms.first().map { it.itemPopulated.id })
        repository.deleteRecording(program.id).blockingAwait()
        assertTrue(repository.recordedTvPrograms.first().isEmpty())
    }

    @Test
    fun aFavouriteChannelIsKept() {
        signIn("demo", "demo1234")
        CustomerRepository.getInstance(app).createProfile("Dana", "", 18, false).blockingAwait()
        // blockingGet waits for the toggle, so the write is done before favoriteChannels is read.
        repository.toggleChannelFavorite("tv-2").blockingGet()
        assertEquals(listOf("tv-2"), repository.favoriteChannels.first().map { it.id })
    }

    @Test
    fun aFavouriteOfAnotherProfileIsNotTheCurrentProfiles() {
        signIn("demo", "demo1234")
        val customers = CustomerRepository.getInstance(app)
        customers.createProfile("Dana", "", 18, false).blockingAwait()
        repository.toggleChannelFavorite("tv-3").blockingGet()
        assertTrue(repository.isTvChannelFavorite("tv-3").first())
        // After createProfile for Noa, the same channel must read as not a favourite, so a
        // favourite is not shared across profiles.
        customers.createProfile("Noa", "", 18, false).blockingAwait()
        assertFalse(repository.isTvChannelFavorite("tv-3").first())
    }
}
