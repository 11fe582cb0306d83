/*
 * Shows the radio catalog as a full-screen dialog whose pages sit in a ViewPager. It starts from
 * the category, genre, country or language in the navigation arguments, or from all channels
 * otherwise. onCreate seeds the view model from those arguments; onCreateView binds the layout,
 * feeds the view model's groups into the pager adapter and jumps once to the view model's page.
 * While resumed, a key listener makes Back step one page back and leaves the dialog when the
 * end-direction D-pad is pressed again on the last page.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasRadioPlaybackCatalogBinding
import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.ellas.viewmodel.radio.RadioCatalogDialogViewModel
import com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog.RadioCatalogCategory
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter
import com.belvofen.webtv.client.future.util.viewLifecycleLazy

class RadioCatalogDialogFragment : DialogFragment() {
    /**
     * In right-to-left layouts later pages lie to the left, so the key that moves toward them is
     * DPAD_LEFT rather than DPAD_RIGHT.
     */
    private val keyCodeDpadEnd: Int
        get() = if (resources.getBoolean(R.bool.is_right_to_left)) KeyEvent.KEYCODE_DPAD_LEFT
        else KeyEvent.KEYCODE_DPAD_RIGHT

    lateinit var binding: FragmentEllasRadioPlaybackCatalogBinding

    private val args: RadioCatalogDialogFragmentArgs by navArgs()

    /**
     * Page that was current at the previous end-direction key-down; comparing against it tells
     * whether the pager stayed on the last page since then.
     */
    private var prevPage = 0

    private val keyEventListener = DialogInterface.OnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back steps to the previous page; on the first and the last page it is left to the dialog
            val count = binding.viewPager.adapter?.count

            val currentItem = binding.viewPager.currentItem
            // With 4 pages, Back on page 0 or page 3 returns false so the dialog handles it, while
            // on page 2 it moves to page 1; with no adapter the count is null and Back always
            // steps back.
            if (count != null && (currentItem == count - 1 || currentItem == 0)) {
                false
            } else {
                // Only the down event moves the page, but true is returned for the up event too,
                // so neither half reaches the dialog.
                if (event.action == KeyEvent.ACTION_DOWN) binding.viewPager.currentItem = currentItem - 1
                true
            }
        } else if (keyCode == keyCodeDpadEnd && event.action == KeyEvent.ACTION_DOWN) {
            // Without an adapter the count is 0, so count - 1 is -1 and never equals the current
            // page.
            val count = binding.viewPager.adapter?.count ?: 0
            val currentItem = binding.viewPager.currentItem
            if (currentItem == count - 1) {
                // Trace with 4 pages: a press on page 2 records 2 and the pager moves to 3; a
                // press on page 3 finds 2 stored, records 3 and returns false; the next press on
                // page 3 finds 3 and navigates up.
                if (prevPage == binding.viewPager.currentItem) {
                    // User is trying to browse beyond the ViewPager
                    return@OnKeyListener findNavController().navigateUp()
                }
            }
            // Stored on every end-direction key-down, including presses that only move focus
            // inside a page.
            prevPage = binding.viewPager.currentItem
            false
        } else {
            false
        }
    }

    val model: RadioCatalogDialogViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any source other than these four opens the whole channel list.
        when (val source = args.source) {
            is RadioStationPlaybackFragment.Source.Categories -> {
                model.setCategory(source.category, args.channelId)
            }
            is RadioStationPlaybackFragment.Source.Genres -> {
                model.setGenre(source.genre, args.channelId)
            }
            is RadioStationPlaybackFragment.Source.Countries -> {
                model.setCountry(source.country, args.channelId)
            }
            is RadioStationPlaybackFragment.Source.Languages -> {
                model.setLanguage(source.language, args.channelId)
            }
            else -> {
                model.setCatalogCategory(RadioCatalogCategory.ALL_CHANNELS, args.channelId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        with(FragmentEllasRadioPlaybackCatalogBinding.inflate(inflater, container, false)) {
            binding = this

            // Lets LiveData used in the layout's binding expressions follow the view's lifecycle.
            lifecycleOwner = viewLifecycleOwner

            fragment = this@RadioCatalogDialogFragment

            val adapter = ViewPagerAdapter(requireContext(), groupPresenter)
            viewPager.adapter = adapter

            // Each page change puts focus back on the pager so D-pad input keeps reaching it.
            FutureUtils.pageChanges(viewPager).observe(viewLifecycleOwner) {
                binding.viewPager.requestFocus()
            }

            model.groups.observe(viewLifecycleOwner) { adapter.submit(it) }

            // Hide the ViewPager till we perform scrolling
            viewPager.alpha = 0f

            // The observer removes itself on its first value, so only the initial page is applied
            // and later changes to currentPage do not move the pager.
            model.currentPage.observe(viewLifecycleOwner, object : Observer<Int> {
                override fun onChanged(value: Int) {
                    model.currentPage.removeObserver(this)
                    // After a delay of 100 the page is set without animation and the pager is made
                    // visible again.
                    viewPager.postDelayed(100) { it.setCurrentItem(value, false); it.alpha = 1f }
                }
            })

            return root
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is only attached while resumed and is cleared again in onPause.
        dialog?.setOnKeyListener(keyEventListener)
    }

    override fun onStart() {
        dialog?.window?.apply {
            // A transparent window background plus match-parent size lets the layout fill the
            // whole screen.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
        dialog?.setOnKeyListener(null)
    }

    /**
     * Built once per fragment with the fragment as lifecycle owner, so it is kept across view
     * recreation, unlike the view-scoped presenters below; the adapter in onCreateView uses it.
     */
    private val groupPresenter by lazy {
        GroupPresenterBuilder()
            .setLifecycleOwner(this)
            .onBindingCreated(RadioGroupSetup(this@RadioCatalogDialogFragment))
            .onBindingBound(RadioGroupBinder)
            .build()
    }

    /**
     * Built again for each new view, with that view's viewLifecycleOwner; the same goes for the
     * item presenters below.
     */
    internal val catalogCategoryPresenter by viewLifecycleLazy {
        CatalogCategoryPresenterBindingBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .canPresent(AlwaysTrue)
            .setOnItemClickListener(CatalogCategorySelector(this))
            .build()
    }

    internal val levelUpPresenter by viewLifecycleLazy {
        LevelUpDataBindingBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(LevelUpAction(this))
            .build()
    }

    internal val categoryPresenter by viewLifecycleLazy {
        RadioCatalogCategoryDataBindingBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(CategorySelector(this))
            .build()
    }

    internal val genrePresenter by viewLifecycleLazy {
        GenrePresenterBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(GenreSelectionHandler(this))
            .build()
    }

    internal val countryPresenter by viewLifecycleLazy {
        CountryBindingBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(CountryPresenterSelectAction(this))
            .build()
    }

    internal val languagePresenter by viewLifecycleLazy {
        LanguageBindingBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(RadioLanguageSelector(this))
            .build()
    }

    internal val channelPresenter by viewLifecycleLazy {
        RadioChannelPresenterBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(ChannelPresenterSelectAction(this))
            .build()
    }

    companion object {
        /**
         * Keeps the up and down arrows in step with the list: an arrow is hidden while the item at
         * that end has a laid-out view holder and shown otherwise.
         */
        fun FragmentFuturePlaybackCatalogBinding.setupArrowsVisibility() {
            val listener = object : RecyclerView.OnScrollListener() {
                init {
                    // Runs once at creation so the arrows are right before any scrolling happens.
                    onScrolled(items, 0, 0)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Without a layout manager the arrows are left as they are.
                    val layoutManager = recyclerView.layoutManager ?: return

                    val firstItemVisible =
                        recyclerView.findViewHolderForAdapterPosition(0) != null

                    arrowUp.visibility = if (firstItemVisible) View.INVISIBLE else View.VISIBLE

                    val lastItemVisible =
                        recyclerView.findViewHolderForAdapterPosition(layoutManager.itemCount - 1) != null

                    arrowDown.visibility = if (lastItemVisible) View.INVISIBLE else View.VISIBLE
                }
            }
            items.addOnScrollListener(listener)
        }
    }
}
