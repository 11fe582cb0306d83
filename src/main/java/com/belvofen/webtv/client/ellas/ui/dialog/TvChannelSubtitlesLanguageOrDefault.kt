/*
 * Maps a null channel subtitle language to "*default*". Blank strings are returned as they are,
 * not replaced.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import com.belvofen.webtv.client.simple.util.Nullable

private object TvChannelSubtitlesLanguageOrDefault : Function1<Nullable<String>, String>
{

    override fun invoke(language: Nullable<String>): String
    {
        return if (language.isNull) "*default*" else language.value!!
    }

}
