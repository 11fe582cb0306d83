/*
 * Maps a show subtitle language to "*default*" only when isNull is true; a blank string passes
 * through unchanged.
 */
package com.belvofen.webtv.client.future.ui.dialog

import com.belvofen.webtv.client.simple.util.Nullable

private object TvShowSubtitlesLanguageOrDefault : (Nullable<String>) -> String {
        override fun invoke(language: Nullable<String>): String = if (language.isNull) "*default*" else language.value!!
    }
