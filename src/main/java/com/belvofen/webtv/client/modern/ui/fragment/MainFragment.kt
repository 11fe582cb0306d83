/*
 * Shows the TV home screen as a leanback browse screen. It fills a keyed row adapter from
 * MainViewModel LiveData: an error row, promos, a menu row, recommended channels, movies, TV
 * shows, radio stations and installed apps. Each row appears when its list becomes non-empty and
 * is removed when it empties. A side headers panel with a profile header above it lists search,
 * home and the model's menu entries. Clicks on headers, menu items, cards and promos all lead into
 * onItemClicked or the PromoClickHandler methods, which add a destination fragment or start an
 * activity. Subscription warnings from SubscriptionsChecker appear as a single modal, and a timer
 * scrolls the promo row while it is selected.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.HeadersSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowHeaderPresenter
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.SinglePresenterSelector
import androidx.leanback.widget.SparseArrayObjectAdapter
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.databinding.ViewProfileHeaderBinding
import com.belvofen.webtv.client.databinding.ViewSplashScreenBinding
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.PromoClickHandler
import com.belvofen.webtv.client.modern.model.MainViewModel
import com.belvofen.webtv.client.modern.model.data.ErrorRow
import com.belvofen.webtv.client.modern.presenter.ApplicationInfoPresenter
import com.belvofen.webtv.client.modern.presenter.ErrorPresenter
import com.belvofen.webtv.client.modern.presenter.IconHeaderItemPresenter
import com.belvofen.webtv.client.modern.presenter.MenuItemTypePresenter
import com.belvofen.webtv.client.modern.presenter.PromoPresenter
import com.belvofen.webtv.client.modern.presenter.RadioStationPresenter
import com.belvofen.webtv.client.modern.presenter.TvChannelPresenter
import com.belvofen.webtv.client.modern.presenter.TvShowCardPresenter
import com.belvofen.webtv.client.modern.presenter.VideoTitlePresenter
import com.belvofen.webtv.client.modern.presenter.selector.ListRowErrorPresenterSelector
import com.belvofen.webtv.client.modern.ui.activity.AboutActivity
import com.belvofen.webtv.client.modern.ui.activity.AppSettingsActivity
import com.belvofen.webtv.client.modern.ui.fragment.activation.ProductActivationFragment
import com.belvofen.webtv.client.modern.ui.fragment.radio.RadioCatalogFragment
import com.belvofen.webtv.client.modern.ui.fragment.radio.RadioStationPlaybackFragment
import com.belvofen.webtv.client.modern.ui.fragment.tv_shows.SeasonDetailsFragment
import com.belvofen.webtv.client.modern.ui.fragment.tv_shows.TvShowDetailsFragment
import com.belvofen.webtv.client.modern.ui.fragment.tv_shows.TvShowsCatalogFragment
import com.belvofen.webtv.client.modern.util.DefaultDiffCallback
import com.belvofen.webtv.client.modern.util.StatefullFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.future.ui.fragment.settings.InfoFragment
import com.belvofen.webtv.client.modern.util.diff.SimpleDiffCallback
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.util.toList
import com.belvofen.webtv.client.modern.util.ui.MultiStateBrowseFragment
import com.belvofen.webtv.client.simple.util.viewModel
import com.belvofen.webtv.client.modern.view.title.MainTitleView
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.system.SubscriptionsChecker
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackFragment
import com.belvofen.webtv.client.simple.util.Convert
import com.belvofen.webtv.client.simple.util.KeyEventListener
import com.belvofen.webtv.client.simple.util.getDrawableCompat
import com.belvofen.webtv.client.simple.util.toast
import com.kennyc.view.MultiStateView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.Closeable
import java.text.SimpleDateFormat

class MainFragment : MultiStateBrowseFragment(),
    ErrorPresenter.OnRetryListener,
    OnItemViewClickedListener,
    KeyEventListener,
    SubscriptionsChecker.Callback,
    HeadersSupportFragment.OnHeaderClickedListener,
    OnItemViewSelectedListener,
    HeadersSupportFragment.OnHeaderViewSelectedListener,
    StatefullFragment,
    PromoClickHandler {

    /**
     * Rows are stored under the *_INDEX keys from the companion object. SparseArrayObjectAdapter
     * keeps items in ascending key order, so rows always appear in that order, whatever order the
     * LiveData emits in.
     */
    private val adapter = SparseArrayObjectAdapter(ListRowErrorPresenterSelector(this))

    private val model by viewModel<MainViewModel>(true)
    /**
     * Backs the side headers panel. onViewCreated attaches it, and it holds only MenuRow items.
     */
    private val headersAdapter = ArrayObjectAdapter()

    private val promosPresenter = PromoPresenter()
    private val promosAdapter = ArrayObjectAdapter(promosPresenter)
    /**
     * This row has no header item. The menu row gets its header text set later by the promos
     * observer.
     */
    private val promosRow = ListRowErrorPresenterSelector.UnelevatedListRow(promosAdapter)
    private val menuAdapter = ArrayObjectAdapter(MenuItemTypePresenter())
    private val menuRow = ListRowErrorPresenterSelector.UnelevatedListRow(HeaderItem(""), menuAdapter)

    private val channelsAdapter = ArrayObjectAdapter(TvChannelPresenter())
    /**
     * Lazy because getString and resources need an attached fragment, which property initializers
     * run before. The first non-empty channel list builds it. The header reads "all channels" or
     * "recommended channels" depending on a boolean resource.
     */
    private val channelsRow by lazy {
        ListRowErrorPresenterSelector.UnelevatedListRow(
            HeaderItem(
                getString(if (resources.getBoolean(R.bool.replace_recommended_channels_with_all)) R.string.all_channels else R.string.recommended_tv_channels)
            ), channelsAdapter
        )
    }

    private val moviesAdapter = ArrayObjectAdapter(VideoTitlePresenter())
    private val moviesRow by lazy {
        ListRowErrorPresenterSelector.UnelevatedListRow(HeaderItem(getString(R.string.recommended_movies)), moviesAdapter)
    }

    private val tvShowsAdapter = ArrayObjectAdapter(TvShowCardPresenter())
    private val tvShowsRow by lazy {
        ListRowErrorPresenterSelector.UnelevatedListRow(HeaderItem(getString(R.string.recommended_tv_shows)), tvShowsAdapter)
    }

    private val radioStationsAdapter = ArrayObjectAdapter(RadioStationPresenter())
    private val radioStationsRow by lazy {
        ListRowErrorPresenterSelector.UnelevatedListRow(HeaderItem(getString(R.string.recommended_radio_stations)), radioStationsAdapter)
    }

    private val appsAdapter = ArrayObjectAdapter(ApplicationInfoPresenter())
    /**
     * Unlike the other content rows, this is a plain ListRow rather than an UnelevatedListRow.
     */
    private val appsRow by lazy { ListRow(HeaderItem(getString(R.string.apps)), appsAdapter) }

    override val maxLifecycleState: Lifecycle.State = Lifecycle.State.STARTED

    /**
     * Set in onCreate and not read anywhere else in this class. openTvCatalog fetches the
     * repository again instead.
     */
    private var preferencesRepository: PreferencesRepository? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showLoading()

        preferencesRepository = PreferencesRepository.getInstance(requireContext())
        // Headers start hidden. The menu key (onKeyDown) or a header transition opens them.
        headersState = BrowseSupportFragment.HEADERS_HIDDEN
        badgeDrawable = context?.getDrawableCompat(
            if (arrayOf("brandalpha", "brandbeta").contains("brandgamma")) R.drawable.ic_logo
            else R.drawable.ic_logo_branded_simple
        )
        setHeaderPresenterSelector(
            SinglePresenterSelector(
                IconHeaderItemPresenter(resources.getDimensionPixelSize(R.dimen.default_gap))
            )
        )

        // The menu row is placed before the adapter is attached, so it is present from the first
        // frame. All other rows are added only when their data arrives.
        adapter[MENU_INDEX] = menuRow
        setAdapter(adapter)

        // Loading swaps in the splash view. Content removes any error row. An error inserts an
        // ErrorRow at the top key, and the content view still shows, so rows already loaded stay
        // visible under it.
        model.state.observe(this) {
            when (it) {
                is MainViewModel.LoadingState -> showLoading()
                is MainViewModel.ContentState -> {
                    adapter.clear(ERROR_INDEX)
                    showContent()
                }
                is MainViewModel.ErrorState -> {
                    adapter[ERROR_INDEX] = ErrorRow(it.error)
                    showContent()
                }
            }
        }

        // Each content observer below follows the same pattern. It diffs the new list into the
        // row's own adapter, then adds or removes the row under its key. An empty list removes the
        // row instead of showing an empty one.
        model.apps.observe(this) {
            appsAdapter.setItems(it, DefaultDiffCallback)

            if (it.isEmpty()) {
                adapter.clear(APPS_INDEX)
            } else {
                adapter[APPS_INDEX] = appsRow
            }
        }

        model.channels.observe(this) {
            channelsAdapter.setItems(it, DefaultDiffCallback)

            if (it.isEmpty()) {
                adapter.clear(CHANNELS_INDEX)
            } else {
                adapter[CHANNELS_INDEX] = channelsRow
            }
        }

        model.menu.observe(this) {
            menuAdapter.setItems(it, DefaultDiffCallback)
            // Headers are always SEARCH and HOME followed by the model's menu entries. For
            // example, a menu of [TV_CHANNELS, MOVIES] gives four headers, with HOME at position
            // 1, which HeadersFragment.onTransitionStart selects.
            headersAdapter.setItems(
                (listOf(MenuItemType.SEARCH, MenuItemType.HOME)
                    .map { type -> MenuRow(requireContext(), type) } + it.map { type ->
                    MenuRow(requireContext(), type)
                }),
                SimpleDiffCallback
            )
        }

        model.movies.observe(this) {
            moviesAdapter.setItems(it, DefaultDiffCallback)

            if (it.isEmpty()) {
                adapter.clear(MOVIES_INDEX)
            } else {
                adapter[MOVIES_INDEX] = moviesRow
            }
        }

        model.promos.observe(this) {
            // The presenter receives the full promo list as well as the adapter, before the diff
            // is applied.
            promosPresenter.items = it
            promosAdapter.setItems(it, DefaultDiffCallback)

            if (it.isEmpty()) {
                adapter.clear(PROMOS_INDEX)
            } else {
                adapter[PROMOS_INDEX] = promosRow
            }

            // The menu row shows the app title as its header only when promos exist, and an empty
            // header otherwise. Replacing headerItem does not notify the adapter, so the row is
            // rebound explicitly. menuRow is set in onCreate, so indexOf finds it.
            menuRow.headerItem = HeaderItem(if (it.isEmpty()) "" else getString(R.string.app_tm))
            adapter.notifyItemRangeChanged(adapter.indexOf(menuRow), 1)
        }

        model.tvShows.observe(this) {
            tvShowsAdapter.setItems(it, DefaultDiffCallback)

            if (it.isEmpty()) {
                adapter.clear(TV_SHOWS_INDEX)
            } else {
                adapter[TV_SHOWS_INDEX] = tvShowsRow
            }
        }

        model.radioStations.observe(this) {
            radioStationsAdapter.setItems(it, DefaultDiffCallback)
            if (it.isEmpty()) {
                adapter.clear(RADIO_INDEX)
            } else {
                adapter[RADIO_INDEX] = radioStationsRow
            }
        }

        onItemViewClickedListener = this
        onItemViewSelectedListener = this
        // The search orb and the SEARCH menu entry both open SearchFragment.
        setOnSearchClickedListener { add(SearchFragment.create()) }

        // Registered here and removed in onDestroy, so subscription callbacks reach this fragment
        // only between those two calls.
        SubscriptionsChecker.addCallback(requireContext(), this)
    }

    override fun onItemSelected(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // Fires on every selection change. Selecting anything inside the promo row restarts the 10
        // s auto-scroll timer, and any selection outside it stops the timer.
        if (row == promosRow) promoSwitcher.start() else promoSwitcher.close()
    }

    override fun onHeaderSelected(viewHolder: RowHeaderPresenter.ViewHolder?, row: Row?) {}

    override fun onHeaderClicked(rowViewHolder: RowHeaderPresenter.ViewHolder?, row: Row?) {
        // Every header in headersAdapter is a MenuRow, so the cast holds for this panel.
        row as MenuRow
        // Headers close first. After 800 ms the click is handled as if the menu item itself had
        // been clicked. If the view is gone by then, the post is not made and nothing opens.
        startHeadersTransition(false)
        view?.postDelayed({
            onItemClicked(null, row.menu, null, row)
        }, 800)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The headers fragment is replaced with HeadersFragment through
        // onCreateHeadersSupportFragment, and it receives the menu adapter rather than the rows
        // adapter.
        headersSupportFragment.adapter = headersAdapter
        headersSupportFragment.setOnHeaderViewSelectedListener(this)
        headersSupportFragment.setOnHeaderClickedListener(this)
    }

    /**
     * Every call returns a new wrapper that applies AppTheme_Main over the host context.
     * requireContext and the context property in this class go through this override.
     */
    override fun getContext(): Context =
        ContextThemeWrapper(super.getContext(), R.style.AppTheme_Main)

    /** Open headers by pressing the menu button */
    override fun onKeyDown(code: Int): Boolean {
        // The key is consumed only when it opens the headers. While they are already showing,
        // false lets the key pass on.
        if (code == KeyEvent.KEYCODE_MENU && !isShowingHeaders) {
            startHeadersTransition(true)
            return true
        }
        return false
    }

    override fun onMultiStateViewCreated(multiStateView: MultiStateView) {
        // Animation is off while the initial LOADING state is set, so the splash appears at once.
        // It is then turned back on for later state changes.
        multiStateView.animateLayoutChanges = false
        multiStateView.viewState = MultiStateView.ViewState.LOADING
        multiStateView.animateLayoutChanges = true
    }

    /**
     * Holds the subscription modal currently shown. Each new modal closes the previous one first,
     * so at most one is open, and onDestroy closes it.
     */
    private var dialog: Closeable? = null


    override fun onNoActiveSubscriptions(voucherEnabled: Boolean) {
        // Returns silently if the fragment has no context.
        val context = context ?: return
        dialog?.close()
        val builder = Modal.Builder(context)
            .setColorRes(R.color.color_error)
            .setTitle(context.getString(R.string.no_active_subscriptions))
            .setMessage(context.getString(R.string.no_active_subscriptions_message))

        // Without vouchers the modal offers only Cancel.
        if (voucherEnabled) {
            builder.setPositiveButton(R.string.add_subscription) {
                add(ProductActivationFragment())
            }
        }

        dialog = builder.setNegativeButton(R.string.cancel).show()
    }

    override fun onSubscriptionExpireSoon(subscription: Subscription, voucherEnabled: Boolean) {
        val context = context ?: return
        // Falls back to an empty name when the subscription has no products. The expiry is
        // formatted with the default locale's date-time style.
        val productName = subscription.products.firstOrNull()?.title ?: ""
        val expirationDate = SimpleDateFormat.getDateTimeInstance().format(subscription.expires)
        val message =
            context.getString(R.string.subscription_x_will_expire_on_x, productName, expirationDate)
        val showSubscriptions = context.resources.getBoolean(R.bool.ui_display_subscriptions)

        dialog?.close()
        val builder =
            Modal.Builder(context)
                .setColorRes(R.color.color_error)
                .setTitle(context.getString(R.string.your_subscriptions_will_expire_soon))
                .setMessage(message)
        // Three cases. With vouchers and the subscriptions resource on, the positive button opens
        // ProductActivationFragment. With vouchers only, it opens AccountDetailsFragment. With no
        // vouchers, only Cancel is offered.
        if (showSubscriptions && voucherEnabled) {
            builder.setPositiveButton(R.string.open_subscriptions) {
                add(ProductActivationFragment())
            }
        } else if (voucherEnabled) {
            builder.setPositiveButton(R.string.add_subscription) {
                add(AccountDetailsFragment())
            }
        }
        dialog = builder.setNegativeButton(R.string.cancel).show()
    }

    /**
     * Headers panel with a profile header pinned above the header list, and custom focus wiring
     * between the two.
     */
    class HeadersFragment : HeadersSupportFragment() {
        private val customerRepository by lazy {
            CustomerRepository.getInstance(requireContext())
        }
        private var profileDisposable: Disposable? = null

        /**
         * Intentionally ignores selection requests coming from the browse fragment.
         * onTransitionStart sets the grid position directly instead.
         */
        override fun setSelectedPosition(position: Int, smooth: Boolean) {}

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // The root returned by the superclass is cast to ViewGroup and receives RelativeLayout
            // params below, so it must be a RelativeLayout.
            val browseRoot = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup
            val headerBinding: ViewProfileHeaderBinding = ViewProfileHeaderBinding.inflate(
                inflater, browseRoot, false
            )

            // With profiles disabled, the header's children become invisible rather than gone, so
            // the header still takes its height and cannot take focus.
            val isSingleProfile = !resources.getBoolean(R.bool.profiles_enabled)
            headerBinding.root.children.forEach {
                it.isInvisible = isSingleProfile
            }

            headerBinding.root.isFocusable = !isSingleProfile
            headerBinding.root.isFocusableInTouchMode = !isSingleProfile

            browseRoot.addView(
                headerBinding.root, RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                }
            )

            // Height 0 with BELOW header and ALIGN_PARENT_BOTTOM makes the grid fill exactly the
            // space under the profile header. This needs the header root to have an id.
            val fixBrowseHeightLayoutParams =
                verticalGridView.layoutParams as RelativeLayout.LayoutParams
            fixBrowseHeightLayoutParams.height = 0
            fixBrowseHeightLayoutParams.addRule(RelativeLayout.BELOW, headerBinding.root.id)
            fixBrowseHeightLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            verticalGridView.layoutParams = fixBrowseHeightLayoutParams

            headerBinding.root.nextFocusDownId = verticalGridView.id
            verticalGridView.nextFocusUpId = headerBinding.root.id
            // FOCUS_SCROLL_ITEM scrolls so the focused item stays in view. Bottom padding with
            // clipToPadding off lets the last entries scroll above the screen edge.
            verticalGridView.focusScrollStrategy = BaseGridView.FOCUS_SCROLL_ITEM
            verticalGridView.setPaddingRelative(
                headerBinding.root.paddingStart,
                Convert.toPx(16f),
                0,
                Convert.toPx(50f)
            )
            verticalGridView.verticalSpacing = 0
            verticalGridView.clipToPadding = false

            // DPAD_DOWN on the profile header moves focus into the list, and the key is consumed
            // when focus moves. All other keys fall through.
            headerBinding.root.setOnKeyListener { _, keyCode, keyEvent ->
                if (keyEvent.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    verticalGridView.requestFocus()
                } else {
                    false
                }
            }

            headerBinding.root.setOnClickListener {
                // Opens the profiles navigation graph on the activity, not inside this fragment.
                requireActivity().add(NavHostFragment.create(R.navigation.nav_profiles))
            }
            // Mirrors focus into the selected state of the avatar circle, name and switch label,
            // so their selectors highlight together.
            headerBinding.root.onFocusChangeListener = View.OnFocusChangeListener { _, isFocused ->
                headerBinding.avatarCircle.isSelected = isFocused
                headerBinding.name.isSelected = isFocused
                headerBinding.switchProfiles.isSelected = isFocused
            }

            // DPAD_UP on the first header moves focus up to the profile header. On any other
            // position the grid handles the key.
            verticalGridView.setOnKeyInterceptListener {
                if (it.action == KeyEvent.ACTION_DOWN && it.keyCode == KeyEvent.KEYCODE_DPAD_UP && verticalGridView.selectedPosition == 0) {
                    headerBinding.root.requestFocus()
                } else {
                    false
                }
            }

            // onCreateView can run more than once per fragment, so any earlier subscription is
            // disposed before a new one is made.
            profileDisposable?.dispose()
            profileDisposable = customerRepository.currentProfile
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The profile is read through it.value and may be null, in which case the
                    // avatar gets the default user drawable.
                    headerBinding.avatar.loadUrl(it.value?.iconUrl, R.drawable.ic_user_avatar)
                    headerBinding.name.text = it.value?.name
                }
            return browseRoot
        }

        override fun onDestroyView() {
            super.onDestroyView()
            // Paired with the subscription in onCreateView. It stops updates to views that no
            // longer exist.
            profileDisposable?.dispose()
            profileDisposable = null
        }

        override fun onTransitionStart() {
            super.onTransitionStart()

            val context = context ?: return
            val browseFragment = parentFragment as? BrowseSupportFragment ?: return

            // If the badge is missing, the whole animation is skipped. The search orb is optional
            // and handled with safe calls.
            val badge = browseFragment.titleView.findViewById<View>(R.id.browse_badge) ?: return
            val search =
                browseFragment.titleView.findViewById<View?>(R.id.browse_orb) //possibly null

            val showingHeaders = browseFragment.isShowingHeaders
            val searchSize =
                context.resources.getDimensionPixelSize(R.dimen.lb_search_orb_size)
            val padding = context.resources
                .getDimensionPixelSize(R.dimen.lb_browse_padding_start)
            // When headers open, the badge slides right by the headers width minus orb size and
            // start padding. For example, 270, 52 and 48 px give a 170 px shift. When headers
            // close it returns to 0.
            val translationX =
                if (showingHeaders) context.resources.getDimensionPixelSize(
                    R.dimen.lb_browse_headers_width
                ) - searchSize - padding
                else 0
            // Opening waits 1.5 times the leanback headers transition delay (a 200 ms delay gives
            // 300 ms). Closing starts at once.
            val animationDelay =
                if (showingHeaders) (context.resources.getInteger(R.integer.lb_browse_headers_transition_delay) * 1.5).toLong() else 0L
            badge.animate()
                .translationX(translationX.toFloat())
                .setStartDelay(animationDelay)
            // animate() returns the same animator for this view, so the translation, delay and
            // this duration all start together.
            badge.animate()
                .setDuration(
                    context.resources
                        .getInteger(R.integer.lb_browse_headers_transition_duration)
                        .toLong()
                )
                .start()

            search?.animate()
                ?.alpha(if (showingHeaders) 0f else 1f)
                ?.start()
            // The orb fades out and cannot take focus while headers show, so focus cannot land on
            // a hidden orb.
            search?.isFocusable = !showingHeaders

            /* select the home entry when the headers open */
            if (showingHeaders) {
                // Position 1 is HOME, because headersAdapter always starts with SEARCH and HOME.
                // This bypasses the no-op setSelectedPosition override.
                verticalGridView.setSelectedPosition(1)
            }
        }
    }

    override fun onCreateHeadersSupportFragment(): HeadersSupportFragment = HeadersFragment()

    /**
     * When the TV catalog preference is off, the first channel plays directly. If the model has no
     * first channel, the return inside the argument exits before add, so nothing opens. When the
     * preference is on, a boolean resource picks the detailed or the short catalog.
     */
    override fun openTvCatalog() {
        add(
            if (!PreferencesRepository.getInstance(requireContext()).getShowTvCatalog()) TvChannelPlaybackFragment.create(
                model.firstChannel?.id ?: return
            ) else if (resources.getBoolean(R.bool.skip_short_tv_catalog)) TvChannelsDetailedCatalogFragment.create()
            else TvChannelsCatalogFragment.create()
        )
    }

    override fun onItemClicked(
        itemViewHolder: Presenter.ViewHolder?,
        item: Any?,
        rowViewHolder: RowPresenter.ViewHolder?,
        row: Row?
    ) {
        // Headers close on every click, including clicks forwarded from onHeaderClicked.
        startHeadersTransition(false)

        // Menu entries are compared by identity; any other item is dispatched by its type. HOME
        // only moves focus back to the rows content.
        if (item === MenuItemType.HOME) {
            mainFragment?.view?.requestFocus()
        } else if (item === MenuItemType.SEARCH) {
            add(SearchFragment.create())
        } else if (item === MenuItemType.TV_CHANNELS) {
            openTvCatalog()
        } else if (item === MenuItemType.MOVIES) {
            add(MoviesCatalogFragment())
        } else if (item === MenuItemType.TV_SHOWS) {
            add(TvShowsCatalogFragment())
        } else if (item === MenuItemType.SUPPORT) {
            add(SupportFragment())
        } else if (item === MenuItemType.FAVORITES) {
            add(FavoritesFragment())
        } else if (item === MenuItemType.ABOUT) {
            AboutActivity.start(context ?: return)
        } else if (item === MenuItemType.ACCOUNT) {
            add(AccountDetailsFragment())
        } else if (item === MenuItemType.MANAGE_ACCOUNT) {
            add(ManageAccountFragment())
        } else if (item === MenuItemType.SETTINGS) {
            AppSettingsActivity.start(context ?: return)
        } else if (item === MenuItemType.BRAND_TV) {
            // Opens playback for one fixed channel id, whatever the model holds.
            add(TvChannelPlaybackFragment.create("5c752c0f97373700010f26e1"))
        } else if (item === MenuItemType.BRAND_INFO) {
            add(BrandInfoFragment())
        } else if (item === MenuItemType.INFO) {
            add(InfoFragment())
        } else if (item === MenuItemType.RADIO) {
            add(RadioCatalogFragment())
        } else if (item === MenuItemType.EPG) {
            // EPG opens the first channel's playback with the guide shown. With no first channel
            // it returns without opening anything.
            add(
                model.firstChannel?.id?.let { TvChannelPlaybackFragment.create(it, showEpg = true) }
                    ?: return
            )
        } else if (item === MenuItemType.RECORDINGS) {
            add(RecordingsCatalogFragment())
        } else if (item is Promo) {
            handlePromoClick(item)
        } else if (item is TvShow) {
            add(TvShowDetailsFragment.create(item.id))
        } else if (item is VideoTitle) {
            add(MovieDetailsFragment.create(item.id))
        } else if (item is ApplicationInfo) {
            startApp(item)
        } else if (item is TvChannel) {
            // The row header name becomes the list title. The ids of every TvChannel in the same
            // row are passed, with other item types skipped. Rows that are not ListRows give no
            // title and an empty list.
            val categoryId = if (row is ListRow) row.headerItem?.name else null
            val channels = if (row is ListRow) {
                row.adapter?.toList()?.mapNotNull { (it as? TvChannel)?.id } ?: emptyList()
            } else {
                emptyList()
            }
            add(TvChannelPlaybackFragment.create(item.id, null, currentListTitle = categoryId, currentListIds = channels))
        } else if (item is RadioChannel) {
            // Same handling for radio: header name plus the ids of every RadioChannel in the
            // clicked row.
            val categoryId = if (row is ListRow) row.headerItem?.name else null
            val channels = if (row is ListRow) {
                row.adapter?.toList()?.mapNotNull { (it as? RadioChannel)?.id } ?: emptyList()
            } else {
                emptyList()
            }
            add(RadioStationPlaybackFragment.create(item.id, null, categoryId, channels))
        }
    }

    private fun startApp(app: ApplicationInfo) {
        // Does nothing without a context or when the package has no launch intent. NEW_TASK starts
        // the app in its own task, and any failure from startActivity becomes a toast.
        context?.packageManager?.let { pm ->
            val intent = FutureUtils.supportGetLaunchIntentForPackage(pm, app.packageName) ?: return
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                startActivity(intent)
            } catch (e: Throwable) {
                context?.toast(R.string.can_not_open_application)
            }
        }
    }

    override fun onInflateTitleView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val titleView = inflater.inflate(R.layout.view_main_title, parent, false)
        // The layout must contain browse_title_group, or !! throws. The ticker observer is tied to
        // the view lifecycle, so it stops when the title view is destroyed.
        val mainTitle = titleView.findViewById<MainTitleView>(R.id.browse_title_group)!!
        model.tickerText.observe(viewLifecycleOwner) {
            mainTitle.setTickerText(it)
        }
        return titleView
    }

    override fun onRetry(error: Throwable) {
        // The error itself is ignored. Refreshing lets the state observer move through loading to
        // content or error again.
        model.refresh()
    }

    // Promos

    /** Scrolls the promo row back and forth while it is selected */
    private inner class PromoSwitcher : Runnable, Closeable {
        /**
         * Posts to the main looper, so run touches the grid views on the UI thread.
         */
        private val handler = Handler(Looper.getMainLooper())
        private var increase: Boolean = true

        override fun run() {
            // Reposts itself before any early return. While started, it keeps ticking every 10 s
            // even when the promo row is absent or too short, until close is called.
            handler.postDelayed(this, PROMO_SWITCHING_TIMEOUT)
            val promoIndex = adapter.indexOf(promosRow).takeUnless { it < 0 } ?: return
            val itemVH =
                rowsSupportFragment?.findRowViewHolderByPosition(promoIndex) as? ListRowPresenter.ViewHolder
                    ?: return
            val itemCount = itemVH.gridView.adapter?.itemCount ?: 0
            // Rows with 0 or 1 promo are not scrolled.
            if (itemCount < 2) return
            // Ping-pong between the ends. With 3 promos, selection goes 0→1→2→1→0→1: direction
            // flips to backward at the last item and forward at the first.
            if (itemVH.gridView.selectedPosition == itemCount - 1) increase = false
            else if (itemVH.gridView.selectedPosition == 0) increase = true

            if (increase) itemVH.gridView.setSelectedPositionSmooth(itemVH.gridView.selectedPosition + 1)
            else itemVH.gridView.setSelectedPositionSmooth(itemVH.gridView.selectedPosition - 1)
        }

        fun start() {
            // Removing first keeps at most one pending run. Without it, repeated selections would
            // stack timers and scroll faster.
            handler.removeCallbacks(this)
            handler.postDelayed(this, PROMO_SWITCHING_TIMEOUT)
        }

        override fun close() {
            handler.removeCallbacks(this)
        }
    }

    /**
     * Declared after the inner class but still set when the fragment is constructed, before any
     * selection callback can use it.
     */
    private val promoSwitcher = PromoSwitcher()
    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer, unregisters the callback added in onCreate and closes any open
        // subscription modal.
        promoSwitcher.close()
        SubscriptionsChecker.removeCallback(this)
        dialog?.close()
    }

    override fun onCreateLoadingView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ViewSplashScreenBinding.inflate(
            inflater, container, false
        )
        // The splash shows a welcome text built around the app title.
        binding.title.text = getString(R.string.welcome_to_placeholder, getString(R.string.app_tm))
        return binding.root
    }

    /**
     * Header row that carries the MenuItemType to dispatch. Its header item is built from the
     * type's icon and title resources.
     */
    class MenuRow(context: Context, val menu: MenuItemType) :
        Row(
            IconHeaderItemPresenter.IconHeaderItem(
                context,
                menu.iconResId,
                menu.titleResId
            )
        )

    companion object {
        /**
         * The keys order rows top to bottom in the sparse adapter: the error row first, apps last.
         */
        const val ERROR_INDEX = 0
        const val PROMOS_INDEX = 1
        const val MENU_INDEX = 2
        const val CHANNELS_INDEX = 3
        const val MOVIES_INDEX = 4
        const val TV_SHOWS_INDEX = 5
        const val RADIO_INDEX = 6
        const val APPS_INDEX = 7
        /**
         * Promo auto-scroll interval in milliseconds, which is 10 s.
         */
        private const val PROMO_SWITCHING_TIMEOUT = 10000L
    }

    /**
     * PromoClickHandler destinations follow. Each adds the matching fragment or starts an
     * activity, mostly matching the onItemClicked branches.
     */
    override fun openTvChannel(channelId: String) {
        add(TvChannelPlaybackFragment.create(channelId))
    }

    override fun openTvShow(tvShowId: String) {
        add(TvShowDetailsFragment.create(tvShowId))
    }

    override fun openTvShowCatalog() {
        add(TvShowsCatalogFragment())
    }

    override fun openTvShowSeason(tvShowId: String, seasonId: String) {
        add(SeasonDetailsFragment.create(tvShowId, seasonId))
    }

    override fun openTvShowEpisode(tvShowId: String, seasonId: String, episodeId: String) {
        add(EpisodePlaybackFragment.create(episodeId, seasonId, tvShowId))
    }

    override fun openMoviesCatalog() {
        add(MoviesCatalogFragment())
    }

    override fun openMovie(movieId: String) {
        // Unlike a VideoTitle card click, which opens MovieDetailsFragment, a promo's movie link
        // goes straight to playback.
        add(MoviePlaybackFragment.create(movieId))
    }

    override fun openAbout() {
        // Returns without starting the activity if there is no context.
        AboutActivity.start(context ?: return)
    }

    override fun openAccountDetails() {
        add(AccountDetailsFragment())
    }

    override fun openMyList() {
        add(FavoritesFragment())
    }

    override fun openSettings() {
        AppSettingsActivity.start(context ?: return)
    }

    override fun openSupport() {
        add(SupportFragment())
    }
}
