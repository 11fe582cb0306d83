/*
 * Base for Paging-library factories, where subclasses supply two Single loaders and each create()
 * wraps them in a new InnerDataSource. Each new source is pushed into mDataSource, and state
 * switches to the newest source's subject, so observers follow reloads after invalidation.
 * Disposing the factory invalidates the latest source, which cancels its pending loads.
 */
package com.belvofen.webtv.client.repository.ds

import androidx.paging.DataSource
import androidx.paging.PositionalDataSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

abstract class BaseDataSourceFactory<T> : DataSource.Factory<Int, T>(), Disposable {

    sealed class State {
        object Loading : State()
        data class Error(val error: Throwable) : State()
        object Empty : State()
        object Content : State()
    }

    private inner class InnerDataSource : PositionalDataSource<T>() {

        /**
         * As a BehaviorSubject it replays the latest state to each new subscriber.
         */
        val mState = BehaviorSubject.create<State>()
        var disposable: Disposable? = null
        val rangeDisposables = CompositeDisposable()

        override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>) {
            mState.onNext(State.Loading)
            // Cancels an earlier initial load so that a stale result cannot reach a callback.
            disposable?.dispose()

            // A failed load emits Error and never calls the callback.
            disposable = getInitialData(params)
                .subscribeBy({ mState.onNext(State.Error(it)) },
                    {
                        // Only the initial page can produce Empty, and range loads report Content
                        // even when they return nothing.
                        mState.onNext(if (it.isEmpty()) State.Empty else State.Content)
                        callback.onResult(it, params.requestedStartPosition)
                    })
        }

        override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) {
            mState.onNext(State.Loading)

            rangeDisposables.add(getPagedData(params)
                .subscribeBy({ mState.onNext(State.Error(it)) },
                    {
                        mState.onNext(State.Content)
                        callback.onResult(it)
                    }))
        }

        override fun invalidate() {
            super.invalidate()

            // Cancels both the initial load and every range load, so no result is delivered after
            // invalidation.
            disposable?.dispose()
            disposable = null
            rangeDisposables.clear()
        }
    }

    private val mDataSource = BehaviorSubject.create<InnerDataSource>()

    /**
     * switchMap drops the old source's states once a newer source is created.
     */
    val state: Observable<State> = mDataSource.switchMap { it.mState }

    /**
     * True once the latest source has been invalidated.
     */
    override fun isDisposed(): Boolean = mDataSource.value?.isInvalid == true

    override fun dispose() {
        mDataSource.value?.invalidate()
    }

    override fun create(): DataSource<Int, T> {
        return InnerDataSource().also { mDataSource.onNext(it) }
    }

    abstract fun getPagedData(params: PositionalDataSource.LoadRangeParams): Single<List<T>>

    abstract fun getInitialData(params: PositionalDataSource.LoadInitialParams): Single<List<T>>
}
