package com.belvofen.webtv.client.ellas.ui.dialog

import com.belvofen.webtv.client.simple.util.Nullable

private object TvShowAudioLanguageOrDefault : Function1<Nullable<String>, String?>
{

    override fun invoke(it: Nullable<String>): String?
    {
        // Whitespace-only values count as missing and become "*default*" too.
        return if (it.value.isNullOrBlank()) "*default*" else it.value
    }

}
