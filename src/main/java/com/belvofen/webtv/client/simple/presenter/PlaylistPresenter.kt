/*
 * Renders one row of a playlist menu for a TV list. Each row is inflated once, then rebound to a
 * Playlist value whose subtype decides the icon and label. Built-in playlists such as search,
 * favourites or recent get a fixed drawable and string. Content playlists show an image and a
 * title from their data, installed-app entries use the package manager, and a null item shows a
 * loading spinner. Focus drives the row's look through a listener set at inflation, and the item's
 * isSelected flag decides on each bind whether the row asks for focus or gives it up.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.PresenterTvCategoryBinding
import com.belvofen.webtv.client.simple.model.AllPlaylist
import com.belvofen.webtv.client.simple.model.CategoryPlaylist
import com.belvofen.webtv.client.simple.model.CountryPlayList
import com.belvofen.webtv.client.simple.model.FavoritePlaylist
import com.belvofen.webtv.client.simple.model.GenrePlaylist
import com.belvofen.webtv.client.simple.model.LanguagePlaylist
import com.belvofen.webtv.client.simple.model.LatestAddtionsPlaylist
import com.belvofen.webtv.client.simple.model.MostWatchedPlaylist
import com.belvofen.webtv.client.simple.model.Playlist
import com.belvofen.webtv.client.simple.model.RecentPlaylist
import com.belvofen.webtv.client.simple.model.SearchPlaylist
import com.belvofen.webtv.client.simple.model.StorePlaylist
import com.belvofen.webtv.client.simple.util.ItemPresenter
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.modern.util.loadUrl

/**
 * onClick receives the bound playlist whenever its row is clicked; a row bound to null never calls
 * it.
 */
class PlaylistPresenter(private val onClick: (Playlist) -> Unit) : ItemPresenter<Playlist?> {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val binding = PresenterTvCategoryBinding.inflate(inflater, parent, false)
        // An unfocused row dims name and icon to 70% alpha and hides the chevron. Focus restores
        // full opacity, shows the chevron and marks name and chevron selected, so selector-based
        // drawables and text colors follow.
        binding.root.setOnFocusChangeListener { _, hasFocus ->
            binding.name.alpha = if (hasFocus) 1f else 0.7f
            binding.icon.alpha = if (hasFocus) 1f else 0.7f
            binding.chevron.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
            binding.name.isSelected = hasFocus
            binding.chevron.isSelected = hasFocus
        }
        // Running the listener once by hand makes a new row start in the look that matches its
        // current focus, which for a freshly inflated view is the dimmed state rather than the
        // layout defaults.
        binding.root.onFocusChangeListener.onFocusChange(
            binding.root,
            binding.root.hasFocus()
        )
        return binding.root
    }

    override fun onBindView(view: View, item: Playlist?, position: Int, totalCount: Int) {
        // The null check sits inside the listener, so a row showing the loading placeholder
        // swallows clicks.
        view.setOnClickListener { onClick.invoke(item ?: return@setOnClickListener) }
        view.isSelected = item?.isSelected ?: false
        val binding = PresenterTvCategoryBinding.bind(view)
        // The selected playlist requests focus and every other row clears it, so focus tracks the
        // current playlist as rows are rebound; a null item or null flag counts as not selected.
        if (item?.isSelected == true) {
            view.postRequestFocus()
        } else {
            view.clearFocus()
        }
        // Each branch sets the visibility of all three of icon, categoryIcon and progress, because
        // a reused row keeps whatever the previous bind left; a branch that skipped one would show
        // a stale image or spinner.
        when (item) {
            is SearchPlaylist -> binding.run {
                icon.visibility = View.VISIBLE
                categoryIcon.visibility = View.INVISIBLE
                progress.visibility = View.INVISIBLE
                icon.setImageResource(R.drawable.ic_search)
                name.setText(R.string.search)
            }
            is AllPlaylist -> binding.run {
                icon.visibility = View.VISIBLE
                categoryIcon.visibility = View.INVISIBLE
                progress.visibility = View.INVISIBLE
                icon.setImageResource(R.drawable.ic_four_squares)
                name.setText(R.string.all)
            }
            is FavoritePlaylist -> binding.run {
                icon.visibility = View.VISIBLE
                categoryIcon.visibility = View.INVISIBLE
                progress.visibility = View.INVISIBLE
                icon.setImageResource(R.drawable.ic_favorite_on)
                name.setText(R.string.favorites)
            }
            is LatestAddtionsPlaylist -> binding.run {
                icon.visibility = View.VISIBLE
                categoryIcon.visibility = View.INVISIBLE
                progress.visibility = View.INVISIBLE
                icon.setImageResource(R.drawable.ic_latest_additions)
                name.setText(R.string.latest_additions)
            }
            is RecentPlaylist -> binding.run {
                icon.visibility = View.VISIBLE
                categoryIcon.visibility = View.INVISIBLE
                progress.visibility = View.INVISIBLE
                icon.setImageResource(R.drawable.ic_recent)
                name.setText(R.string.recent)
            }
            is MostWatchedPlaylist -> binding.run {
                icon.visibility = View.VISIBLE
                categoryIcon.visibility = View.INVISIBLE
                progress.visibility = View.INVISIBLE
                icon.setImageResource(R.drawable.ic_most_watched)
                name.setText(R.string.most_watched)
            }
            is CategoryPlaylist -> binding.run {
                icon.visibility = View.INVISIBLE
                categoryIcon.visibility = View.VISIBLE
                progress.visibility = View.INVISIBLE
                // firstOrNull yields a null path when the category has no posters, and ic_category
                // is passed to loadUrl alongside that path.
                categoryIcon.loadUrl(item.category.posters.firstOrNull()?.path, R.drawable.ic_category)
                name.text = item.category.title
            }
            is GenrePlaylist -> binding.run {
                icon.visibility = View.INVISIBLE
                categoryIcon.visibility = View.VISIBLE
                progress.visibility = View.INVISIBLE
                categoryIcon.loadUrl(item.genre.posters.firstOrNull()?.path, R.drawable.ic_category)
                name.text = item.genre.title
            }
            is LanguagePlaylist -> binding.run {
                icon.visibility = View.INVISIBLE
                categoryIcon.visibility = View.VISIBLE
                progress.visibility = View.INVISIBLE
                // Languages and countries read from images rather than posters, and use name
                // instead of title.
                categoryIcon.loadUrl(item.language.images.firstOrNull()?.path, R.drawable.ic_category)
                name.text = item.language.name
            }
            is CountryPlayList -> binding.run {
                icon.visibility = View.INVISIBLE
                categoryIcon.visibility = View.VISIBLE
                progress.visibility = View.INVISIBLE
                categoryIcon.loadUrl(item.country.images.firstOrNull()?.path, R.drawable.ic_category)
                name.text = item.country.name
            }
            is StorePlaylist -> binding.run {
                // The app's icon and label are loaded from the installed package through the
                // package manager of the row's context.
                val pm = view.context.packageManager
                icon.visibility = View.INVISIBLE
                categoryIcon.visibility = View.VISIBLE
                progress.visibility = View.INVISIBLE
                categoryIcon.setImageDrawable(item.appInfo.loadIcon(pm))
                name.text = item.appInfo.loadLabel(pm)
            }
            else -> binding.run {
                icon.visibility = View.INVISIBLE
                categoryIcon.visibility = View.INVISIBLE
                progress.visibility = View.VISIBLE
                name.setText(R.string.loading)
            }
        }
    }
}
