/*
 * Drives one row whose content depends on a chosen filter: a subclass supplies load, and loadData
 * subscribes to it and fans each result out into separate LiveData for the current option, the row
 * state, the options and the items. Updates go through postValue, so results may arrive on any
 * thread. Only one load subscription is held at a time; each new load disposes the previous one.
 * Presenters route option clicks back into loadData, so tapping a filter reloads the row.
 */
package com.belvofen.webtv.client.ellas.viewmodel.home

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.ViewEllasHomeFilterRowBinding
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.distinctBy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

abstract class FilteredRow<T>(
        private val context: Context,
        private val defaultFilter: FilterOption
) : Disposable {

    private val mFilterOptions: MutableLiveData<List<FilterOption>> = MutableLiveData()
    private val mItems: MutableLiveData<List<T>> = MutableLiveData()
    private val mCurrentOption: MutableLiveData<FilterOption> = MutableLiveData()
    /**
     * Starts as Loading so the view shows progress before the first loadData call.
     */
    private val mState: MutableLiveData<ViewState> = MutableLiveData(ViewState.Loading())

    /**
     * Compared by the options' titles rather than by the list objects.
     */
    val filterOptions: LiveData<List<FilterOption>> = mFilterOptions.distinctBy { it.map(FilterOption::title) }
    val items: LiveData<List<T>> = mItems
    val currentOption: LiveData<FilterOption> = mCurrentOption
    val state: LiveData<ViewState> = mState

    /**
     * Holds the active load subscription; null until the first loadData call.
     */
    private var mDisposable: Disposable? = null

    fun reload() {
        // Falls back to defaultFilter when no option is set yet; since postValue applies later, a
        // reload right after loadData may still see the previous option.
        loadData(mCurrentOption.value ?: defaultFilter)
    }

    fun loadData(filterOption: FilterOption) {
        mCurrentOption.postValue(filterOption)
        mState.postValue(ViewState.Loading())

        // Disposing first stops an earlier, slower load from posting items for a filter that is no
        // longer selected.
        mDisposable?.dispose()

        mDisposable = load(filterOption)
                .subscribeBy(onError = { throwable ->
                    mState.postValue(ViewState.Error(context, throwable, R.string.retry, this::reload))
                }, onNext = { loadResult ->
                    mState.postValue(ViewState.Content)
                    mFilterOptions.postValue(loadResult.options)
                    mItems.postValue(loadResult.items)
                })
    }

    abstract fun load(option: FilterOption): Observable<LoadResult<T>>

    /**
     * Reports false before any load has started.
     */
    override fun isDisposed(): Boolean = mDisposable?.isDisposed ?: false

    override fun dispose() {
        mDisposable?.dispose()
    }

    enum class FilterOption(val title: Int) {
        LIVE(R.string.live),
        DELAY(R.string.delay),
        NEW_ARRIVALS(R.string.new_arrivals),
        CONTINUE_WATCHING(R.string.continue_watching),
        MOST_WATCHED(R.string.most_watched);

        companion object {
            // 29 is the data binding variable id of the selected option
            fun newPresenter(lifecycleOwner: LifecycleOwner,
                             selectedOption: LiveData<FilterOption>,
                             onClick: (FilterOption) -> Unit): ItemPresenter = FilteredRowFilterOptionPresenterBuilder()
                    .setLifecycleOwner(lifecycleOwner)
                    .putExtra(BR.selectedOption, selectedOption)
                    .setOnItemClickListener { _, item, _ -> onClick((item as? FilterOption) ?: return@setOnItemClickListener) }
                    .build()
        }
    }

    fun filterOptionPresenter(lifecycleOwner: LifecycleOwner): ItemPresenter = FilterOption.newPresenter(lifecycleOwner, currentOption, this::loadData)

    // 6 and 16 are the data binding variable ids of the filter option and item adapters
    inline fun <reified F : FilteredRow<T>> newPresenter(lifecycleOwner: LifecycleOwner,
                                                         context: Context,
                                                         vararg presenters: ItemPresenter): ItemPresenter = ItemPresenter.builder<F, ViewEllasHomeFilterRowBinding>()
            .setLifecycleOwner(lifecycleOwner)
            .putExtra(BR.filtersAdapter, RecyclerViewAdapter(context, filterOptionPresenter(lifecycleOwner)))
            .putExtra(BR.itemsAdapter, RecyclerViewAdapter(context, *presenters))
            .build()

    /**
     * One emission of load: the filters to offer and the row's items.
     */
    data class LoadResult<T> (
            val options: List<FilterOption>,
            val items: List<T>
    )
}
