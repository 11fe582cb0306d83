/*
 * A full-screen dialog shows a channel catalog as pages of groups in a ViewPager. Navigation args
 * choose the source (category, genre, country, language, or all channels) and a channel id.
 * onCreate passes that choice to the view model, and onCreateView feeds the model's groups into
 * the pager through the group presenter. Item presenters are rebuilt for each view lifecycle, and
 * their click handlers receive this fragment. A key listener, attached in onResume and removed in
 * onPause, maps Back and the end-direction D-pad key to paging and closing, while the companion
 * returns a chosen channel id through the fragment result API.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isInvisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasPlaybackCatalogRootBinding
import com.belvofen.webtv.client.databinding.FragmentFuturePlaybackCatalogBinding
import com.belvofen.webtv.client.ellas.ui.fragment.radio.CountryBindingBuilder
import com.belvofen.webtv.client.ellas.ui.fragment.tv.TvChannelPlaybackFragment.Source
import com.belvofen.webtv.client.ellas.viewmodel.tv.CatalogFragmentViewModel
import com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog.CatalogCategory
import com.belvofen.webtv.client.future.util.adapter.ViewPagerAdapter
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.future.util.viewLifecycleLazy

class CatalogFragment : DialogFragment() {

    companion object {

        private const val REQUEST_KEY = "CATALOG_FRAGMENT_REQUEST"
        private const val KEY_CHANNEL_ID = "CHANNEL_ID"

        /**
         * Results without a channel id string are dropped, so onResult only ever receives a
         * non-null id.
         */
        fun getResult(caller: Fragment, onResult: (channelId: String) -> Unit) {
            val keyRequest = REQUEST_KEY
            caller.setFragmentResultListener(keyRequest) { _, result ->
                val channelId = result.getString(KEY_CHANNEL_ID)
                if (channelId != null)
                    onResult(channelId)
            }
        }

        /**
         * Writes the same key and bundle entry that getResult reads. Because both go through the
         * fragment result API, the listener only fires if both callers share a parent fragment
         * manager.
         */
        fun setResult(caller: Fragment, channelId: String) {
            caller.setFragmentResult(REQUEST_KEY, bundleOf(
                KEY_CHANNEL_ID to channelId
            ))
        }

        /**
         * Each arrow is hidden while the first or last item is laid out, so an arrow shows only
         * when more items lie beyond the screen that way. For example, with 20 items and 0–7
         * visible, the up arrow is invisible and the down arrow is visible.
         */
        fun FragmentFuturePlaybackCatalogBinding.setupArrowsVisibility() {
            val onScrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Without a layout manager there is no item count to check, so both arrows
                    // keep their current state.
                    val layoutManager = recyclerView.layoutManager ?: return
                    arrowUp.isInvisible = recyclerView.findViewHolderForAdapterPosition(0) != null
                    arrowDown.isInvisible =
                        recyclerView.findViewHolderForAdapterPosition(layoutManager.itemCount - 1) != null
                }
            }

            // Called once directly so the arrows are correct before the first scroll.
            onScrollListener.onScrolled(items, 0, 0)
            items.addOnScrollListener(onScrollListener)
        }

    }

    /**
     * Scoped to this fragment; onCreate hands it the source chosen by the navigation args.
     */
    val model by viewModels<CatalogFragmentViewModel>()
    private val args by navArgs<CatalogFragmentArgs>()

    /**
     * Set in onCreateView and read by the key listener, which is attached only later, in onResume.
     */
    internal lateinit var binding: FragmentEllasPlaybackCatalogRootBinding

    /**
     * Built on first access for each view of the fragment, with that view's lifecycle owner.
     */
    internal val catalogCategoryPresenter by viewLifecycleLazy {
        CatalogCategoryDataBindingBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(CatalogCategorySelection(this))
            .build()
    }

    internal val levelUpPresenter by viewLifecycleLazy {
        LevelUpBindingBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(CatalogLevelUpBinder(this))
            .build()
    }

    internal val categoryPresenter by viewLifecycleLazy {
        CategoryBindingBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(CategorySelection(this))
            .build()
    }

    internal val genrePresenter by viewLifecycleLazy {
        GenrePresenterBindingBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(GenreBinder(this))
            .build()
    }

    internal val countryPresenter by viewLifecycleLazy {
        CountryBindingBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(CountryItemAction(this))
            .build()
    }

    internal val languagePresenter by viewLifecycleLazy {
        LanguageItemPresenterBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(LanguageSelectAction(this))
            .build()
    }

    /**
     * Like the presenters above, this one is rebuilt for each view and passes this fragment to its
     * click handler.
     */
    internal val channelPresenter by viewLifecycleLazy {
        ChannelPresenterDataBindingBuilder()
            .setLifecycleOwner(viewLifecycleOwner)
            .setOnItemClickListener(ChannelSelectAction(this))
            .build()
    }

    /**
     * Uses plain lazy with the fragment as owner, so a single instance outlives view recreation
     * and is reused by every pager adapter made in onCreateView.
     */
    private val groupPresenter by lazy {
        GroupDataBindingBuilder()
            .setLifecycleOwner(this)
            .onBindingCreated(GroupGridSetup(this))
            .onBindingBound(GroupBinder)
            .build()
    }

    // Back steps the pager one page back unless it is on the first or the last page;
    // the end-direction key pressed twice on the last page closes the catalog.
    private val keyEventListener = DialogInterface.OnKeyListener { dialog, key, event ->
        if (key == KeyEvent.KEYCODE_BACK) {
            val adapter = binding.viewPager.adapter
            // On the first and the last page the key is left unconsumed, so the dialog's default
            // Back handling applies.
            if (adapter != null && (binding.viewPager.currentItem == adapter.count - 1 || binding.viewPager.currentItem == 0)) {
                false
            } else {
                // The page moves only on key up, but both down and up return true, so neither
                // event reaches the dialog's default Back handling. For example, Back on page 2 of
                // 4 goes to page 1.
                if (event.action == KeyEvent.ACTION_UP)
                    binding.viewPager.setCurrentItem(binding.viewPager.currentItem - 1)
                true
            }
        } else if (key == getKeyCodeDpadEnd() && event.action == KeyEvent.ACTION_DOWN) {
            val adapter = binding.viewPager.adapter
            // Closing needs two end-key presses on the last page. With 3 pages on page 2, the
            // first press finds prevPage 1, stores 2 and returns false. The second press matches
            // and navigates up, and navigateUp's Boolean becomes the listener's result.
            if (adapter != null && binding.viewPager.currentItem == adapter.count - 1 && binding.viewPager.currentItem == prevPage) {
                findNavController().navigateUp()
            } else {
                prevPage = binding.viewPager.currentItem
                false
            }
        } else false
    }
    /**
     * Holds the page index from the last end-key press that did not close. Because it starts at 0,
     * a one-page pager closes on the first end-key press.
     */
    private var prevPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Any other source falls back to the all-channels catalog; every branch passes the same
        // channel id from the args.
        when (val source = args.source) {
            is Source.Categories -> {
                model.setCategory(source.category, args.channelId)
            }
            is Source.Genres -> {
                model.setGenre(source.genre, args.channelId)
            }
            is Source.Countries -> {
                model.setCountry(source.country, args.channelId)
            }
            is Source.Languages -> {
                model.setLanguage(source.language, args.channelId)
            }
            else -> {
                model.setCatalogCategory(CatalogCategory.ALL_CHANNELS, args.channelId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentEllasPlaybackCatalogRootBinding
            .inflate(inflater, container, false)
            .also {
                it.lifecycleOwner = viewLifecycleOwner
                it.fragment = this
                // The view starts transparent and fades to opaque after a 300 ms delay.
                it.root.alpha = 0f
                it.root.animate()
                    .alpha(1f)
                    .setStartDelay(300)
                    .start()
            }

        // A new adapter is made for each view. The groups observer is tied to viewLifecycleOwner,
        // so it stops feeding this adapter when the view is destroyed.
        val adapter = ViewPagerAdapter(requireContext(), groupPresenter)
        binding.viewPager.adapter = adapter

        model.groups.observe(viewLifecycleOwner) { adapter.submit(it) }


        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause, so key handling runs only while the fragment is resumed.
        dialog?.setOnKeyListener(keyEventListener)
    }

    override fun onStart() {
        // Runs before super.onStart, which shows the dialog, so the dialog first appears
        // transparent and full-screen.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
        dialog?.setOnKeyListener(null)
    }

    private fun getKeyCodeDpadEnd(): Int {
        // The end direction follows the right-to-left resource flag: left when it is set, right
        // otherwise.
        return if (resources.getBoolean(R.bool.is_right_to_left)) KeyEvent.KEYCODE_DPAD_LEFT
        else KeyEvent.KEYCODE_DPAD_RIGHT
    }

}
