/*
 * Shows a full-screen, transparent dialog where the user picks a TV channel, with a list of
 * playlists beside the channels. show() passes the current channel id and an optional playlist
 * through the arguments and keeps the click callback in a field. onCreate emits that playlist, or
 * an AllPlaylist, into the view model's selectedPlaylist. onCreateView observes the model's
 * playlists and channels results and fills two RecyclerViews through the inner presenters.
 * Clicking a playlist selects it in the model and rebinds the category rows; clicking a channel
 * dismisses the dialog and hands the channel and the selected playlist to the callback.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.FragmentTvPlaybackCatalogModernBinding
import com.belvofen.webtv.client.modern.model.TvPlaybackCatalogViewModel
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.init
import com.belvofen.webtv.client.simple.util.notifyAllItemsChanged
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import org.koin.androidx.viewmodel.ext.android.viewModel

class TvPlaybackCatalogFragment : DialogFragment() {

    companion object {
        const val TAG = "TvPlaybackCatalogFragment"

        fun show(
            fm: FragmentManager,
            playlist: Playlist?,
            currentChannelId: String?,
            onChannelClick: (TvChannel, Playlist) -> Unit
        ) {
            // Any Throwable raised while building or showing the dialog is swallowed, for example
            // show() on a FragmentManager whose state is already saved, so the dialog simply does
            // not appear.
            try {
                val fragment = TvPlaybackCatalogFragment()
                // The callback lives only on this instance, not in the arguments, so an instance
                // the system recreates uses the no-op default below.
                fragment.onChannelSelectedListener = onChannelClick
                fragment.arguments = bundleOf(
                    "channelId" to currentChannelId,
                    "playlist" to playlist
                )
                fragment.show(fm, TAG)
            } catch (ex: Throwable) {
                // ignore
            }
        }
    }

    private val model: TvPlaybackCatalogViewModel by viewModel()
    private var onChannelSelectedListener: (TvChannel, Playlist) -> Unit =
        { _: TvChannel, _: Playlist -> }
    /**
     * Read from the arguments on every access; when it is null no channel matches, so no row is
     * checked and focus goes to position 0.
     */
    private val currentChannelId: String?
        get() = arguments?.getString("channelId")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup selected playlist
        val onSelectedPlaylist = model.selectedPlaylist
        // The typed getSerializable overload exists only from API 33; older devices use the
        // untyped call, whose safe cast gives null for a value that is not a Playlist.
        val playlistArg = arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable("playlist", Playlist::class.java)
            } else {
                args.getSerializable("playlist") as? Playlist
            }
        }
        // Either branch gives selectedPlaylist a value before any row is bound, which the checked
        // marks and the channel click read.
        if (playlistArg != null) onSelectedPlaylist.onNext(playlistArg)
        else onSelectedPlaylist.onNext(AllPlaylist())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Setup UI
        val binding = FragmentTvPlaybackCatalogModernBinding.inflate(inflater, container, false)

        // Setup categories
        val categories = binding.categories
        val navigationAdapter = categories.init(PlaylistPresenter())
        model.playlists.observe(this) { result ->
            navigationAdapter.setItems(result.getOrDefault(emptyList()))
            // Posting waits until the list has laid out the new items, so a view holder can be
            // found; if the row is still not laid out, setSelectedView receives null.
            categories.post {
                // indexOf compares by equals and gives -1 when the selected playlist is not in the
                // result, in which case nothing is scrolled or selected.
                val index = result.getOrDefault(emptyList()).indexOf(model.selectedPlaylist.value)
                if (index >= 0) {
                    binding.categories.scrollToPosition(index)
                    binding.categoriesContainer.setSelectedView(
                        binding.categories.findViewHolderForAdapterPosition(index)?.itemView
                    )
                }
            }
        }

        // Setup channels
        val channels = binding.channels
        val channelsAdapter = channels.init(TvChannelPresenter())
        model.cahnnels.observe(this) { result ->
            channelsAdapter.setItems(result.getOrDefault(emptyList()))
            // With channels whose ids are a, b and c and a current id of b, pos is 1; a failed
            // result or a missing id falls back to 0.
            val pos = result.getOrNull()
                ?.indexOfFirst { channel -> channel.id == currentChannelId }
                ?.takeIf { pos -> pos >= 0 }
                ?: 0
            channels.post {
                channels.requestFocusOnItem(pos)
            }
        }
        binding.channels.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The arrows change only once scrolling stops, so they show the resting position,
                // not each frame.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

                // With an empty list both find calls return -1, so the up arrow stays visible
                // while the bottom check below counts as reached.
                val isTopReached = layoutManager.findFirstCompletelyVisibleItemPosition() == 0
                binding.arrowUp.visibility = if (isTopReached) View.INVISIBLE else View.VISIBLE

                // For 10 items with item 9 fully visible, 9 equals 10 - 1 and the down arrow is
                // hidden.
                val isBottomReached = layoutManager.findLastCompletelyVisibleItemPosition() ==
                        layoutManager.itemCount - 1
                binding.arrowDown.visibility = if (isBottomReached) View.INVISIBLE else View.VISIBLE

            }
        })

        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The title feature is requested here, before the content view is attached, because
        // requestWindowFeature must come before the content is set.
        return super.onCreateDialog(savedInstanceState)
            .apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
            .apply { window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
            .apply { window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND) }
            .apply { window?.attributes?.windowAnimations = R.style.tv_playback_catalog_animations }
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, after the dialog's window has been set up, so the full-screen size
        // replaces the default wrap-content layout.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private inner class PlaylistPresenter : ItemPresenter<Playlist> {
        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
            return inflater.inflate(R.layout.item_tv_playback_modern_category, parent, false)
                .apply {
                    // The row and its title are marked selected while focused, and the title grows
                    // to 1.2x over 200 ms, shrinking back to 1x on focus loss.
                    setOnFocusChangeListener { v, hasFocus ->
                        v.isSelected = hasFocus
                        val scaleUp = 1.2f
                        val scaleDown = 1f
                        val scale = if (hasFocus) scaleUp else scaleDown
                        findViewById<View>(R.id.title).apply {
                            isSelected = hasFocus
                            animate()
                                .scaleY(scale)
                                .scaleX(scale)
                                .setDuration(200)
                                .start()
                        }
                    }
                }
        }

        override fun onBindView(view: View, item: Playlist, position: Int, totalCount: Int) {
            val title = view.findViewById<TextView>(R.id.title)!!
            (view as Checkable).isChecked = model.selectedPlaylist.value == item
            title.text = when (item) {
                is AllPlaylist -> view.context.getString(R.string.all_channels)
                else -> item.getTitle(view.context)
            }
            // After selecting, every category row is rebound so the check mark leaves the old
            // playlist and appears on the new one; the binding is rebuilt from the fragment's root
            // view.
            view.setOnClickListener {
                model.selectPlaylist(item)
                this@TvPlaybackCatalogFragment.view
                    ?.let { FragmentTvPlaybackCatalogModernBinding.bind(it) }
                    ?.categories?.adapter?.notifyAllItemsChanged()
            }
        }
    }

    private inner class TvChannelPresenter : ItemPresenter<TvChannel> {
        override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
            return inflater.inflate(R.layout.item_tv_playback_modern_channel, parent, false)
                .apply {
                    // Focus is mirrored into the selected state of the title, categories and
                    // number text views.
                    setOnFocusChangeListener { v, hasFocus ->
                        v.findViewById<View>(R.id.title)!!.isSelected = hasFocus
                        v.findViewById<View>(R.id.categories)!!.isSelected = hasFocus
                        v.findViewById<View>(R.id.number)!!.isSelected = hasFocus
                    }
                }
        }

        override fun onBindView(view: View, item: TvChannel,
                                position: Int, totalCount: Int) {
            val logo = view.findViewById<ImageView>(R.id.logo)!!
            val title = view.findViewById<TextView>(R.id.title)!!
            val number = view.findViewById<TextView>(R.id.number)!!
            val categories = view.findViewById<TextView>(R.id.categories)!!

            categories.text = item.tags.joinToString(", ")
            // Only the first logo's path is used; with no logos a null path is passed along with
            // the placeholder drawable.
            logo.loadUrl(item.logos.firstOrNull()?.path,
                R.drawable.ic_tv_channel_placeholder)
            title.text = item.title
            number.text = item.number.toString()
            (view as Checkable).isChecked = item.id == currentChannelId
            view.setOnClickListener {
                // The dialog closes first; if the model holds no selected playlist the callback is
                // then skipped, yet the dialog stays dismissed.
                dismiss()

                val playlist = model.selectedPlaylist.value ?: return@setOnClickListener
                onChannelSelectedListener(item, playlist)
            }
        }
    }
}
