/*
 * Submits each program list to the programs adapter and moves focus once submit's callback runs.
 * An empty list sends focus to the go-to-channels control. Otherwise focus goes to the programs
 * list, at the position found by the isCurrent test with a default of 0.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal class SimpleEpgFragmentProgramsObserver(
    private val programsAdapter: RecyclerViewAdapter,
    private val fragment: SimpleEpgFragment
) : (List<TvChannelProgram>) -> Unit {
    override fun invoke(programs: List<TvChannelProgram>) {
        programsAdapter.submit(programs) {
            if (programs.isEmpty()) {
                // There is nothing to select, so focus leaves the empty list.
                fragment.binding.goToChannels.requestFocus()
            } else {
                // Select current program
                FutureUtils.indexOfFirstOrDefault(programs, 0) { it.isCurrent }.let { position ->
                    postDelayed(fragment.binding.programs, 100) {
                        // Runs after a posted delay of 100 on the programs view, so scrolling and
                        // selection use the same position.
                        fragment.binding.programs.scrollToPosition(position)
                        fragment.binding.programs.setSelectedPosition(position)
                        // Here this is the receiver of the outer block, and focus is requested on
                        // it after a further delay of 300.
                        postDelayed(this, 300) {
                            requestFocus()
                        }
                    }
                }
            }
        }
    }
}
