/*
 * Shows a Leanback browse screen of movies grouped by category, genre, language or country, with
 * the kind picked by an integer argument. onCreate registers a fragment factory for MoviesRow,
 * tells the view model which kind to group by, then subscribes to its state stream. Each content
 * state becomes one PageRow per group. When a row is chosen, the browse fragment asks the factory
 * for a six-column grid of that group's titles. The subscription is kept in a CompositeDisposable
 * that is cleared in onDestroy.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.VerticalGridSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.PageRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.VerticalGridPresenter
import androidx.lifecycle.ViewModelProviders
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.modern.model.MovieCatalogFilterViewModel
import com.belvofen.webtv.client.modern.presenter.VideoTitlePresenter
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.modern.util.ui.MultiStateBrowseFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class MovieCatalogFilterFragment : MultiStateBrowseFragment() {
    /**
     * VM
     */
    private val model: MovieCatalogFilterViewModel by lazy {
        ViewModelProviders.of(this).get(MovieCatalogFilterViewModel::class.java)
    }

    private val adapter = ArrayObjectAdapter(ListRowPresenter(FocusHighlight.ZOOM_FACTOR_SMALL))
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showLoading()

        // factory is declared further down, but property initializers run during construction, so
        // it is already set when onCreate runs.
        mainFragmentRegistry.registerFragment(MoviesRow::class.java, factory)

        setOnSearchClickedListener {
            add(SearchFragment.create(SearchFragment.FIND_MOVIES))
        }

        setAdapter(adapter)

        val selectedItem = arguments?.getString(EXTRA_ID)
        // getInt falls back to 0 when the key is absent, so a bundle without a type filters by
        // Category. With no arguments at all the value is null and the else branch throws. For
        // example, 2 selects Language.
        model.setFilterBy(when (arguments?.getInt(EXTRA_TYPE, 0)) {
            TYPE_CATEGORY -> Category::class
            TYPE_GENRE -> Genre::class
            TYPE_LANGUAGE -> Language::class
            TYPE_COUNTRY -> Country::class
            else -> throw IllegalArgumentException("Unknown type: ${arguments?.getInt(EXTRA_TYPE)}")
        })

        // Every emitted state replaces what the screen shows, so a later loading or error state
        // hides content shown earlier.
        model.state.subscribe { state ->
            when (state) {
                is MovieCatalogFilterViewModel.ErrorState -> showError(state.error)
                is MovieCatalogFilterViewModel.LoadingState -> showLoading()
                is MovieCatalogFilterViewModel.ContentState -> {
                    showContent()
                    // Groups of any other type get a null header and are dropped by mapNotNull, so
                    // they get no row.
                    adapter.setItems(state.content.mapNotNull { (group, movies) ->
                        val header = when (group) {
                            is Category -> HeaderItem(group.title)
                            is Genre -> HeaderItem(group.title)
                            is Language -> HeaderItem(group.name)
                            is Country -> HeaderItem(group.commonName)
                            else -> null
                        }
                        header?.let { MoviesRow(it, movies) }
                    }, null)
                    // This searches state.content for the group whose id equals the id argument.
                    // When nothing matches, the index is -1 and the current selection is left
                    // alone.
                    val index = state.content.indexOfFirst { (group, _) -> group.id == selectedItem }
                    if (index >= 0) {
                        setSelectedPosition(index, false)
                    }
                }
            }
        }.apply(disposables::plusAssign)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Disposing the subscription here stops later view model states from reaching a destroyed
        // fragment.
        disposables.clear()
    }

    private val factory = object : BrowseSupportFragment.FragmentFactory<Fragment>() {
        override fun createFragment(rowObj: Any?): Fragment {
            // The factory is registered only for MoviesRow, so the rows handed to it are expected
            // to be of that class.
            val row = rowObj as MoviesRow
            val fragment = VerticalMoviesGridFragment.create(row.movies)
            // The grid is titled with the header text of its row, such as a genre title or a
            // country's common name.
            fragment.setTitle(row.headerItem.name)
            return fragment
        }
    }

    class MoviesRow(headerItem: HeaderItem?, val movies: List<VideoTitle>) : PageRow(headerItem)

    class VerticalMoviesGridFragment : VerticalGridSupportFragment(),
        BrowseSupportFragment.MainFragmentAdapterProvider,
        OnItemViewClickedListener {

        companion object {
            /**
             * Items are put on the adapter before the fragment is created. This works because the
             * adapter property is built in the constructor and attached later in onCreate.
             */
            fun create(movies: List<VideoTitle>): VerticalMoviesGridFragment {
                val fragment = VerticalMoviesGridFragment()
                fragment.adapter.setItems(movies, null)
                return fragment
            }
        }

        private val adapter = ArrayObjectAdapter(VideoTitlePresenter())

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            val gridPresenter = VerticalGridPresenter()
            // Titles are laid out six per grid line.
            gridPresenter.numberOfColumns = 6
            setGridPresenter(gridPresenter)
            onItemViewClickedListener = this
            setAdapter(adapter)
        }

        override fun onItemClicked(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
        ) {
            // Clicks on anything other than a VideoTitle are ignored.
            if (item is VideoTitle) {
                add(MovieDetailsFragment.create(item.id))
            }
        }

        private var mainFragmentAdapter: BrowseSupportFragment.MainFragmentAdapter<*>? = null

        override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<*> {
            // The adapter is built on first request and the same instance is returned on every
            // later call.
            if (mainFragmentAdapter == null) {
                mainFragmentAdapter = BrowseSupportFragment.MainFragmentAdapter(this)
            }

            return mainFragmentAdapter!!
        }
    }

    companion object {
        const val TYPE_CATEGORY = 0
        const val TYPE_GENRE = 1
        const val TYPE_LANGUAGE = 2
        const val TYPE_COUNTRY = 3

        const val EXTRA_TYPE = "item_type"
        const val EXTRA_ID = "item_id"

        /**
         * type should be one of the TYPE_ constants, otherwise onCreate throws. id is compared
         * with group ids to preselect a row.
         */
        fun create(type: Int, id: String): MovieCatalogFilterFragment {
            val fragment = MovieCatalogFilterFragment()
            fragment.arguments = bundleOf(
                EXTRA_TYPE to type,
                EXTRA_ID to id
            )

            return fragment
        }
    }
}
