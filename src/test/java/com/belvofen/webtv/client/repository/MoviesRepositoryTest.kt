/*
 * Tests MoviesRepository search, genre and category lists, playback source and recommendations
 * against the test backend. setUp signs up a new customer, grants premium and creates an age 18
 * profile in that order, so each test starts as a paying customer with a current profile. Streams
 * whose work needs the main thread are read through awaitFirst, which keeps the loopers running
 * while it waits; the others are read blocking with a timeout.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.AppUnderTest
import com.belvofen.webtv.client.MainApplication
import com.belvofen.webtv.client.repository.account.Account
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.UUID
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class MoviesRepositoryTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The PIN check runs on the main thread, so the main looper runs while the source loads. */
    private fun <T : Any> Observable<T>.awaitFirst(): T {
        // Both slots start null, and whichever callback runs first ends the wait.
        var value: T? = null
        var error: Throwable? = null
        val subscription = subscribe({ value = it }, { error = it })
        // blockingFirst would block the thread the main looper needs, so the wait polls idleUntil
        // instead, with a limit of 20.
        AppUnderTest.idleUntil(20) { value != null || error != null }
        // Only the first value is wanted, and disposing stops later emissions from overwriting it.
        subscription.dispose()
        error?.let { throw it }
        // The !! fails only if idleUntil gave up before either callback ran.
        return value!!
    }

    @Before
    fun setUp() {
        AppUnderTest.start()
        val email = "movies-${UUID.randomUUID()}@example.com"
        Account.set(app, Account(AuthRepository.getInstance(app).signUpEmail(email, "secret123").blockingGet()))
        AppUnderTest.backend.grantSubscription(email, "premium")
        // The profile's age of 18 decides which titles the category test sees before the age 12
        // profile is added.
        CustomerRepository.getInstance(app).createProfile("Dana", "", 18, false).blockingAwait()
    }

    @Test
    fun moviesAreFoundFilteredByGenreAndPlayable() {
        val repository = MoviesRepository.getInstance(app)
        // With limit 10 and offset 0, the search for road is expected to match exactly one title.
        assertEquals(listOf("The Long Road"), repository.findMovies("road", 10, 0).timeout(20, TimeUnit.SECONDS).blockingGet().map { it.title })
        assertEquals(setOf("Laugh Lines", "El Viaje"), repository.getMoviesByGenre(10, 0, "gen-comedy").timeout(20, TimeUnit.SECONDS).blockingGet().map { it.title }.toSet())
        assertTrue(repository.getMovieSource("movie-1").awaitFirst().urls.isNotEmpty())
    }

    @Test
    fun aCategoryOpenedAgainAfterSwitchingToA12ProfileLeavesOutTheOlderTitles() {
        val repository = MoviesRepository.getInstance(app)
        // The age 18 profile sees all three titles in the category.
        assertEquals(setOf("The Long Road", "Laugh Lines", "Steel Storm"), repository.getMoviesByCategory("cat-blockbusters").awaitFirst().map { it.title }.toSet())
        // Creating a profile also makes it the current one, so the next read runs for the age 12
        // profile.
        CustomerRepository.getInstance(app).createProfile("Kids", "", 12, false).blockingAwait()
        // Steel Storm drops out, which shows the category is rebuilt for the current profile
        // instead of being served from the first result.
        assertEquals(setOf("The Long Road", "Laugh Lines"), repository.getMoviesByCategory("cat-blockbusters").awaitFirst().map { it.title }.toSet())
    }

    @Test
    fun aMovieLeftPartWayIsRecommendedFirst() {
        val repository = MoviesRepository.getInstance(app)
        // Ten of ninety minutes watched marks movie-2 as left part way.
        repository.setMoviePlaybackPosition("movie-2", TimeUnit.MINUTES.toMillis(10), TimeUnit.MINUTES.toMillis(90)).blockingAwait()
        assertEquals("movie-2", repository.getRecommendedMovies().awaitFirst().first().id)
    }
}
