/*
 * Returns "*default*" when the channel audio language is null, empty or whitespace only, and
 * otherwise returns it as given.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import com.belvofen.webtv.client.simple.util.Nullable

private object TvChannelAudioLanguageOrDefault : Function1<Nullable<String>, String?>
{

    override fun invoke(language: Nullable<String>): String?
    {
        return if (language.value.isNullOrBlank()) "*default*" else language.value
    }

}
