/*
 * Hosts the app's home screen by binding the view model's live data (profile icon, network type,
 * loading state, subscription warning, menu items and promos) onto the main layout, and pushes
 * catalog, playback and settings screens through the imported add and replace helpers.
 * Subscription warnings come in through SubscriptionsChecker callbacks, which are registered in
 * onResume and removed in onPause, and are shown one at a time as a Modal held in modal. The promo
 * pager is driven by a PromoPageFlipper that lives only between resume and pause. A fragment
 * passed to open before this one is attached waits in startFragment until onCreate. After each
 * resume a runnable keeps polling until the first menu item exists and then focuses it.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.databinding.FragmentMainBinding
import com.belvofen.webtv.client.future.util.PromoClickHandler
import com.belvofen.webtv.client.future.util.PromoPageFlipper
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.system.SubscriptionsChecker
import com.belvofen.webtv.client.simple.model.MainViewModel
import com.belvofen.webtv.client.simple.model.data.MenuItemType
import com.belvofen.webtv.client.simple.presenter.ErrorPresenter
import com.belvofen.webtv.client.simple.presenter.MenuItemTypePresenter
import com.belvofen.webtv.client.simple.presenter.PromoPresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.apps.ApplicationsCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.radio.catalog.RadioCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.ProductActivationFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.SettingsFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.catalog.TvCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.TvPlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.MoviesCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows.SeasonDetailsFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows.TvShowDetailsFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows.TvShowsCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.EpisodePlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.MoviePlaybackFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.hideKeyboard
import com.belvofen.webtv.client.simple.util.init
import com.belvofen.webtv.client.simple.util.KeyEventListener
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.replace
import com.kennyc.view.MultiStateView
import com.rd.PageIndicatorView
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.Closeable
import java.text.SimpleDateFormat

/**
 * One instance acts as the subscription checker's callback, as a page change listener for the
 * promo pager, and as the promo click handler whose open* overrides below push the matching
 * screen.
 */
class MainFragment
    : ViewBindingFragment<FragmentMainBinding>(),
    SubscriptionsChecker.Callback,
    ViewPager.OnPageChangeListener,
    PromoClickHandler,
    KeyEventListener {

    // The keyboard is hidden first. Then any fragment that open deferred is added, and the field
    // is cleared so that fragment is added only once.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.hideKeyboard()
        startFragment?.let {
            add(it)
            startFragment = null
        }
    }

    // Holds at most one pending fragment, so a second open call before attachment replaces the
    // first one.
    private var startFragment: Fragment? = null

    // When attached, the fragment is added right away. Otherwise it is kept for onCreate. For
    // example, open(SettingsFragment()) called before the transaction that adds this fragment
    // shows settings as soon as onCreate runs.
    fun open(fragment: Fragment) {
        if (isAdded) {
            add(fragment)
        } else {
            startFragment = fragment
        }
    }

    // The dialog currently on screen. Each warning closes the previous one before showing its own,
    // so at most one is visible, and onDestroy closes whatever remains.
    private var modal: Closeable? = null

    // Returns without showing anything when detached. The add-subscription button appears only
    // when vouchers are enabled, while Cancel is always present.
    override fun onNoActiveSubscriptions(voucherEnabled: Boolean) {
        val context = context ?: return
        modal?.close()
        val builder = Modal.Builder(context)
            .setColorRes(R.color.color_error)
            .setTitle(context.getString(R.string.no_active_subscriptions))
            .setMessage(context.getString(R.string.no_active_subscriptions_message))
        if (voucherEnabled) {
            builder.setPositiveButton(R.string.add_subscription) {
                add(ProductActivationFragment())
            }
        }
        modal = builder
            .setNegativeButton(R.string.cancel)
            .show()
    }

    // The product name is the first product's title, or an empty string when the list is empty or
    // the title is null. The expiry uses the default locale's date-time format.
    override fun onSubscriptionExpireSoon(subscription: Subscription, voucherEnabled: Boolean) {
        val context = context ?: return
        val product = subscription.products.firstOrNull()?.title.orEmpty()
        val message = context.getString(
            R.string.subscription_x_will_expire_on_x,
            product,
            SimpleDateFormat.getDateTimeInstance().format(subscription.expires)
        )
        val displaySubscriptions = context.resources.getBoolean(R.bool.ui_display_subscriptions)
        modal?.close()
        val builder = Modal.Builder(context)
            .setColorRes(R.color.color_error)
            .setTitle(context.getString(R.string.your_subscriptions_will_expire_soon))
            .setMessage(message)
        // The positive button is chosen as follows: with both flags true it opens the
        // subscriptions settings page; with only voucherEnabled true it opens product activation;
        // otherwise the dialog has only Cancel. For example, displaySubscriptions=false and
        // voucherEnabled=true gives the activation button.
        if (displaySubscriptions && voucherEnabled) {
            builder.setPositiveButton(R.string.open_subscriptions) { add(SettingsFragment.create(SettingsFragment.Category.SUBSCRIPTIONS)) }
        } else if (voucherEnabled) {
            builder.setPositiveButton(R.string.add_subscription) { add(ProductActivationFragment()) }
        }
        modal = builder
            .setNegativeButton(R.string.cancel)
            .show()
    }

    private val model: MainViewModel by viewModel()
    private val disposables = CompositeDisposable()
    // Bound to the main looper so the focus runnable runs on the UI thread. onDestroy drops all of
    // its pending posts.
    private val handler = Handler(Looper.getMainLooper())
    private val runnable = FocusOnFirstItemRunnable()
    // Non-null only between onResume and onPause. Each resume creates a new one.
    private var flipper: PromoPageFlipper? = null

    // Removing the handler's callbacks stops the focus polling, which would otherwise repost
    // itself every 100 ms after this fragment is gone.
    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        handler.removeCallbacksAndMessages(null)
        modal?.close()
    }

    // Wires every view once per binding. Observers use viewLifecycleOwner, so they detach when the
    // view is destroyed rather than when the fragment is.
    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FragmentMainBinding = super.onCreateViewBinding(inflater, container, savedInstanceState).apply {
        accountDetails.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            accountDetailsForeground.isSelected = hasFocus
        }
        // The account button's visibility is fixed by a resource flag and does not change with the
        // profile observer.
        accountDetails.isVisible = resources.getBoolean(R.bool.profiles_enabled)
        model.currentProfile.observe(viewLifecycleOwner) { profile ->
            accountDetails.loadUrl(
                profile?.iconUrl,
                R.drawable.ic_user_circle
            )
        }
        activate.setOnClickListener { add(ProductActivationFragment()) }
        loadingView.getView(MultiStateView.ViewState.LOADING)
            ?.findViewById<TextView>(R.id.title)
            ?.text = getString(R.string.welcome_to_placeholder, getString(R.string.app_name))
        // init returns the manager that the menu observer below feeds with items. Menu clicks are
        // routed to openMenu.
        val manager = menu.init(MenuItemTypePresenter(::openMenu))
        val promosPresenter = PromoPresenter(::handlePromoClick)
        val errorPresenter = ErrorPresenter(model::onRefresh)
        // This fragment's page callbacks are no-ops, so this registration has no visible effect.
        promos.addOnPageChangeListener(this@MainFragment)
        val adapter = ViewPagerAdapter(context = requireContext(), promosPresenter, errorPresenter)
        promos.adapter = adapter
        // VPN and any unlisted value fall through to the Wi-Fi icon.
        model.connectionType.observe(viewLifecycleOwner) { type ->
            networkSettings.setImageResource(
                when (type) {
                    DeviceRepository.NetworkType.ETHERNET -> R.drawable.ic_ethernet
                    DeviceRepository.NetworkType.BLUETOOTH -> R.drawable.ic_bluetooth
                    DeviceRepository.NetworkType.NONE -> R.drawable.no_connection
                    else -> R.drawable.ic_wifi
                }
            )
        }
        // A null state is shown as loading.
        model.state.observe(viewLifecycleOwner) { state ->
            loadingView.viewState = state?.viewState ?: MultiStateView.ViewState.LOADING
        }
        // When the warning card appears, focus moves to its activate button.
        model.shouldShowNoSubscriptionsWarning.observe(viewLifecycleOwner) { should ->
            noSubscriptionsCard.isVisible = should
            if (should) {
                activate.postRequestFocus()
            }
        }
        model.menu.observe(viewLifecycleOwner) { menu ->
            manager.setItems(menu)
            // Pressing down from the top buttons goes to the menu, or to the promos when the menu
            // is empty. For example, an empty list makes settings lead down to the promo pager.
            val id = if (menu.isEmpty()) promos.id else this@apply.menu.id
            networkSettings.nextFocusDownId = id
            accountDetails.nextFocusDownId = id
            settings.nextFocusDownId = id
        }
        // With one promo, the pager and small logo are shown while the indicator and big logo are
        // hidden. With none, the pager is gone and only the big logo shows. The indicator is
        // looked up by id and may be absent.
        model.promos.observe(viewLifecycleOwner) { promos ->
            adapter.submit(promos)
            root.findViewById<PageIndicatorView?>(R.id.indicator)
                ?.run {
                    setViewPager(this@apply.promos)
                    isVisible = promos.size > 1
                }
            this@apply.promos.isVisible = promos.isNotEmpty()
            logoSmall.isInvisible = promos.isEmpty()
            logoBig.isInvisible = promos.isNotEmpty()
            TransitionManager.beginDelayedTransition(root)
        }
        // For Ethernet, the Ethernet settings screen is tried first and any failure falls back to
        // Wi-Fi settings. NONE and other types open Wi-Fi settings. If the final start throws,
        // including the fallback, a toast is shown instead.
        networkSettings.setOnClickListener {
            try {
                when (model.connectionType.value) {
                    DeviceRepository.NetworkType.ETHERNET -> try {
                        startActivity(Intent("android.settings.ETHERNET_SETTINGS"))
                    } catch (_: Throwable) {
                        startActivity(Intent("android.settings.WIFI_SETTINGS"))
                    }
                    DeviceRepository.NetworkType.BLUETOOTH -> startActivity(Intent("android.settings.BLUETOOTH_SETTINGS"))
                    DeviceRepository.NetworkType.VPN -> startActivity(Intent("android.settings.VPN_SETTINGS"))
                    else -> startActivity(Intent("android.settings.WIFI_SETTINGS"))
                }
            } catch (_: Throwable) {
                Toast.makeText(requireContext(), R.string.unable_to_open_this_setting, Toast.LENGTH_LONG).show()
            }
        }
        accountDetails.setOnClickListener {
            add(NavHostFragment.create(R.navigation.nav_profiles))
        }
        settings.setOnClickListener {
            add(SettingsFragment.create(SettingsFragment.Category.ACCOUNT))
        }
    }

    // Menu item types without a branch are ignored.
    fun openMenu(menuItemType: MenuItemType) {
        when (menuItemType) {
            MenuItemType.APPS -> add(ApplicationsCatalogFragment())
            MenuItemType.TV_SHOWS -> add(TvShowsCatalogFragment())
            MenuItemType.MOVIES -> add(MoviesCatalogFragment())
            MenuItemType.TV_CHANNELS -> add(TvCatalogFragment())
            MenuItemType.FAVORITES -> add(FavoritesCatalogFragment())
            MenuItemType.RADIO -> add(RadioCatalogFragment())
            else -> Unit
        }
    }

    // The flipper receives the pager and the optional indicator and listens for page changes until
    // onPause. The subscription callback and the focus poll both start here, on every resume.
    override fun onResume() {
        super.onResume()
        flipper = PromoPageFlipper(requireBinding().promos, getBinding()?.root?.findViewById(R.id.indicator)).also {
            requireBinding().promos.addOnPageChangeListener(it)
        }
        SubscriptionsChecker.addCallback(requireContext(), this)
        handler.post(runnable)
    }

    // Undoes onResume in reverse: stops flipping, unregisters the flipper, and detaches from the
    // subscription checker.
    override fun onPause() {
        super.onPause()
        flipper?.cancel()
        flipper?.let { requireBinding().promos.removeOnPageChangeListener(it) }
        flipper = null
        SubscriptionsChecker.removeCallback(this)
    }

    // Every promo target below is added on top of this screen, except a TV channel, which goes
    // through replace.
    override fun openTvCatalog() {
        add(TvCatalogFragment())
    }

    override fun openTvChannel(channelId: String) {
        replace(TvPlaybackFragment.create(channelId))
    }

    override fun openTvShowCatalog() {
        add(TvShowsCatalogFragment())
    }

    override fun openTvShow(tvShowId: String) {
        add(TvShowDetailsFragment.create(tvShowId))
    }

    override fun openTvShowSeason(tvShowId: String, seasonId: String) {
        add(SeasonDetailsFragment.create(tvShowId, seasonId))
    }

    // The arguments are passed to create in the reverse order of this method's parameters:
    // episode, season, then show.
    override fun openTvShowEpisode(tvShowId: String, seasonId: String, episodeId: String) {
        add(EpisodePlaybackFragment.create(episodeId, seasonId, tvShowId))
    }

    override fun openMoviesCatalog() {
        add(MoviesCatalogFragment())
    }

    override fun openMovie(movieId: String) {
        add(MoviePlaybackFragment.create(movieId))
    }

    override fun openAbout() {
        add(SettingsFragment.create(SettingsFragment.Category.ABOUT))
    }

    // Opens the same screen as the settings button on the main layout.
    override fun openAccountDetails() {
        add(SettingsFragment.create(SettingsFragment.Category.ACCOUNT))
    }

    override fun openSettings() {
        // Unlike the other settings entries, no category is passed here.
        add(SettingsFragment())
    }

    override fun openSupport() {
        add(SettingsFragment.create(SettingsFragment.Category.SUPPORT))
    }

    override fun openMyList() {
        add(FavoritesCatalogFragment())
    }

    // The pager listener methods are intentionally empty; paging is handled by the flipper.
    override fun onPageScrollStateChanged(state: Int) = Unit

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) = Unit

    // Retries until the first menu item is laid out, then focuses it
    private inner class FocusOnFirstItemRunnable : Runnable {
        /**
         * A missing binding, layout manager or first child all count as not yet laid out, so
         * polling continues every 100 ms with no limit until the view exists or onDestroy clears
         * the handler.
         */
        override fun run() {
            val view = getBinding()?.menu?.layoutManager?.findViewByPosition(0)
            if (view == null) {
                handler.postDelayed(this, 100)
            } else {
                view.postRequestFocus()
            }
        }
    }

    companion object {
        /** Time in milliseconds between promo switching */
        private const val PROMO_SWITCHING_TIMEOUT = 10_000L
    }
}
