/*
 * Submits freshly loaded programs to the adapter and, from the submission's completion callback,
 * moves focus to the programs list after a delay.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal class ProgramsLoadedHandler(
        private val programsAdapter: RecyclerViewAdapter,
        private val fragment: EpgDialogFragment
) : (List<TvChannelProgram>) -> Unit {
    override fun invoke(programs: List<TvChannelProgram>) {
        programsAdapter.submit(programs) {
            // Focus is requested on the list view after the 300 delay passed to postDelayed, not
            // directly inside the callback.
            fragment.binding.programs.postDelayed(300) { requestFocus() }
        }
    }
}
