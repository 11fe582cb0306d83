/*
 * Shows a radio catalog as pages in a view pager, where each page is a group of items rendered by
 * one of several presenters, and reports the chosen channel id back through a ResultReceiver
 * stored in the fragment arguments. The view model is given the source and channel id in onCreate
 * and supplies the groups that fill the pager adapter. While the fragment is resumed it handles
 * Back and the end-side D-pad key to move between pages or close itself. Choosing a channel sends
 * its id to the receiver and then pops this fragment off the back stack.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.transition.Slide
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding
import com.belvofen.webtv.client.databinding.FragmentFutureRadioPlaybackCatalogRootBinding
import com.belvofen.webtv.client.future.ui.activity.MainActivity
import com.belvofen.webtv.client.future.ui.dialog.OptionsDialog
import com.belvofen.webtv.client.future.ui.fragment.playback.radio.RadioPlaybackFragment
import com.belvofen.webtv.client.future.ui.viewmodel.RadioPlaybackCatalogViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter
import com.belvofen.webtv.client.future.util.viewLifecycleLazy
import com.belvofen.webtv.client.repository.util.bundleOf
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.util.toast

class RadioCatalogFragment : Fragment(), MainActivity.KeyEventDispatcher {
    companion object {
        fun create(
            channelId: String?,
            source: RadioPlaybackFragment.Source?,
            onChannelClick: (tvChannelId: String) -> Unit,
        ): RadioCatalogFragment =
            RadioCatalogFragment().apply {
                // Every value goes into the arguments bundle, including the click callback wrapped
                // in a parcelable ResultReceiver, so the lazy properties below can read each one
                // back by the same key.
                arguments = bundleOf(
                    "channelId" to channelId,
                    "source" to source,
                    // Delivers the chosen channel id back on the main thread
                    "channelClick" to object : ResultReceiver(Handler(Looper.getMainLooper())) {
                        override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                            // A result with no "tvChannelId" string is ignored, so the callback
                            // only ever gets a real id.
                            resultData?.getString("tvChannelId")?.let(onChannelClick)
                        }
                    },
                )
            }

        /**
         * Attaches ArrowsVisibilityListener to the items list of a catalog page binding, so the
         * arrows react whenever that list scrolls.
         */
        fun FragmentFuturePlaybackCatalogBinding.setupArrowsVisibility() {
            items.addOnScrollListener(ArrowsVisibilityListener(this))
        }
    }

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    internal lateinit var binding: FragmentFutureRadioPlaybackCatalogRootBinding
    val model: RadioPlaybackCatalogViewModel by viewModels()

    private val channelId: String? by lazy {
        arguments?.getString("channelId")
    }
    private val source: RadioPlaybackFragment.Source? by lazy {
        arguments?.run {
            // From API 33 (TIRAMISU) the typed getParcelable overload is used; older releases fall
            // back to the deprecated untyped call with the same key.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(
                    "source",
                    RadioPlaybackFragment.Source::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                getParcelable("source")
            }
        }
    }
    private val channelClick: ResultReceiver? by lazy {
        arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(
                    "channelClick",
                    ResultReceiver::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                getParcelable("channelClick")
            }
        }
    }

    override fun onKeyDown(keyCode: Int): Boolean =
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Back moves to the next page unless the pager is already on its last one. With
                // three pages and currentItem 1, it goes to 2 and returns true; on page 2 it
                // returns false so the key is handled elsewhere.
                if (binding.pager.adapter?.run { binding.pager.currentItem == count - 1 } != true) {
                    binding.pager.currentItem++
                    true
                } else {
                    false
                }
            }
            keyCodeDpadEnd -> {
                // On the last page the end-side D-pad key closes the catalog, and the key counts
                // as handled only if the back stack actually popped.
                if (binding.pager.adapter?.run { binding.pager.currentItem == count - 1 } == true) {
                    parentFragmentManager.popBackStackImmediate()
                } else {
                    false
                }
            }
            else -> false
        }

    /**
     * In right-to-left layouts the end side is on the left, so DPAD_LEFT replaces DPAD_RIGHT.
     */
    private val keyCodeDpadEnd: Int
        get() = if (resources.getBoolean(R.bool.is_right_to_left)) KeyEvent.KEYCODE_DPAD_LEFT else KeyEvent.KEYCODE_DPAD_RIGHT

    override fun onResume() {
        super.onResume()

        // Registered only while resumed and removed again in onPause, so key events reach this
        // fragment only while it is in the foreground.
        MainActivity.registerKeyEventDispatcher(this)
    }

    override fun onPause() {
        super.onPause()

        MainActivity.unregisterKeyEventDispatcher(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The source and channel id go to the model before any observer is attached, so the model
        // works from these values from the start.
        model.setSource(source, channelId)
        enterTransition = Slide(Gravity.START).addTarget(R.id.pager)
        exitTransition = Slide(Gravity.START).addTarget(R.id.pager)

        // Observed with the fragment as owner, since onCreate runs before any view exists; the
        // toasts are skipped if the fragment has no context by then.
        model.onRecordProgramSuccess.observe(this) {
            context?.toast(R.string.program_recorded)
        }
        model.onRecordProgramError.observe(this) {
            context?.let { context ->
                context.toast(it.findMessage(context))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFutureRadioPlaybackCatalogRootBinding.inflate(inflater, container, false)
        return binding.run {
            lifecycleOwner = viewLifecycleOwner
            // Makes the fragment visible to the layout, so the binding expressions can reach its
            // presenters and handlers.
            fragment = this@RadioCatalogFragment
            // Groups are observed with the view lifecycle owner, so each new view subscribes again
            // and pushes the current groups into its own adapter.
            pager.adapter = ViewPagerAdapter(requireContext(), groupPresenter).also { adapter ->
                model.groups.observe(viewLifecycleOwner) { groups ->
                    adapter.submit(groups)
                }
            }

            root
        }
    }

    /**
     * Each presenter is built with viewLifecycleOwner, so it may only be first read once the view
     * has been created.
     */
    internal val catalogCategoryPresenter: ItemPresenter by viewLifecycleLazy {
        RadioCatalogCategoryBindingBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(CatalogCategoryAction(this))
            .build()
    }
    internal val levelUpPresenter: ItemPresenter by viewLifecycleLazy {
        RadioCatalogLevelUpBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(LevelUpPageBackHandler(this))
            .build()
    }
    internal val categoryPresenter: ItemPresenter by viewLifecycleLazy {
        CategoryBindingBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(CategorySelectAction(this))
            .build()
    }
    internal val genrePresenter: ItemPresenter by viewLifecycleLazy {
        GenreDataBindingBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(RadioCatalogGenreSelector(this))
            .build()
    }
    internal val countryPresenter: ItemPresenter by viewLifecycleLazy {
        CountryPresenterBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(CountrySelectionHandler(this))
            .build()
    }
    internal val languagePresenter: ItemPresenter by viewLifecycleLazy {
        LanguageItemPresenterBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(LanguageSelectListener(this))
            .build()
    }
    /**
     * The only presenter here with two handlers: a long press goes to FavoriteStateBinder and a
     * normal click goes to ChannelPlayAction.
     */
    internal val channelPresenter: ItemPresenter by viewLifecycleLazy {
        RadioChannelDataBindingBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemLongClickListener(FavoriteStateBinder(this))
            .setOnItemClickListener(ChannelPlayAction(this))
            .build()
    }

    /**
     * Builds the presenter for the pager's pages: GroupPresenterSetup runs when a page binding is
     * created, and RadioGroupBinder runs each time one is bound.
     */
    private val groupPresenter: ItemPresenter by viewLifecycleLazy {
        GroupDataBindingBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .onBindingCreated(GroupPresenterSetup(this))
            .onBindingBound(RadioGroupBinder)
            .build()
    }

    /**
     * The fragment is added to the back stack, which lets playChannel and the D-pad handler remove
     * it again with popBackStackImmediate.
     */
    fun show(viewId: Int, fm: FragmentManager) {
        fm.beginTransaction()
            .setReorderingAllowed(true)
            .add(viewId, this)
            .addToBackStack(null)
            .commit()
    }

    internal fun playChannel(tvChannelId: String) {
        // The id is sent before the pop; if no receiver was passed in the arguments, the catalog
        // still closes but reports nothing.
        channelClick?.send(Activity.RESULT_OK, bundleOf("tvChannelId" to tvChannelId))
        parentFragmentManager.popBackStackImmediate()
    }

    /**
     * Builds an array of two options. The label of the second one follows the current favorite
     * state, and selecting it requests the opposite state, so an existing favorite shows "remove"
     * and gets set to false.
     */
    internal fun createOptions(tvChannel: RadioChannel, isFavorite: Boolean) =
        listOfNotNull(
            OptionsDialog.Option(R.string.play_channel) {
                playChannel(tvChannel.id)
            },
            OptionsDialog.Option(if (isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites) {
                model.setChannelFavorite(tvChannel.id, !isFavorite)
            },
        ).toTypedArray()
}
