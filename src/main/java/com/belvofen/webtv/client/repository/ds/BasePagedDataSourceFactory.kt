/*
 * Adapts Rx Single-based page loaders to the Paging library's page-keyed data source and exposes a
 * load-state stream that follows the source created last. Each create() pushes a new
 * InnerDataSource into a BehaviorSubject, and state switches to that source's own state subject,
 * so emissions from older sources are dropped. Subclasses supply the three loaders. Each
 * InnerDataSource subscribes to them, maps the outcome to Loading, Content, Empty or Error, and
 * passes items and keys to the Paging callback. dispose() invalidates only the latest source,
 * which cancels its pending loads.
 */
package com.belvofen.webtv.client.repository.ds

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

abstract class BasePagedDataSourceFactory<T : Any, P : Any> : DataSource.Factory<P, T>(), Disposable {
    /**
     * Holds keys for both neighbours of the first page; a null key tells Paging there is no page
     * in that direction.
     */
    data class InitialResult<T : Any, P : Any>(val previousPage: P?, val nextPage: P?, override val items: List<T>) :
            Result<T>
    data class PagedResult<T : Any, P : Any>(val nextPage: P?, override val items: List<T>) : Result<T>

    sealed class State {
        object Loading : State()
        object Content : State()
        object Empty : State()
        data class Error(val error: Throwable) : State()
    }

    interface Result<T : Any> {
        val items: List<T>
    }

    /**
     * Holds the most recently created source, and as a BehaviorSubject it lets state subscribers
     * that arrive later still receive it.
     */
    private val mDataSource = BehaviorSubject.create<InnerDataSource>()
    /**
     * switchMap drops the old source's state once a new source is pushed. Nothing is emitted
     * before the first create() and first load, because mState starts without a value.
     */
    val state: Observable<State> =
            mDataSource.map { it.mState }.switchMap { it }

    /**
     * Reflects only the latest source. It is false when there is no source, or when the source is
     * still valid and holds no load.
     */
    override fun isDisposed(): Boolean =
            mDataSource.value?.let { it.isInvalid || it.disposable?.isDisposed == true } ?: false

    override fun dispose() {
        mDataSource.value?.invalidate()
    }

    override fun create(): DataSource<P, T> {
        val dataSource = InnerDataSource()
        mDataSource.onNext(dataSource)
        return dataSource
    }

    abstract fun getInitialData(params: PageKeyedDataSource.LoadInitialParams<P>): Single<InitialResult<T, P>>

    abstract fun getPreviousData(params: PageKeyedDataSource.LoadParams<P>): Single<PagedResult<T, P>>

    abstract fun getNextData(params: PageKeyedDataSource.LoadParams<P>): Single<PagedResult<T, P>>

    private inner class InnerDataSource : PageKeyedDataSource<P, T>() {
        // Holds the load started last in any direction; isDisposed reads it and invalidate
        // disposes it.
        var disposable: Disposable? = null
        private var beforeLoad: Disposable? = null
        private var afterLoad: Disposable? = null
        // All three load directions share this subject, so its latest value reflects whichever
        // load started or finished last.
        val mState: BehaviorSubject<State> = BehaviorSubject.create()

        override fun loadInitial(params: LoadInitialParams<P>,
                                 callback: LoadInitialCallback<P, T>) {
            mState.onNext(State.Loading)
            // Starting a load cancels the previous load in the same direction, whose callback then
            // never fires.
            disposable?.dispose()
            disposable = getInitialData(params).subscribeBy(
                    onError = {
                        mState.onNext(State.Error(it))
                    },
                    onSuccess = {
                        if (it.items.isNotEmpty())
                            mState.onNext(State.Content)
                        else mState.onNext(State.Empty)
                        callback.onResult(it.items, it.previousPage, it.nextPage)
                    }
            )
        }

        override fun loadBefore(params: LoadParams<P>, callback: LoadCallback<P, T>) {
            mState.onNext(State.Loading)
            // Cancels only the previous loadBefore, so a pending loadAfter keeps running.
            beforeLoad?.dispose()
            disposable = getPreviousData(params).subscribeBy(
                    onError = {
                        mState.onNext(State.Error(it))
                    },
                    onSuccess = {
                        if (it.items.isNotEmpty())
                            mState.onNext(State.Content)
                        else mState.onNext(State.Empty)
                        callback.onResult(it.items, it.nextPage)
                    }
            )
            beforeLoad = disposable
        }

        override fun loadAfter(params: LoadParams<P>, callback: LoadCallback<P, T>) {
            mState.onNext(State.Loading)
            afterLoad?.dispose()
            disposable = getNextData(params).subscribeBy(
                    onError = {
                        mState.onNext(State.Error(it))
                    },
                    onSuccess = {
                        if (it.items.isNotEmpty())
                            mState.onNext(State.Content)
                        else
                            mState.onNext(State.Empty)
                        callback.onResult(it.items, it.nextPage)
                    }
            )
            afterLoad = disposable
        }

        // Calls super first so Paging sees the source as invalid, then disposes every tracked
        // subscription so their callbacks no longer run.
        override fun invalidate() {
            super.invalidate()
            disposable?.dispose()
            beforeLoad?.dispose()
            afterLoad?.dispose()
            disposable = null
        }
    }
}
