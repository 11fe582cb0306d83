/*
 * Hands a list of tutorials to the tutorials adapter, so it can be passed wherever a list consumer
 * is expected.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorial
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal class TutorialsSubmitter(
    private val tutorialsAdapter: RecyclerViewAdapter
) : (List<Tutorial>) -> Unit {
    override fun invoke(tutorials: List<Tutorial>) {
        tutorialsAdapter.submit(tutorials)
    }
}
