/*
 * Maps a null movie subtitle language to "*default*". Unlike the audio mapping, empty or blank
 * strings pass through unchanged.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import com.belvofen.webtv.client.simple.util.Nullable

private object MovieSubtitlesLanguageOrDefault : Function1<Nullable<String>, String>
{

    override fun invoke(language: Nullable<String>): String
    {
        return if (language.isNull) "*default*" else language.value!!
    }

}
