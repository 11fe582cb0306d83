/*
 * Shows a movie catalog as a paged promo strip above a grid of rows whose items arrive through
 * LiveData. Once the view exists, the promo pager and the row grid get their adapters. The view
 * model's promo list then fills the pager, and together with the loading flag it decides whether
 * the promo area is visible. Row bindings are recycled, so RowBinder moves each row's LiveData
 * observer to whichever binding currently shows that row and restores the row's saved selection.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.leanback.widget.OnChildSelectedListener
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import java.util.WeakHashMap
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.databinding.FutureFragmentContainerBinding
import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding
import com.belvofen.webtv.client.databinding.ViewFuturePromoBinding
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.future.ui.LiveRow
import com.belvofen.webtv.client.future.util.PromoPageFlipper
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter

class MoviesCatalogFragment : VerticalGridFragment() {
    /**
     * Looked up on each access, so it works only while the fragment's view exists; the callbacks
     * below read it when they run instead of keeping one binding.
     */
    private val binding get() = requireViewBinding<FutureFragmentContainerBinding>()

    /**
     * Built once per fragment instance and reused when the view is recreated; clicks reach this
     * fragment through PromoClick.
     */
    private val promoPresenter by lazy {
        builder<ViewFuturePromoBinding, Promo>(R.layout.view_future_promo, onClick = PromoClick(this))
    }

    // Created on each access, so it captures the current view lifecycle owner.
    private val moviesRowPresenter get() =
        newPresenter(R.layout.future_row_presenter, RowBinder(viewLifecycleOwner))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val promosAdapter = ViewPagerAdapter(promoPresenter)
        val pageFlipper = PromoPageFlipper(binding.promosLayout.promos)
        binding.promosLayout.promos.adapter = promosAdapter
        // Read here, after the view exists, so the row binder observes with this view's lifecycle
        // owner and its observers are dropped when the view is destroyed.
        binding.content.adapter = rowsAdapter(moviesRowPresenter)

        // Empty with loading false hides the promo area, empty with loading true shows it, and a
        // non-empty list shows it in either case.
        val isPromosEmptyLiveData = viewModel.promos.map(PromosEmpty)
        (isPromosEmptyLiveData + viewModel.isPromosLoading).map(PromoVisibility)
            .observe(viewLifecycleOwner, Observer { binding.promosLayout.root.isVisible = it })

        // Each new promo list refills the pager, the indicator and the initial focus.
        viewModel.promos.observe(viewLifecycleOwner, Observer(PromosLoaded(this, pageFlipper, promosAdapter)))
    }

    // Combines the latest values of both sources once each of them has a value.
    private operator fun <T, R> LiveData<T>.plus(liveData: LiveData<R>): LiveData<Pair<T, R>> {
        val result = MediatorLiveData<Pair<T, R>>()
        // Either source firing builds a new pair from its fresh value and the other source's
        // current value.
        result.addSource(this, Observer(ZipWithLatest(result, this, liveData)))
        result.addSource(liveData, Observer(ZipWithLatestReversed(result, this)))
        return result
    }

    private class RowBinder(private val owner: LifecycleOwner) :
        (FutureRowPresenterBinding, LiveRow<VideoTitle>, ItemPresenter.ItemInfo) -> Unit {
        /**
         * Maps each row view binding to the LiveData it currently observes; weak keys let bindings
         * of discarded views drop out.
         */
        private val boundRows = WeakHashMap<FutureRowPresenterBinding, LiveData<*>>()

        override fun invoke(binding: FutureRowPresenterBinding, item: LiveRow<VideoTitle>, info: ItemPresenter.ItemInfo) {
            binding.title = item.title
            // Stops observing the row this binding showed before.
            boundRows.values.removeAll { it === item.items }
            boundRows.put(binding, item.items)?.removeObservers(owner)
            // Clears any observer this owner still has on the row's data, such as one added by a
            // different binding that showed the same row.
            item.items.removeObservers(owner)
            // Empties the list first so items from the previously bound row don't show until the
            // new data arrives.
            binding.adapter?.submit(null)
            item.items.observe(owner) { items -> binding.adapter?.submit(items) }
            // Restores the position that RowSelectionListener saved for this row.
            binding.row.selectedPosition = item.selectedPosition
            binding.row.onChildSelectedListener = RowSelectionListener(item)
            // Applies the title at once instead of waiting for the next frame.
            binding.executePendingBindings()
        }
    }

    // Remembers the selected position so the row restores it when it is bound again.
    private class RowSelectionListener(private val row: LiveRow<VideoTitle>) : OnChildSelectedListener {
        override fun onChildSelected(parent: ViewGroup?, view: View?, position: Int, id: Long) {
            row.selectedPosition = position
        }
    }

    private class ZipWithLatest<T, R>(private val result: MediatorLiveData<Pair<T, R>>, val thisPlus: LiveData<T>, val liveData: LiveData<R>) : (T) -> Unit {
        override fun invoke(value: T) {
            // A null on the other source counts as no value, so the non-local return leaves invoke
            // without emitting; the result is set only when the pair is built without an
            // exception.
            kotlin.runCatching { val latest = liveData.value ?: return; value to latest }.map(result::setValue)
        }
    }

    private class ZipWithLatestReversed<T, R>(private val result: MediatorLiveData<Pair<T, R>>, val thisPlus: LiveData<T>) : (R) -> Unit {
        override fun invoke(value: R) {
            // Mirrors ZipWithLatest for the second source, pairing its value with the first
            // source's current value.
            kotlin.runCatching { val latest = thisPlus.value ?: return; latest to value }.map(result::setValue)
        }
    }

    private object PromoVisibility : (Pair<Boolean, Boolean>) -> Boolean {
        override fun invoke(it: Pair<Boolean, Boolean>) = !it.first || it.second
    }

    private class PromosLoaded(
        private val fragment: MoviesCatalogFragment,
        private val pageFlipper: PromoPageFlipper,
        private val promosAdapter: ViewPagerAdapter
    ) : (List<Promo>) -> Unit {
        override fun invoke(promos: List<Promo>) {
            promosAdapter.submit(promos)
            fragment.binding.promosLayout.promosIndicator.count = promos.size
            // With zero or one promo the indicator is hidden but keeps its space, because
            // isInvisible does not collapse the view.
            fragment.binding.promosLayout.indicatorContainer.isInvisible = promos.size <= 1
            // Reports page 0 as selected to the flipper after each new list.
            pageFlipper.onPageSelected(0)
            (if (promos.isEmpty()) fragment.binding.content else fragment.binding.promosLayout.promos)
                .postDelayed(500, View::requestFocus)
        }
    }

    private object PromosEmpty : (List<Promo>) -> Boolean {
        override fun invoke(it: List<Promo>) = it.isEmpty()
    }

    private class PromoClick(private val fragment: MoviesCatalogFragment) :
        (ViewFuturePromoBinding, Promo, ItemPresenter.ItemInfo) -> Unit {
        override fun invoke(binding: ViewFuturePromoBinding, item: Promo, info: ItemPresenter.ItemInfo) {
            // Ignores the binding and info and passes only the promo to the fragment.
            fragment.handlePromoClick(item)
        }
    }
}
