/*
 * Playlist wrapping an ApplicationInfo; equality and hashing use only appInfo, so clone changes
 * selection without changing the playlist's identity.
 */
package com.belvofen.webtv.client.simple.model

import android.content.pm.ApplicationInfo

data class StorePlaylist(val appInfo: ApplicationInfo, override val isSelected: Boolean = false) : Playlist() {
    override fun equals(other: Any?) = other is StorePlaylist && other.appInfo == appInfo
    override fun hashCode() = appInfo.hashCode()
    override fun clone(isSelected: Boolean): Playlist = copy(isSelected = isSelected)
}
