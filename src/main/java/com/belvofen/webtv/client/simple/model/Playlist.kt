/*
 * Serializable base for the playlist kinds the UI lists. getTitle and getIcon check the runtime
 * subclass to pick a display string and a drawable. The title comes from a localized resource,
 * from a field of the wrapped category, language, genre or country, or from an app label.
 * Subclasses supply the selection flag and a clone that changes it.
 */
package com.belvofen.webtv.client.simple.model

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.appcompat.content.res.AppCompatResources

import com.belvofen.webtv.client.R

import java.io.Serializable

abstract class Playlist : Serializable {
    /**
     * Subclasses not listed here get an empty title. A country uses its name, or its commonName
     * when name is null; if both are null, the !! throws.
     */
    fun getTitle(context: Context): String {
        return when (this) {
            is SearchPlaylist -> context.getString(R.string.search)
            is AllPlaylist -> context.getString(R.string.all)
            is LatestAddtionsPlaylist -> context.getString(R.string.latest_additions)
            is FavoritePlaylist -> context.getString(R.string.favorite)
            is CategoryPlaylist -> category.title
            is LanguagePlaylist -> language.name
            is GenrePlaylist -> genre.title
            is CountryPlayList -> country.name ?: country.commonName!!
            is RecentPlaylist -> context.getString(R.string.recent)
            is MostWatchedPlaylist -> context.getString(R.string.most_watched)
            is RecommendedRadioPlaylist -> context.getString(R.string.recommended_radio_stations)
            is StorePlaylist -> appInfo.loadLabel(context.packageManager).toString()
            is PopularPlaylist -> context.getString(R.string.popular)
            is FavoriteChannelsPlaylist -> context.getString(R.string.tv_channels)
            is FavoriteMoviesPlaylist -> context.getString(R.string.movies)
            is FavoriteTvShowsPlaylist -> context.getString(R.string.tv_shows)
            is FavoriteAppsPlaylist -> context.getString(R.string.apps)
            else -> ""
        }
    }

    /**
     * Branches are checked in order and the first match wins. Kinds without a branch get null, for
     * example StorePlaylist, PopularPlaylist and RecommendedRadioPlaylist, so callers must handle
     * a missing icon.
     */
    fun getIcon(context: Context): Drawable? {
        return when {
            this is SearchPlaylist -> AppCompatResources.getDrawable(context, R.drawable.ic_search)
            // AllPlaylist and FavoriteAppsPlaylist share one icon.
            this is AllPlaylist || this is FavoriteAppsPlaylist -> AppCompatResources.getDrawable(context, R.drawable.ic_four_squares)
            this is FavoritePlaylist -> AppCompatResources.getDrawable(context, R.drawable.ic_favorite_on)
            this is LatestAddtionsPlaylist -> AppCompatResources.getDrawable(context, R.drawable.ic_latest_additions)
            this is RecentPlaylist -> AppCompatResources.getDrawable(context, R.drawable.ic_recent)
            this is MostWatchedPlaylist -> AppCompatResources.getDrawable(context, R.drawable.ic_most_watched)
            // Category, genre, language and country playlists all use the same generic category
            // icon.
            this is CategoryPlaylist
                    || this is GenrePlaylist
                    || this is LanguagePlaylist
                    || this is CountryPlayList -> AppCompatResources.getDrawable(context, R.drawable.ic_category)
            this is FavoriteChannelsPlaylist -> AppCompatResources.getDrawable(context, R.drawable.ic_channels)
            this is FavoriteMoviesPlaylist -> AppCompatResources.getDrawable(context, R.drawable.ic_movie)
            this is FavoriteTvShowsPlaylist -> AppCompatResources.getDrawable(context, R.drawable.ic_tv_shows)
            else -> null
        }
    }

    /**
     * The subclasses shown implement this with copy(isSelected = ...), giving the same kind with
     * the new flag.
     */
    abstract fun clone(isSelected: Boolean): Playlist
    abstract val isSelected: Boolean
}
