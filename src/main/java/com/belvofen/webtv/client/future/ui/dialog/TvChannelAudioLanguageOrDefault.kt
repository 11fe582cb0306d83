/*
 * Maps a channel audio language to itself, or to "*default*" when the value is null, empty or
 * whitespace.
 */
package com.belvofen.webtv.client.future.ui.dialog

import com.belvofen.webtv.client.simple.util.Nullable

private object TvChannelAudioLanguageOrDefault : (Nullable<String>) -> String {
        /**
         * A non-blank value is never null, so the !! here cannot throw.
         */
        override fun invoke(language: Nullable<String>): String = if (language.value.isNullOrBlank()) "*default*" else language.value!!
    }
