/*
 * Shows the channel search screen inside a TV catalog: typed text is sent to TvSearchViewModel,
 * and its channel list fills a five-column grid. The model's loading flag switches a loading view,
 * and its errors open a modal dialog. Focus is routed by a custom layout manager: up from the top
 * row goes to the search field, and the start-side key from the first column goes to the parent
 * catalog's category list. The parent TvCatalogFragment is also used to open channels and to hide
 * or show its instructions around the options menu.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.FragmentChannelsSearchBinding
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.model.tv.catalog.TvSearchViewModel
import com.belvofen.webtv.client.simple.presenter.TvChannelPresenter
import com.belvofen.webtv.client.simple.ui.activity.Modal
import com.belvofen.webtv.client.simple.util.TvChannelDiffCallback
import com.belvofen.webtv.client.simple.util.bind
import com.belvofen.webtv.client.simple.util.onTextChanged
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.belvofen.webtv.client.simple.util.ui.GridLayoutManager
import com.belvofen.webtv.client.simple.util.ui.SelectorDialog
import com.jakewharton.rxbinding2.widget.RxTextView
import com.kennyc.view.MultiStateView
import io.reactivex.rxkotlin.Observables

class ChannelsSearchFragment : ViewBindingFragment<FragmentChannelsSearchBinding>() {

	////////////////////////////////////////////////////////////////////////////////////////////////
	// Fields
	////////////////////////////////////////////////////////////////////////////////////////////////

	private val model: TvSearchViewModel by viewModels()

	////////////////////////////////////////////////////////////////////////////////////////////////
	// Fragment
	////////////////////////////////////////////////////////////////////////////////////////////////

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		model.onError {
			// The context is checked on each use because the fragment may be detached when an
			// error arrives; in that case no dialog is shown.
			Modal.Builder(context ?: return@onError)
				.setColorRes(R.color.color_error)
				.setIcon(R.drawable.ic_error_icon)
				.setTitle(R.string.error)
				.setMessage(it.findMessage(context ?: return@onError))
				.setPositiveButton(R.string.ok)
				.show()
		}
	}

	////////////////////////////////////////////////////////////////////////////////////////////////
	// Methods
	////////////////////////////////////////////////////////////////////////////////////////////////

	fun selectItem(position: Int) {
		// Does nothing if the view binding is gone.
		getBinding()?.channelsList?.requestFocusOnItem(position)
	}

	////////////////////////////////////////////////////////////////////////////////////////////////
	// ViewBindingFragment
	////////////////////////////////////////////////////////////////////////////////////////////////

	override fun onCreateViewBinding(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): FragmentChannelsSearchBinding {
		return super.onCreateViewBinding(inflater, container, savedInstanceState).apply {
			loadingView.bind(model.isLoading) { loading ->
				viewState =
					if (loading) MultiStateView.ViewState.LOADING else MultiStateView.ViewState.CONTENT
			}
			channelsList.setHasFixedSize(true)
			channelsList.layoutManager = object : GridLayoutManager(inflater.context, 5) {
				// The "back toward categories" direction is right in right-to-left layouts and
				// left otherwise.
				val focus =
					if (inflater.context.resources.getBoolean(R.bool.is_right_to_left)) View.FOCUS_RIGHT else View.FOCUS_LEFT

				override fun onInterceptFocusSearch(
					focused: View,
					direction: Int,
				): View? {
					return when {
						// Moving up from the first row leaves the grid and goes to the search
						// field.
						direction == View.FOCUS_UP && getRow(focused) == 0 -> searchInput
						direction == focus && getColumn(focused) == 0 -> {
							val catalogFragment = parentFragment as? TvCatalogFragment
							val categoriesList = catalogFragment?.view?.findViewById<RecyclerView>(
								R.id.categoriesList
							)
							// blockingFirst waits for the parent's playlists stream to emit. For
							// example, playlists [A, Search, B] give index 1. With no parent or no
							// playlists the index is 0.
							val index = catalogFragment?.model?.playlists?.blockingFirst()?.indexOfFirst {
								it is SearchPlaylist
							} ?: 0
							// If no SearchPlaylist is found (index -1) or the category list is
							// missing, normal grid focus search applies.
							if (index < 0 || categoriesList == null) {
								super.onInterceptFocusSearch(focused, direction)
							} else {
								categoriesList.requestFocusOnItem(index)
								// Returning the current view keeps the grid from moving focus
								// itself, since focus has already been sent to the category list.
								focused
							}
						}
						else -> super.onInterceptFocusSearch(focused, direction)
					}
				}
			}
			// Clicking a channel opens it with the current search text; a long press opens the
			// options menu.
			channelsList.bind(
				model.channels,
				TvChannelPresenter({ openChannel(it, searchInput.text.toString()) }, ::openMenu),
				TvChannelDiffCallback
			)

			// Focus is requested 500 ms after the binding is created.
			searchInput.postDelayed({ searchInput.postRequestFocus() }, 500)
			// Text changes reach model.find through the helper with a delay of 1000.
			searchInput.onTextChanged(
				delay = 1000,
				action = { model.find(it.toString()) }
			)
			searchInput.setOnEditorActionListener { view, actionId, _ ->
				when (actionId) {
					EditorInfo.IME_ACTION_SEARCH -> model.find(view.text.toString())
				}
				// Returning false does not consume the action, so the keyboard's default handling
				// still runs.
				false
			}

			// Shows the empty view only when text is non-blank and no channels came back. For
			// example, "abc" with an empty list gives VISIBLE, while blank text gives GONE.
			emptyView.bind(
				Observables.combineLatest(
					RxTextView.textChanges(searchInput),
					model.channels
				)
				{ text, channels -> if (text.isNotBlank() && channels.isEmpty()) View.VISIBLE else View.GONE }
			) { visibility ->
				this.visibility = visibility
			}
		}
	}

	////////////////////////////////////////////////////////////////////////////////////////////////
	// TvChannelPresenter
	////////////////////////////////////////////////////////////////////////////////////////////////

	private fun openMenu(v: View, channel: TvChannel): Boolean {
		// Favorite state is read once, when the menu opens, to pick the toggle label.
		val inView = model.isFavorite(channel.id)
		val parentFragment = parentFragment as? TvCatalogFragment
		// The parent's instructions are hidden while the dialog is open and shown again on
		// dismiss.
		parentFragment?.hideInstructions()
		SelectorDialog()
			.onDismiss { parentFragment?.showInstructions() }
			.setTitle(R.string.options)
			.addOption(R.string.play_channel) { openChannel(channel, getBinding()?.searchInput?.text?.toString() ?: "") }
			.addOption(if (inView) R.string.remove_from_favorites else R.string.add_to_favorites) {
				model.toggleFavorite(channel.id)
			}
			.show(childFragmentManager)
		// Returning true marks the long press as handled.
		return true
	}

	private fun openChannel(tvChannel: TvChannel, query: String) {
		// Nothing happens if no catalog fragment is found.
		TvCatalogFragment.get(this)?.openChannel(tvChannel, query)
	}
}
