/*
 * Shows a TV channel catalog as a pager of list pages, one page per group emitted by
 * PlaybackCatalogModel, and reports the chosen channel back to whoever created the fragment.
 * create packs the channel id, the source and a main-thread ResultReceiver into the arguments, and
 * onCreate passes the source and channel id to the model. onCreateView feeds model.groups into a
 * ViewPagerAdapter whose pages are built by groupPresenter. The item presenters send clicks either
 * to model setters or to playChannel, which fires the receiver and pops the fragment. Key handling
 * runs only between onResume and onPause, while the fragment is registered with MainActivity.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding
import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogRootBinding
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCatalogCategoryBinding
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCategoryBinding
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogTvChannelBinding
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogCountryBinding
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogGenreBinding
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogLanguageBinding
import com.belvofen.webtv.client.databinding.ViewFuturePlaybackCatalogBackBinding
import com.belvofen.webtv.client.future.ui.activity.MainActivity
import com.belvofen.webtv.client.future.ui.activity.MainActivity.KeyEventDispatcher
import com.belvofen.webtv.client.future.ui.dialog.OptionsDialog
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.TvPlaybackFragment
import com.belvofen.webtv.client.future.ui.viewmodel.PlaybackCatalogModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter
import com.belvofen.webtv.client.future.util.viewLifecycleLazy
import com.belvofen.webtv.client.repository.util.bundleOf
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toast

class CatalogFragment : Fragment(), KeyEventDispatcher {

    companion object {

        private const val ARG_CHANNEL_ID = "channelId"
        private const val ARG_SOURCE = "source"
        private const val ARG_CHANNEL_CLICK = "channelClick"

        /**
         * The callback is wrapped in a ResultReceiver so it can be stored in the argument Bundle.
         * The "tvChannelId" key must match the one playChannel sends.
         */
        fun create(
            channelId: String?, source: TvPlaybackFragment.Source?, onChannelClick: (channelId: String) -> Unit
        ) = CatalogFragment().apply {
            arguments = bundleOf(
                ARG_CHANNEL_ID to channelId,
                ARG_SOURCE to source,
                // Delivers the clicked channel back on the main thread
                ARG_CHANNEL_CLICK to object : ResultReceiver(Handler(Looper.getMainLooper())) {
                    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                        // A result with no bundle or no id is ignored, and resultCode is not
                        // checked.
                        resultData?.getString("tvChannelId")?.let(onChannelClick)
                    }
                }
            )
        }

        /**
         * Arrows show whether the list can still scroll up (-1) or down (1). They update only on
         * scroll events, so they keep their initial visibility until the first scroll.
         */
        fun FragmentFuturePlaybackCatalogBinding.setupArrowsVisibility() {
            items.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    arrowUp.isVisible = recyclerView.canScrollVertically(-1)
                    arrowDown.isVisible = recyclerView.canScrollVertically(1)
                }
            })
        }
    }

    /**
     * These are read lazily from the arguments and are null when an argument is absent. With a
     * null channelClick, playChannel only pops the back stack.
     */
    private val channelId: String? by lazy { arguments?.getString(ARG_CHANNEL_ID) }
    private val source: TvPlaybackFragment.Source? by lazy { arguments?.getParcelable(ARG_SOURCE) }
    private val channelClick: ResultReceiver? by lazy { arguments?.getParcelable(ARG_CHANNEL_CLICK) }

    val model by viewModels<PlaybackCatalogModel>()

    internal lateinit var binding: FragmentFuturePlaybackCatalogRootBinding

    /**
     * Each presenter is created lazily against viewLifecycleOwner, so it must not be read before
     * the view exists.
     */
    internal val categoryPresenter by viewLifecycleLazy {
        ItemPresenter.builder<Category, ViewFuturePlaybackCatalogCategoryBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ -> model.setCategory(item) }
            .build()
    }

    internal val genrePresenter by viewLifecycleLazy {
        ItemPresenter.builder<Genre, ViewFuturePlaybackCatalogGenreBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ -> model.setGenre(item) }
            .build()
    }

    internal val countryPresenter by viewLifecycleLazy {
        ItemPresenter.builder<Country, ViewFuturePlaybackCatalogCountryBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ -> model.setCountry(item) }
            .build()
    }

    internal val languagePresenter by viewLifecycleLazy {
        ItemPresenter.builder<Language, ViewFuturePlaybackCatalogLanguageBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ -> model.setLanguage(item) }
            .build()
    }

    internal val levelUpPresenter by viewLifecycleLazy {
        ItemPresenter.builder<LevelUp, ViewFuturePlaybackCatalogBackBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, _, _ -> model.levelUp() }
            .build()
    }

    internal val catalogCategoryPresenter by viewLifecycleLazy {
        ItemPresenter.builder<CatalogCategory, ViewFuturePlaybackCatalogCatalogCategoryBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener { _, item, _ -> model.setCatalogCategory(item) }
            .build()
    }

    /**
     * A long click blocks the main thread until the favorite stream emits its first value, and
     * uses false if the stream completes empty. That value decides which favorite option the
     * dialog offers.
     */
    internal val channelPresenter by viewLifecycleLazy {
        ItemPresenter.builder<TvChannel, ViewFuturePlaybackCatalogTvChannelBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemLongClickListener { _, item, _ ->
                OptionsDialog(requireContext(), *createOptions(item, model.isTvChannelFavorite(item.id).blockingFirst(false))).show()
            }
            .setOnItemClickListener { _, item, _ -> playChannel(item.id) }
            .build()
    }

    /**
     * Builds one pager page per group: GridAdapterSetup runs once per created page binding and
     * GroupBinder on every bind.
     */
    private val groupPresenter by viewLifecycleLazy {
        ItemPresenter.builder<PlaybackCatalogModel.Group, FragmentFuturePlaybackCatalogBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .onBindingCreated(GridAdapterSetup(this))
            .onBindingBound(GroupBinder)
            .build()
    }

    /**
     * In right-to-left layouts the end direction is left, so this key changes with layout
     * direction.
     */
    private val keyCodeDpadEnd: Int
        get() = if (resources.getBoolean(R.bool.is_right_to_left))
            KeyEvent.KEYCODE_DPAD_LEFT
        else
            KeyEvent.KEYCODE_DPAD_RIGHT

    /**
     * Registration only while resumed keeps binding initialised whenever onKeyDown can be called.
     */
    override fun onResume() {
        super.onResume()
        MainActivity.registerKeyEventDispatcher(this)
    }

    override fun onPause() {
        super.onPause()
        MainActivity.unregisterKeyEventDispatcher(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The model gets its source before any view observes groups.
        model.setSource(source, channelId)

        // Only the pager slides from the start edge, both when entering and when leaving.
        enterTransition = Slide(Gravity.START).addTarget(R.id.pager)
        exitTransition = Slide(Gravity.START).addTarget(R.id.pager)

        // These observers are tied to the fragment lifecycle rather than the view, so toasts still
        // appear without a view. The context? guard covers a detached fragment.
        model.onRecordProgramSuccess.observe(this) {
            context?.toast(R.string.program_recorded)
        }
        model.onRecordProgramError.observe(this) {
            context?.toast(it.findMessage(context))
        }
    }

    /**
     * The id is sent first, and then the catalog is removed synchronously from the back stack.
     */
    internal fun playChannel(tvChannelId: String) {
        channelClick?.send(Activity.RESULT_OK, bundleOf("tvChannelId" to tvChannelId))
        parentFragmentManager.popBackStackImmediate()
    }

    /**
     * Play and the favorite toggle are always present; record and multiscreen are added only when
     * available. For example, a channel without catch-up on a device without multiscreen gets
     * exactly two options.
     */
    internal fun createOptions(tvChannel: TvChannel, isFavorite: Boolean): Array<OptionsDialog.Option> =
        listOfNotNull(
            OptionsDialog.Option(titleRes = R.string.play_channel) {
                playChannel(tvChannel.id)
            },
            OptionsDialog.Option(
                titleRes = if (isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites
            ) {
                // Sets the opposite of the state read at dialog creation, so a stale value toggles
                // in the wrong direction.
                model.setChannelFavorite(tvChannel.id, !isFavorite)
            },
            if (tvChannel.isCatchupAvailable) {
                OptionsDialog.Option(titleRes = R.string.record_program) {
                    model.recordProgram(tvChannel.id)
                }
            } else null,
            if (resources.getBoolean(R.bool.is_multiscreen_available)) {
                // This does nothing when the parent is not a TvPlaybackFragment.
                OptionsDialog.Option(titleRes = R.string.play_in_multiscreen) {
                    (parentFragment as? TvPlaybackFragment)?.multiScreen(tvChannel.id)
                }
            } else null
        ).toTypedArray()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the FragmentManager attaches the returned root itself.
        binding = FragmentFuturePlaybackCatalogRootBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Exposes this fragment, and so its presenters, to the layout's binding expressions.
        binding.fragment = this

        val adapter = ViewPagerAdapter(requireContext(), groupPresenter)
        binding.pager.adapter = adapter

        // Each emission replaces the page list, and observation stops when the view is destroyed.
        model.groups.observe(viewLifecycleOwner) { adapter.submit(it) }

        return binding.root
    }

    override fun onKeyDown(keyCode: Int): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Back moves the pager one page forward until it reaches the last page; with 3
                // pages, page 0 goes to 1 and the key is consumed. On page 2, false lets back
                // propagate. With no adapter the count is null, so the index is still incremented.
                if (binding.pager.adapter?.count == null || binding.pager.currentItem != binding.pager.adapter!!.count - 1) {
                    binding.pager.currentItem++
                    true
                } else {
                    false
                }
            }
            // On any page but the last, this returns false so default focus navigation handles the
            // key. On the last page it closes the catalog and returns whether the pop succeeded.
            keyCodeDpadEnd -> {
                if (binding.pager.adapter?.count == null || binding.pager.currentItem != binding.pager.adapter!!.count - 1) {
                    return false
                } else {
                    parentFragmentManager.popBackStackImmediate()
                }
            }
            else -> false
        }
    }

    /**
     * The fragment is added on top of the container's content and put on the back stack, so
     * playChannel's popBackStackImmediate removes it and restores what was below.
     */
    fun show(@IdRes viewId: Int, fm: FragmentManager) {
        fm.beginTransaction()
            .setReorderingAllowed(true)
            .add(viewId, this)
            .addToBackStack(null)
            .commit()
    }
}
