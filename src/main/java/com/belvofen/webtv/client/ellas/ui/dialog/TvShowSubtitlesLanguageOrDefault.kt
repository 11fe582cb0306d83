/*
 * Maps a null show subtitle language to "*default*". Empty or blank values are returned unchanged.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import com.belvofen.webtv.client.simple.util.Nullable

private object TvShowSubtitlesLanguageOrDefault : Function1<Nullable<String>, String>
{

    override fun invoke(language: Nullable<String>): String
    {
        return if (language.isNull) "*default*" else language.value!!
    }

}
