/*
 * Tests the Room database singleton directly: channel rows kept per profile id, and what
 * clearAfterLogOut empties. Writes, and the single-row read, go through onIo, while the Rx queries
 * are blocked on from the test thread. tearDown calls AppDatabase.resetInstance after each test.
 */
package com.belvofen.webtv.client.repository.database

import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.repository.database.entity.TvChannelEntity
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Taken when the test object is built. JUnit builds a new object per test, so each test takes
     * the instance again after the previous tearDown.
     */
    private val db = AppDatabase.getInstance(context)

    // Room refuses the main thread, which is the test's thread here.
    private fun onIo(action: () -> Unit) = Completable.fromAction(action).subscribeOn(Schedulers.io()).blockingAwait()

    @After
    fun tearDown() = AppDatabase.resetInstance()

    @Test
    fun favoritesAreKeptPerProfile() {
        onIo {
            db.featuredChannelsDao.insert(
                TvChannelEntity("tv1", 1, timeAddedToFavorite = 5),
                TvChannelEntity("tv1", 2, timeAddedToRecent = 7),
                TvChannelEntity("tv2", 1)
            )
        }
        // Rows are keyed by channel and profile. tv1 has a row for profile 1 and one for profile
        // 2, so profile 1 lists tv1 and tv2. The ids are sorted, so the query's order does not
        // matter.
        assertEquals(listOf("tv1", "tv2"), db.featuredChannelsDao.all(1).blockingFirst().map { it.channelId }.sorted())
        // Profile 1's tv1 row has timeAddedToFavorite 5, giving a count of 1. Profile 2's only row
        // has just a recent time, so its count is 0.
        assertEquals(1, db.featuredChannelsDao.getFavoriteCount(1).blockingFirst())
        assertEquals(0, db.featuredChannelsDao.getFavoriteCount(2).blockingFirst())
        var recent: Long? = null
        // getSingle returns a nullable row instead of a stream, so it is called inside onIo and
        // its field is copied out.
        onIo { recent = db.featuredChannelsDao.getSingle("tv1", 2)?.timeAddedToRecent }
        assertEquals(7L, recent)
    }

    @Test
    fun logOutEmptiesFeaturedTablesAndKeepsProfiles() {
        onIo {
            db.profilesDao.insertProfile(Profile(0, "Kids", "", 12, true)).blockingGet()
            db.featuredChannelsDao.insert(TvChannelEntity("tv1", 1, timeAddedToFavorite = 5))
            AppDatabase.clearAfterLogOut(context)
        }
        assertEquals(0, db.featuredChannelsDao.getFavoriteCount(1).blockingFirst())
        assertEquals(listOf("Kids"), db.profilesDao.getAllProfiles().blockingFirst().map { it.name })
    }
}
