/*
 * Hands a list of tutorial languages to the languages adapter, so it can be passed wherever a list
 * consumer is expected.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.tutorial.TutorialLanguage
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal class TutorialLanguagesSubmitter(
    private val languagesAdapter: RecyclerViewAdapter
) : (List<TutorialLanguage>) -> Unit {
    override fun invoke(languages: List<TutorialLanguage>) {
        languagesAdapter.submit(languages)
    }
}
