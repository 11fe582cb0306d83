/*
 * Keeps shared Rx Singles in memory per string key and returns Observables that re-resolve
 * whenever an entry is invalidated. Each cache call listens to an update signal, reuses or creates
 * the cached Single for its key, and schedules a WorkManager job that drops the entry after the
 * time-to-live. Manual or scheduled invalidation pushes the signal to every listening Observable.
 */
package com.belvofen.webtv.client.repository.util.cache

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.belvofen.webtv.client.api.ContextProvider
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Cancellable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

object InMemoryCacheManager {

    class InvalidateCacheWorker(
        context: Context,
        private val params: WorkerParameters
    ) : Worker(context, params) {

        override fun doWork(): Result {
            // WorkManager also tags the request with the worker's class name, so the key is the
            // first other tag; with no such tag the work fails.
            val key = params.tags.firstOrNull { it != InvalidateCacheWorker::class.java.name }
                ?: return Result.failure()
            InMemoryCacheManager.invalidate(key)
            return Result.success()
        }
    }

    /**
     * Starts with a value so a new subscriber resolves its key at once.
     */
    private val cacheUpdateSubject = BehaviorSubject.createDefault(Unit)

    internal val cache = ConcurrentHashMap<String, Single<*>>()

    fun <T : Any> cache(
        key: String,
        ttl: Long,
        single: Single<T>
    ): Observable<T> {
        // switchMapSingle abandons a pending lookup when a new signal arrives;
        // distinctUntilChanged then hides an equal replayed value, such as after another key's
        // invalidation.
        return cacheUpdateSubject
            .switchMapSingle {
                (cache[key] ?: run {
                    val invalidateTask = invalidateWithDelay(key, ttl)
                    // A failed entry is dropped so that the next subscription runs the source again
                    val cachedSingle = single
                        .doOnError {
                            invalidateTask.cancel()
                            cache.remove(key)
                        }
                        .cache()
                    // If another subscriber stored an entry first, that Single is returned
                    // instead.
                    @Suppress("UNCHECKED_CAST")
                    cache.putIfAbsent(key, cachedSingle) ?: cachedSingle
                }) as Single<T>
            }
            .distinctUntilChanged()
    }

    fun invalidate(key: String) {
        // Signals only when an entry was actually removed.
        if (cache.remove(key) != null) {
            cacheUpdateSubject.onNext(Unit)
        }
    }

    fun invalidate() {
        cache.clear()
        cacheUpdateSubject.onNext(Unit)
    }

    internal fun invalidateWithDelay(key: String, delay: Long): Cancellable {
        val workManager = WorkManager.getInstance(ContextProvider.getApplicationContext())
        // Cancelling earlier jobs for this key means only the newest delay applies.
        workManager.cancelAllWorkByTag(key)
        val invalidateCacheWorker = OneTimeWorkRequest.Builder(InvalidateCacheWorker::class.java)
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .addTag(key)
            .build()
        workManager.enqueue(invalidateCacheWorker)
        return Cancellable { workManager.cancelAllWorkByTag(key) }
    }
}
