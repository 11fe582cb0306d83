/*
 * Records how long the current profile watches each channel in the featured channels table.
 * Opening stamps the channel's timestamps, creating the row if needed, and closing adds the
 * elapsed time when it exceeds two minutes. Both methods return cold Completables whose database
 * work runs on the io scheduler. isOpened is flipped only when they complete, so a close without a
 * completed open does nothing.
 */
package com.belvofen.webtv.client.repository.system

import android.content.Context
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.database.entity.TvChannelEntity
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class TvChannelTracker(private val context: Context) {

    private var isOpened: Boolean = false

    private val db = AppDatabase.getInstance(context)

    private val customerRepository = CustomerRepository.getInstance(context)

    companion object {
        private val MIN_TRACK_TIME = TimeUnit.MINUTES.toMillis(2)
    }

    fun notifyChannelClosed(id: String): Completable {
        if (!isOpened) {
            return Completable.complete()
        }
        return customerRepository.currentProfile
            .firstElement()
            .flatMapCompletable { account ->
                account.value?.id?.let { accountId ->
                    Completable.fromAction {
                        // If there is no row or no open timestamp, nothing is written, yet the
                        // chain still completes and clears isOpened.
                        db.featuredChannelsDao.getSingle(id, accountId)?.let { channel ->
                            channel.timeAddedToMostWatched?.let { openedTime ->
                                val elapsedTime = System.currentTimeMillis() - openedTime
                                // Example: opened at 10:00:00 and closed at 10:01:30 gives 90000
                                // ms, under the 120000 ms limit, so nothing is added; closing at
                                // 10:05:00 adds 300000 ms.
                                if (elapsedTime > MIN_TRACK_TIME) {
                                    channel.watchedTime = channel.watchedTime + elapsedTime
                                    db.featuredChannelsDao.insert(channel)
                                }
                            }
                        }
                    }.subscribeOn(Schedulers.io())
                } ?: Completable.complete()
            }
            .doOnComplete {
                isOpened = false
            }
    }

    fun notifyChannelOpened(id: String): Completable {
        return customerRepository.currentProfile
            .firstElement()
            .flatMapCompletable { account ->
                account.value?.id?.let { accountId ->
                    Completable.fromAction {
                        (db.featuredChannelsDao.getSingle(id, accountId)
                            ?: TvChannelEntity(id, accountId)).run {
                            timeAddedToMostWatched = System.currentTimeMillis()
                            timeAddedToRecent = System.currentTimeMillis()
                            db.featuredChannelsDao.insert(this)
                        }
                    }.subscribeOn(Schedulers.io())
                } ?: Completable.complete()
            }
            .doOnComplete {
                // Set even when no profile id was found and nothing was written.
                isOpened = true
            }
    }
}
