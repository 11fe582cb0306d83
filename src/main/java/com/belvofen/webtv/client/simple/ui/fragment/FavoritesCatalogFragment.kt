/*
 * Shows a favourites screen with a list of playlists beside a content list whose items are TV
 * channels, TV shows, movies, installed apps, or rows that hold those same item kinds. Clicking a
 * playlist pushes it into the view model's selectedPlaylist subject, and every change of that
 * subject redraws the playlist list so its chevron follows the selection. The content LiveData
 * goes to ContentListHandler along with the content adapter. The search field selects a search
 * playlist after a three-second pause or on an editor action. Each item kind's presenter opens
 * playback or details on click and an options dialog on long click, and movie and show cards share
 * per-id progress caches that onDestroyView empties.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShow
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.FragmentSimpleFavoritesCatalogBinding
import com.belvofen.webtv.client.databinding.PresenterAppInfoBinding
import com.belvofen.webtv.client.databinding.PresenterSimpleMovieBinding
import com.belvofen.webtv.client.databinding.PresenterSimpleRowBinding
import com.belvofen.webtv.client.databinding.PresenterSimpleTvChannelBinding
import com.belvofen.webtv.client.databinding.PresenterTvCategoryBinding
import com.belvofen.webtv.client.databinding.PresenterTvShowBinding
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.modern.model.data.Row
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.simple.model.FavoriteChannelsPlaylist
import com.belvofen.webtv.client.simple.model.FavoritesViewModel
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.ui.fragment.apps.ApplicationsCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.catalog.TvCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.tv.playback.TvPlaybackFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.MoviesCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows.TvShowDetailsFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.catalog.tv_shows.TvShowsCatalogFragment
import com.belvofen.webtv.client.simple.ui.fragment.vod.playback.MoviePlaybackFragment
import com.belvofen.webtv.client.simple.util.add
import com.belvofen.webtv.client.simple.util.toBitmap
import com.belvofen.webtv.client.simple.util.toLiveData
import com.belvofen.webtv.client.simple.util.toast
import com.belvofen.webtv.client.simple.util.ui.SelectorDialog
import com.jakewharton.rxbinding2.widget.textChanges
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Registered as a global focus listener only while its root view is attached, so the instructions
 * bar can follow whether focus is inside the content list.
 */
class FavoritesCatalogFragment : Fragment(), ViewTreeObserver.OnGlobalFocusChangeListener {
    /**
     * Assigned in onCreateView. The focus listeners in the presenters write to its instructions
     * views, so they rely on the view having been created first.
     */
    lateinit var binding: FragmentSimpleFavoritesCatalogBinding
        private set

    /**
     * Scoped to this fragment, so it survives view recreation. The menus, presenters and search
     * all read and write its selectedPlaylist subject.
     */
    private val model: FavoritesViewModel by viewModels()

    // Playlists
    private val playlistPresenter = ItemPresenter.viewBindingBuilder<Playlist, PresenterTvCategoryBinding>()
        .setOnItemClickListener { _, playlist, _ -> model.selectedPlaylist.onNext(playlist) }
        .onBindingCreated { binding ->
            binding.root.setOnFocusChangeListener { _, hasFocus -> binding.name.isSelected = hasFocus }
        }
        .onBindingBound { binding, playlist, _ ->
            binding.icon.setImageDrawable(playlist.getIcon(requireContext()))
            // The title and icon are resolved against the current context on each bind, so the
            // fragment must be attached while binding.
            binding.name.text = playlist.getTitle(requireContext())
            // Compares classes rather than instances, so any playlist of the same class as the
            // selection shows the chevron. For example, selecting SearchPlaylist("a") marks every
            // SearchPlaylist entry in the list.
            binding.chevron.visibility = when {
                model.selectedPlaylist.value?.javaClass == playlist.javaClass -> View.VISIBLE
                else -> View.INVISIBLE
            }
        }
        .build()

    // Tv Channels
    private val tvChannelPresenter = ItemPresenter.viewBindingBuilder<TvChannel, PresenterSimpleTvChannelBinding>()
        .setOnItemClickListener { _, tvChannel, _ -> add(TvPlaybackFragment.create(tvChannel.id)) }
        .setOnItemLongClickListener { _, tvChannel, _ -> openMenu(tvChannel) }
        .onBindingCreated { binding ->
            binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                // These no-op callbacks register a listener that has no effect on the card.
                override fun onViewAttachedToWindow(v: View) = Unit
                override fun onViewDetachedFromWindow(v: View) = Unit
            })
            // Besides highlighting the card, focus rewrites the hint lines of the fragment-level
            // instructions bar.
            binding.root.setOnFocusChangeListener { _, hasFocus ->
                binding.card.isSelected = hasFocus
                binding.name.isSelected = hasFocus
                if (hasFocus) {
                    // this.binding is the fragment's binding, not the item binding that the lambda
                    // parameter shadows.
                    this.binding.instructions.text2.setText(R.string.play_channel)
                    this.binding.instructions.text3.setText(R.string.select_channel)
                }
            }
        }
        .onBindingBound { binding, tvChannel, _ -> binding.name.text = tvChannel.title }
        .build()

    // Movies
    private val cachedProgressLiveData = mutableMapOf<String, LiveData<Float>>()
    /**
     * Together with cachedProgressLiveData, keyed by item id and shared by the movie and TV show
     * presenters. The LiveData map keeps one progress source per id across rebinds, and this map
     * records the observer currently attached to each id.
     */
    private val cachedProgressObservers = mutableMapOf<String, Observer<Float>>()
    /**
     * Clicking starts playback directly, and a long click opens the movie options menu.
     */
    private val moviePresenter = ItemPresenter.viewBindingBuilder<VideoTitle, PresenterSimpleMovieBinding>()
        .setOnItemClickListener { _, videoTitle, _ -> add(MoviePlaybackFragment.create(videoTitle.id)) }
        .setOnItemLongClickListener { _, movie, _ -> openMovieMenu(movie) }
        .onBindingCreated { binding ->
            binding.root.setOnFocusChangeListener { _, hasFocus ->
                binding.focusFrame.isSelected = hasFocus
                // Focus also swaps the instruction texts to the movie wording.
                binding.name.isSelected = hasFocus
                if (hasFocus) {
                    this.binding.instructions.text2.setText(R.string.play_movie)
                    this.binding.instructions.text3.setText(R.string.select_movie)
                }
            }
        }
        .onBindingBound { binding, videoTitle, _ ->
            binding.icon.loadUrl(
                videoTitle.posters.firstOrNull()?.path,
                R.drawable.ic_video_title_placeholder,
            )
            binding.name.text = videoTitle.title

            // The progress view's tag holds the observer from this recycled view's previous bind.
            // It is removed from every cached source so that updates for the old item stop writing
            // into the reused view.
            @Suppress("UNCHECKED_CAST")
            (binding.progress.tag as? Observer<Float>)?.let { old ->
                cachedProgressLiveData.values.forEach { it.removeObserver(old) }
            }
            // getOrPut asks the view model for a progress source only the first time an id is
            // bound. Later binds of the same id reuse the cached LiveData.
            val data = cachedProgressLiveData.getOrPut(videoTitle.id) {
                model.getMoviePlaybackProgress(videoTitle.id)
            }
            // Drops whichever observer was last attached for this id, so each id has at most one
            // observer at a time.
            cachedProgressObservers.remove(videoTitle.id)?.let { data.removeObserver(it) }
            val observer = Observer<Float> { progress ->
                binding.progress.visibility = when {
                    progress < 0f -> View.GONE
                    else -> View.VISIBLE
                }
                // Progress is a fraction scaled to percent and truncated. For example, 0.425
                // becomes 42, and any negative value hides the bar entirely.
                binding.progress.progress = (progress * 100).toInt()
            }
            binding.progress.tag = observer
            cachedProgressObservers[videoTitle.id] = observer
            // The observer is tied to the view lifecycle owner, so it stops receiving values once
            // the view is destroyed.
            data.observe(viewLifecycleOwner, observer)
        }
        .build()

    // TV Shows
    private val tvShowPresenter = ItemPresenter.viewBindingBuilder<TvShow, PresenterTvShowBinding>()
        .setOnItemClickListener { _, tvShow, _ -> add(TvShowDetailsFragment.create(tvShow.id)) }
        .setOnItemLongClickListener { _, tvShow, _ -> openTvShowMenu(tvShow) }
        .onBindingCreated { binding ->
            binding.root.setOnFocusChangeListener { _, hasFocus ->
                binding.bgView.isSelected = hasFocus
                // Same focus handling as the movie card, with the TV show wording for the
                // instructions bar.
                binding.title.isSelected = hasFocus
                if (hasFocus) {
                    this.binding.instructions.text2.setText(R.string.open_tv_show_details)
                    this.binding.instructions.text3.setText(R.string.select_tv_show)
                }
            }
        }
        .onBindingBound { binding, tvShow, _ ->
            binding.poster.loadUrl(
                tvShow.posters.firstOrNull()?.path,
                R.drawable.ic_video_title_placeholder,
            )
            binding.title.text = tvShow.title
            // The year is shown as its plain number text.
            binding.year.text = tvShow.year.toString()

            // Same recycled-view observer cleanup and per-id caching as the movie presenter, but
            // the source comes from getTvShowPlaybackProgress.
            @Suppress("UNCHECKED_CAST")
            (binding.progress.tag as? Observer<Float>)?.let { old ->
                cachedProgressLiveData.values.forEach { it.removeObserver(old) }
            }
            val data = cachedProgressLiveData.getOrPut(tvShow.id) {
                model.getTvShowPlaybackProgress(tvShow.id)
            }
            cachedProgressObservers.remove(tvShow.id)?.let { data.removeObserver(it) }
            val observer = Observer<Float> { progress ->
                binding.progress.visibility = when {
                    progress < 0f -> View.GONE
                    else -> View.VISIBLE
                }
                // For example, 1.0 fills the bar to 100, while -1 hides it.
                binding.progress.progress = (progress * 100).toInt()
            }
            binding.progress.tag = observer
            cachedProgressObservers[tvShow.id] = observer
            data.observe(viewLifecycleOwner, observer)
        }
        .build()

    // Apps
    private val appPresenter = ItemPresenter.viewBindingBuilder<ApplicationInfo, PresenterAppInfoBinding>()
        .setOnItemClickListener { _, applicationInfo, _ -> launchApp(applicationInfo) }
        .setOnItemLongClickListener { _, info, _ -> openMenu(info) }
        .onBindingCreated { binding ->
            binding.root.setOnFocusChangeListener { _, hasFocus ->
                binding.card.isSelected = hasFocus
                // Same focus handling, with the app-launch wording for the instructions bar.
                binding.name.isSelected = hasFocus
                if (hasFocus) {
                    this.binding.instructions.text2.setText(R.string.launch_app)
                    this.binding.instructions.text3.setText(R.string.select_app)
                }
            }
        }
        .onBindingBound { binding, applicationInfo, _ ->
            val pm = requireContext().packageManager
            // Prefers the app's TV banner and falls back to its icon. Any exception from the
            // package manager yields null, which leaves the image empty and the background color
            // 0, which is transparent.
            val banner = runCatching { applicationInfo.loadBanner(pm) ?: applicationInfo.loadIcon(pm) }.getOrNull()
            binding.name.text = applicationInfo.loadLabel(pm)
            binding.icon.setImageDrawable(banner)
            // Fill the area around the banner with its top-left pixel color
            binding.icon.setBackgroundColor(banner?.toBitmap()?.getPixel(0, 0) ?: 0)
        }
        .build()

    /**
     * Shared by item clicks and the app menu's launch option.
     */
    private fun launchApp(applicationInfo: ApplicationInfo) {
        val pm = requireContext().packageManager
        // A null launch intent means the package exposes nothing startable here, and the user only
        // sees a toast.
        when (val intent = FutureUtils.supportGetLaunchIntentForPackage(pm, applicationInfo.packageName)) {
            null -> requireContext().toast(R.string.unable_to_start_application)
            else -> {
                // The activity is started from the context rather than the fragment, so the
                // new-task flag is added to start it in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                requireContext().startActivity(intent)
            }
        }
    }

    // Row
    private val rowPresenter = ItemPresenter.viewBindingBuilder<Row<*>, PresenterSimpleRowBinding>()
        .onBindingCreated { binding ->
            binding.items.nextFocusUpId = this.binding.search.id
            // The nested list's adapter is created once per row binding, and the same item
            // presenters are reused for each bound row.
            binding.root.setOnFocusChangeListener { _, hasFocus -> binding.title.isSelected = hasFocus }
            // A row holds channels, shows, movies or apps in a horizontal nested list. Pressing up
            // from it moves focus to the search field.
            binding.items.adapter = RecyclerViewAdapter(
                requireContext(),
                tvChannelPresenter,
                tvShowPresenter,
                moviePresenter,
                appPresenter,
            )
        }
        .onBindingBound { binding, row, _ ->
            binding.title.text = row.title
            (binding.items.adapter as? RecyclerViewAdapter)?.submit(row.filterNotNull())
        }
        .build()

    /**
     * Builds the two adapters, wires the observers for playlists, content, selection and search,
     * and hooks the global focus listener to the root's attach state.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated with attachToParent false because the fragment manager attaches the returned
        // root.
        binding = FragmentSimpleFavoritesCatalogBinding.inflate(inflater, container, false)
        // Index 0 serves the playlist column and index 1 the content column. The content adapter
        // accepts rows as well as bare items.
        val adapters = listOf(
            RecyclerViewAdapter(requireContext(), playlistPresenter),
            RecyclerViewAdapter(
                requireContext(),
                rowPresenter,
                tvChannelPresenter,
                tvShowPresenter,
                moviePresenter,
                appPresenter,
            ),
        )
        binding.playlists.adapter = adapters[0]
        binding.content.adapter = adapters[1]

        // On the first playlist emission with nothing selected, this defaults to the first
        // favourite-channels playlist. If there is none, it falls back to an empty search.
        model.playlists.observe(viewLifecycleOwner) {
            if (model.selectedPlaylist.value == null) {
                model.selectedPlaylist.onNext(it.find { playlist -> playlist is FavoriteChannelsPlaylist } ?: SearchPlaylist(""))
            }
            adapters[0].submit(it)
        }

        // The content adapter and this fragment go to ContentListHandler, whose invoke receives
        // each content value.
        model.content.observe(viewLifecycleOwner, ContentListHandler(adapters[1], this)::invoke)
        model.selectedPlaylist.toLiveData().observe(viewLifecycleOwner) {
            // Refresh the chevron of the selected playlist
            adapters[0].notifyDataSetChanged()
        }
        // skip(1) ignores the current text, which RxBinding emits on subscription. The
        // three-second debounce waits for typing to pause, so each keystroke does not trigger a
        // search.
        binding.search.textChanges().skip(1)
            .debounce(3, TimeUnit.SECONDS).toLiveData().observe(viewLifecycleOwner) {
                // search ignores a query that matches the current search, ignoring case.
                search(it.toString())
            }
        // Returning false leaves the editor action to its default handling after the search runs.
        binding.search.setOnEditorActionListener { _, _, _ ->
            search(binding.search.text.toString())
            false
        }

        // Registered on the window's tree observer while the root is attached and removed on
        // detach, since the fragment outlives its view.
        return binding.root.also {
            it.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) =
                    v.viewTreeObserver.addOnGlobalFocusChangeListener(this@FavoritesCatalogFragment)
                override fun onViewDetachedFromWindow(v: View) =
                    v.viewTreeObserver.removeOnGlobalFocusChangeListener(this@FavoritesCatalogFragment)
            })
        }
    }

    /**
     * Runs on every focus move in the window. The instructions bar shows only while focus is
     * somewhere inside the content list.
     */
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        binding.instructions.root.visibility = when {
            binding.content.hasFocus() -> View.VISIBLE
            else -> View.GONE
        }
    }

    // Tv Channel

    private fun openMenu(tvChannel: TvChannel): Boolean {
        // The favourite state is read before the dialog opens, so the toggle option's label and
        // its follow-up act on the state the menu was opened with.
        val isFavorite = model.isTvChannelFavorite(tvChannel.id)
        // If this fragment is not hosted by a TvCatalogFragment, the hide and show calls are
        // skipped.
        val parent = parentFragment as? TvCatalogFragment
        parent?.hideInstructions()
        SelectorDialog()
            .onDismiss { parent?.showInstructions() }
            .setTitle(R.string.options)
            .addOption(R.string.play_channel) { add(TvPlaybackFragment.create(tvChannel.id)) }
            .addOption(if (isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites) {
                // After removing a favourite, the selection moves to the second loaded playlist.
                // If there is none, it moves to an empty search, so the playlist just edited is no
                // longer the one shown.
                model.toggleTvChannelFavorite(tvChannel.id)
                if (isFavorite) {
                    model.selectedPlaylist
                        .onNext(model.playlists.value?.getOrNull(1) ?: SearchPlaylist(""))
                }
            }
            .show(childFragmentManager)
        // Returning true consumes the long click, so it does not also trigger the normal click.
        return true
    }

    // Movie

    private fun openMovieMenu(item: VideoTitle): Boolean {
        // Same flow as the channel menu, but with movie favourites and a MoviesCatalogFragment
        // parent.
        val isFavorite = model.isMovieFavorite(item.id)
        val parent = parentFragment as? MoviesCatalogFragment
        parent?.hideInstructions()
        SelectorDialog()
            .onDismiss { parent?.showInstructions() }
            .setTitle(R.string.options)
            .addOption(R.string.play_movie) { add(MoviePlaybackFragment.create(item.id)) }
            .addOption(if (isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites) {
                model.toggleMovieFavorite(item.id)
                if (isFavorite) {
                    model.selectedPlaylist
                        .onNext(model.playlists.value?.getOrNull(1) ?: SearchPlaylist(""))
                }
            }
            .show(childFragmentManager)
        return true
    }

    // TV Show

    private fun openTvShowMenu(item: VideoTitle): Boolean {
        // The TV show menu takes a VideoTitle, and its first option opens the show details rather
        // than playback.
        val isFavorite = model.isTvShowFavorite(item.id)
        val parent = parentFragment as? TvShowsCatalogFragment
        parent?.hideInstructions()
        SelectorDialog()
            .onDismiss { parent?.showInstructions() }
            .setTitle(R.string.options)
            .addOption(R.string.play_tv_show) { add(TvShowDetailsFragment.create(item.id)) }
            .addOption(if (isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites) {
                model.toggleTvShowFavorite(item.id)
                if (isFavorite) {
                    model.selectedPlaylist
                        .onNext(model.playlists.value?.getOrNull(1) ?: SearchPlaylist(""))
                }
            }
            .show(childFragmentManager)
        return true
    }

    // App

    private fun openMenu(item: ApplicationInfo): Boolean {
        // Only a true result counts as a favourite.
        val isFavorite = model.isAppFavorite(item.packageName) == true
        val parent = parentFragment as? ApplicationsCatalogFragment
        parent?.hideInstructions()
        SelectorDialog()
            .onDismiss { parent?.showInstructions() }
            .setTitle(R.string.options)
            .addOption(R.string.launch_app) { launchApp(item) }
            .addOption(if (isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites) {
                // Toggles by package name. Removing a favourite moves the selection the same way
                // the other menus do.
                model.toggleAppFavorite(item.packageName)
                if (isFavorite) {
                    model.selectedPlaylist
                        .onNext(model.playlists.value?.getOrNull(1) ?: SearchPlaylist(""))
                }
            }
            .addOption(R.string.uninstall) {
                // ACTION_DELETE with a package URI asks the system to uninstall that app.
                startActivity(Intent(Intent.ACTION_DELETE, Uri.parse("package:${item.packageName}")))
            }
            .show(childFragmentManager)
        return true
    }

    // Search

    private fun search(query: String) {
        // A new search playlist is emitted only when the current selection is not a search or its
        // query differs, compared case-insensitively under Locale.ROOT. For example, "News" after
        // "news" emits nothing.
        when {
            model.selectedPlaylist.value !is SearchPlaylist ||
                (model.selectedPlaylist.value as SearchPlaylist).query.lowercase(Locale.ROOT) !=
                query.lowercase(Locale.ROOT) -> model.selectedPlaylist.onNext(SearchPlaylist(query))
        }
    }

    /**
     * Tears down the global focus listener and the shared progress caches before the next view is
     * created.
     */
    override fun onDestroyView() {
        // The window listener is removed on detach; this also clears it from the view's current
        // tree observer.
        view?.viewTreeObserver?.removeOnGlobalFocusChangeListener(this)
        super.onDestroyView()

        // Detaches every cached observer from every cached source, then empties both maps so the
        // next view requests fresh progress sources.
        cachedProgressLiveData.values.forEach { data ->
            cachedProgressObservers.values.forEach { data.removeObserver(it) }
        }
        cachedProgressLiveData.clear()
        cachedProgressObservers.clear()
    }
}
