package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

/**
 * The "back to title" entry that leads a catalog group which has a parent group.
 */
data class LevelUp(val title: CharSequence)
