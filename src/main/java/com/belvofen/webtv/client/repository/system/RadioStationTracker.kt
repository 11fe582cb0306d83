/*
 * Tracks how long the current profile listens to each radio channel in the database. Opening a
 * channel stores a start time on its row and creates the row if needed. Closing it adds the
 * elapsed time to the row's total, but only when more than two minutes passed. Both calls read the
 * profile once and do nothing without a profile id. Their database work runs on the io scheduler
 * when subscribed.
 */
package com.belvofen.webtv.client.repository.system

import android.content.Context

import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.database.AppDatabase
import com.belvofen.webtv.client.repository.database.entity.RadioChannelEntity

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class RadioStationTracker(private val context: Context) {

    private val db = AppDatabase.getInstance(context)
    private val customerRepository = CustomerRepository.getInstance(context)

    fun notifyChannelClosed(id: String): Completable =
            customerRepository.currentProfile.firstElement()
                    .flatMapCompletable { subscriber ->
                        subscriber.value?.id?.let { profileId ->
                            Completable.fromAction {
                                        // A channel with no stored row has nothing to add to.
                                        val channel = db.featuredRadioChannelsDao.getSingle(id, profileId)
                                                ?: return@fromAction
                                        // Without a start time no opening was recorded, so no time
                                        // is counted.
                                        val startTime = channel.timeAddedToMostListened ?: return@fromAction

                                        val time = System.currentTimeMillis() - startTime
                                        // For example, 90 seconds of listening is ignored, while
                                        // 150000 ms is added to listenedTime in full.
                                        if (time <= MIN_TRACK_TIME) return@fromAction

                                        channel.listenedTime += time
                                        db.featuredRadioChannelsDao.insert(channel)
                                    }
                                    .subscribeOn(Schedulers.io())
                        } ?: Completable.complete()
                    }

    fun notifyChannelOpened(id: String): Completable =
            customerRepository.currentProfile.firstElement()
                    .flatMapCompletable { subscriber ->
                        subscriber.value?.id?.let { profileId ->
                            Completable.fromAction {
                                        // A channel opened for the first time gets a new entity
                                        // for this profile.
                                        val channel = db.featuredRadioChannelsDao.getSingle(id, profileId)
                                                ?: RadioChannelEntity(id, profileId)
                                        // A reopen replaces the start time, so time is measured
                                        // from the latest opening.
                                        channel.timeAddedToMostListened = System.currentTimeMillis()
                                        db.featuredRadioChannelsDao.insert(channel)
                                    }
                                    .subscribeOn(Schedulers.io())
                        } ?: Completable.complete()
                    }

    companion object {
        /**
         * Two minutes, which is 120000 ms.
         */
        private val MIN_TRACK_TIME = TimeUnit.MINUTES.toMillis(2)
    }

}
