/*
 * Shows the home screen as a vertical list of rows (promos, channels, movies, TV shows, episodes
 * and apps) and turns clicks on their items into navigation. Each item presenter is wrapped by a
 * row presenter, and all of them feed one RecyclerViewAdapter that is rebuilt for each view in
 * onViewCreated and driven by the view model's rows. The view model's state is observed from
 * onCreate, before any view exists. While resumed, the fragment is registered with
 * SubscriptionsChecker, and its warnings appear as a single modal dialog. The first resume can
 * also jump straight into playback of the last channel watched.
 */
package com.belvofen.webtv.client.future.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.app.NavUtils
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.LauncherActivity
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowEpisode
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.api.entities.customer.Subscription
import com.belvofen.webtv.client.api.entities.promo.Promo
import com.belvofen.webtv.client.databinding.FragmentFutureHomeBinding
import com.belvofen.webtv.client.databinding.ViewFutureAppItemBinding
import com.belvofen.webtv.client.databinding.ViewFutureTvShowEpisodeBinding
import com.belvofen.webtv.client.databinding.ViewFutureMovieBinding
import com.belvofen.webtv.client.databinding.ViewFuturePromoBinding
import com.belvofen.webtv.client.databinding.FutureRowPromosBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.ui.Row
import com.belvofen.webtv.client.future.ui.fragment.settings.SettingsFragment.Companion.ABOUT_OPTION_ID
import com.belvofen.webtv.client.future.ui.fragment.settings.SettingsFragment.Companion.SUPPORT_OPTION_ID
import com.belvofen.webtv.client.future.ui.viewmodel.HomeViewModel
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.PromoClickHandler
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.viewLifecycleLazy
import com.belvofen.webtv.client.repository.DeviceRepository
import com.belvofen.webtv.client.repository.PreferencesRepository
import com.belvofen.webtv.client.repository.system.SubscriptionsChecker
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.ui.fragment.settings.ProductActivationFragment
import com.belvofen.webtv.client.simple.ui.fragment.settings.SettingsFragment
import com.belvofen.webtv.client.simple.util.Convert
import com.belvofen.webtv.client.simple.util.add
import java.io.Closeable
import java.text.SimpleDateFormat

/**
 * Each open* override maps one destination to a HomeFragmentDirections action passed to
 * navigateSafe, so item handlers only need to call these methods.
 */
class HomeFragment : MultiStateFragment<FragmentFutureHomeBinding>(), PromoClickHandler,
    SubscriptionsChecker.Callback {

    /**
     * viewModels() scopes the model to this fragment, so rows and state outlive the view and are
     * not reloaded when it is recreated.
     */
    val model: HomeViewModel by viewModels()
    /**
     * Holds the subscription dialog currently shown, so each new warning can close the previous
     * one and at most one stays open from this fragment.
     */
    private var modal: Closeable? = null
    /**
     * Lives on the fragment instance, not the view, so the last-channel jump is tried at most once
     * per instance even if the view is rebuilt; the code here does not save it in a Bundle.
     */
    private var lastChannelChecked = false

    /**
     * Each presenter is built lazily for each view because viewLifecycleOwner throws until a view
     * exists, so none may be touched before onViewCreated.
     */
    internal val promoPresenter by viewLifecycleLazy {
        ItemPresenter.builder<Promo, ViewFuturePromoBinding>().setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(com.belvofen.webtv.client.future.ui.fragment.PromoClickHandler(this)).build()
    }

    /**
     * The provider object is invoked to produce the channel item presenter.
     */
    private val tvChannelPresenter by viewLifecycleLazy { TvChannelPresenterProvider(this)() }

    private val episodePresenter by viewLifecycleLazy {
        // The isLongForm extra set to true is handed to every episode binding.
        ItemPresenter.builder<TvShowEpisode, ViewFutureTvShowEpisodeBinding>().setLifecycleOwner(viewLifecycleOwner)
            .putExtra(BR.isLongForm, true)
            .setOnItemClickListener(EpisodeNavigator(this))
            .build()
    }

    private val moviePresenter by viewLifecycleLazy {
        ItemPresenter.builder<VideoTitle, ViewFutureMovieBinding>().setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(HomeMovieNavigation(this))
            .build()
    }

    private val appPresenter by viewLifecycleLazy {
        // App tiles get a fixed width of 135, converted to pixels by Convert.toPx before it
        // reaches the binding.
        ItemPresenter.builder<DeviceRepository.App, ViewFutureAppItemBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .putExtra(BR.itemWidth, Convert.toPx(135f))
            .setOnItemClickListener(AppStartAction)
            .build()
    }

    private val tvShowPresenter by viewLifecycleLazy {
        // TV shows reuse the movie item layout, so both rows draw their cards the same way.
        ItemPresenter.builder<TvShow, ViewFutureMovieBinding>().setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(TvShowSelectHandler(this)).build()
    }

    private val promosPresenter by viewLifecycleLazy {
        // PromosBinder runs once when a promos row binding is created, and PromosRowBinder runs on
        // every bind of a row.
        ItemPresenter.builder<HomeViewModel.PromosRow, FutureRowPromosBinding>().setLifecycleOwner(viewLifecycleOwner)
            .onBindingCreated(PromosBinder(this))
            .onBindingBound(PromosRowBinder)
            .build()
    }

    private val channelsRowPresenter by viewLifecycleLazy {
        // Reading this forces the lazy tvChannelPresenter too, so the row presenters also must not
        // be touched before the view exists.
        Row.newPresenter<HomeViewModel.ChannelsRow>(requireContext(), tvChannelPresenter)
    }

    private val moviesRowPresenter by viewLifecycleLazy {
        Row.newPresenter<HomeViewModel.MoviesRow>(requireContext(), moviePresenter)
    }

    private val appsRowPresenter by viewLifecycleLazy {
        Row.newPresenter<HomeViewModel.AppsRow>(requireContext(), appPresenter)
    }

    private val tvShowsRowPresenter by viewLifecycleLazy {
        Row.newPresenter<HomeViewModel.TvShowsRow>(requireContext(), tvShowPresenter)
    }

    private val episodesRowPresenter by viewLifecycleLazy {
        Row.newPresenter<HomeViewModel.EpisodesRow>(requireContext(), episodePresenter)
    }

    /**
     * Set in onCreate and read by onResume and checkIfFirstRun, which the fragment lifecycle
     * always runs later.
     */
    private lateinit var preferencesRepository: PreferencesRepository


    override fun openSettings() {
        navigateSafe(
            findNavController(),
            HomeFragmentDirections.actionHomeToSettings()
        )
    }

    override fun openMoviesCatalog() {
        navigateSafe(
            findNavController(),
            HomeFragmentDirections.actionHomeToMoviesCatalog()
        )
    }

    override fun openTvShowCatalog() {
        navigateSafe(
            findNavController(),
            HomeFragmentDirections.actionHomeToTvShowsCatalog()
        )
    }

    override fun openSupport() {
        // settings category for support
        navigateSafe(
            findNavController(),
            HomeFragmentDirections.actionHomeToSettings(SUPPORT_OPTION_ID)
        )
    }

    override fun openAccountDetails() {
        navigateSafe(
            findNavController(),
            HomeFragmentDirections.actionHomeToAccount()
        )
    }

    override fun openAbout() {
        // settings category for about
        navigateSafe(
            findNavController(),
            HomeFragmentDirections.actionHomeToSettings(ABOUT_OPTION_ID)
        )
    }

    override fun openMyList() {
        navigateSafe(
            findNavController(),
            HomeFragmentDirections.actionHomeToMyList()
        )
    }

    /**
     * An episode opens playback directly, not a details screen.
     */
    override fun openTvShowEpisode(tvShowId: String, seasonId: String, episodeId: String) {
        navigateSafe(
            findNavController(),
            HomeFragmentDirections.actionHomeToTvShowEpisodePlayback(
                tvShowId, seasonId, episodeId
            )
        )
    }

    override fun openTvShowSeason(tvShowId: String, seasonId: String) {
        navigateSafe(
            findNavController(),
            HomeFragmentDirections.actionHomeToSeasonDetails(
                tvShowId, seasonId
            )
        )
    }

    override fun openMovie(movieId: String) {
        navigateSafe(
            findNavController(),
            HomeFragmentDirections.actionHomeToMovieDetails(movieId)
        )
    }

    override fun openTvShow(tvShowId: String) {
        navigateSafe(
            findNavController(),
            HomeFragmentDirections.actionHomeToTvShowDetails(tvShowId)
        )
    }

    override fun openTvCatalog() {
        navigateSafe(
            findNavController(),
            HomeFragmentDirections.actionHomeToChannels()
        )
    }

    /**
     * Channels go through playChannel with the catalog closed, the same path as the last-channel
     * jump.
     */
    override fun openTvChannel(channelId: String) {
        playChannel(channelId)
    }

    override fun onResume() {
        super.onResume()
        // When the resource flag is on, the first resume with a stored channel id jumps straight into
        // playback of that channel; a null or empty id keeps the home screen.
        if (!lastChannelChecked && resources.getBoolean(R.bool.show_last_watched_channel)) {
            // Set before the id is read, so an empty or missing id also ends the check for this
            // instance.
            lastChannelChecked = true
            val lastSeenChannelId = preferencesRepository.getLastSeenChannelId()
            if (!lastSeenChannelId.isNullOrEmpty()) {
                FutureUtils.safeNavigate(
                    findNavController(),
                    HomeFragmentDirections.actionHomeToTvPlayback(lastSeenChannelId)
                )
            }
        }
        // Asks the row list to redraw after returning to the foreground.
        binding.content.invalidate()
        // Registered while in the foreground, so subscription warnings show over home.
        SubscriptionsChecker.addCallback(requireContext(), this)
    }

    override fun onPause() {
        super.onPause()
        // Mirrors the registration in onResume, so no warnings are delivered while the fragment is
        // paused.
        SubscriptionsChecker.removeCallback(this)
    }

    override fun onNoActiveSubscriptions(voucherEnabled: Boolean) {
        // context is null once the fragment is detached; the warning is then dropped.
        val context = this.context ?: return
        modal?.close()
        val builder = Modal.Builder(context)
            .setColorRes(R.color.color_error)
            .setTitle(context.getString(R.string.no_active_subscriptions))
            .setMessage(context.getString(R.string.no_active_subscriptions_message))
        if (voucherEnabled)
            // With vouchers disabled, the dialog offers only Cancel.
            builder.setPositiveButton(R.string.add_subscription) { add(ProductActivationFragment()) }
        modal = builder.setNegativeButton(R.string.cancel).show()
    }

    override fun onSubscriptionExpireSoon(subscription: Subscription, voucherEnabled: Boolean) {
        val context = this.context ?: return
        // A subscription with no products gets an empty title, and the expiry is formatted with
        // the default locale's date-time style.
        val title = subscription.products.firstOrNull()?.title ?: ""
        val message = context.getString(
            R.string.subscription_x_will_expire_on_x,
            title,
            SimpleDateFormat.getDateTimeInstance().format(subscription.expires)
        )
        val manageSubscriptions =
            context.resources.getBoolean(R.bool.ui_display_subscriptions)
        modal?.close()
        val builder = Modal.Builder(context)
            .setColorRes(R.color.color_error)
            .setTitle(context.getString(R.string.your_subscriptions_will_expire_soon))
            .setMessage(message)
        // If both flags are set, the dialog links to the subscriptions settings. If only vouchers
        // are enabled, it offers product activation. If vouchers are disabled, it shows only
        // Cancel.
        if (manageSubscriptions && voucherEnabled)
            builder.setPositiveButton(R.string.open_subscriptions) {
                add(SettingsFragment.create(SettingsFragment.Category.SUBSCRIPTIONS))
            }
        else if (voucherEnabled)
            builder.setPositiveButton(R.string.add_subscription) { add(ProductActivationFragment()) }
        modal = builder.setNegativeButton(R.string.cancel).show()
    }

    /**
     * showCatalog becomes the playback screen's openCatalog argument and defaults to false.
     */
    fun playChannel(
        id: String,
        showCatalog: Boolean = false,
    ) {
        navigateSafe(
            findNavController(),
            HomeFragmentDirections.actionHomeToTvPlayback(
                id, openCatalog = showCatalog
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        preferencesRepository = PreferencesRepository.getInstance(requireContext())

        // Observed here rather than in onViewCreated, so state changes reach setState from
        // creation on.
        observe(model.state, ::setState)
    }

    /**
     * Does the same jump as onResume but skips the resource flag and lastChannelChecked, so each
     * call with a non-empty stored id starts playback again.
     */
    fun checkIfFirstRun() {
        preferencesRepository.getLastSeenChannelId()?.let { channelId ->
            if (channelId.isNotEmpty()) {
                playChannel(channelId)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter order lists every row type the adapter can show.
        RecyclerViewAdapter(
            requireContext(),
            promosPresenter,
            channelsRowPresenter,
            moviesRowPresenter,
            tvShowsRowPresenter,
            episodesRowPresenter,
            appsRowPresenter
        ).also { adapter ->
            observe(model.rows, RowsUpdateListener(adapter, this))
            binding.content.adapter = adapter
        }
    }

    override fun onKeyDown(keyCode: Int): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            // Back always leaves home by navigating up to LauncherActivity and returns true to
            // consume the key; every other key returns false.
            NavUtils.navigateUpTo(requireActivity(), Intent(requireContext(), LauncherActivity::class.java)).also { return true }
        return false
    }
}
