package com.belvofen.webtv.client.future.ui.dialog

import com.belvofen.webtv.client.simple.util.Nullable

/**
 * Null or blank language values show as the "*default*" placeholder; the check guarantees value is
 * non-null at the !!.
 */
private object TvChannelAudioLanguageOrDefault : (Nullable<String>) -> String {
        override fun invoke(it: Nullable<String>): String = if (it.value.isNullOrBlank()) "*default*" else it.value!!
    }
