/*
 * Hands each program list to the adapter and, inside the submit callback, moves focus: to the
 * channels button when the list is empty, otherwise to the currently airing program.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import android.view.View
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.FragmentEllasEpgBinding
import com.belvofen.webtv.client.ellas.util.postDelayed
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.indexOfFirstOrDefault

internal class ProgramListConsumer(
        private val programsAdapter: RecyclerViewAdapter,
        private val binding: FragmentEllasEpgBinding
) : (List<TvChannelProgram>) -> Unit {

    override fun invoke(programs: List<TvChannelProgram>) {
        programsAdapter.submit(programs) {
            if (programs.isEmpty()) {
                // An empty list has no row to focus, so focus goes to the channels button.
                binding.goToChannels.requestFocus()
            } else {
                // Select the currently airing program, or the first one if none is airing
                val firstIndex = programs
                        .indexOfFirstOrDefault(0, TvChannelProgram::isCurrent)

                // For example, if the third program is current, firstIndex is 2 and the list
                // scrolls to and selects position 2, then requests focus 300 ms later.
                binding.programs.postDelayed(100) {
                    binding.programs.scrollToPosition(firstIndex)
                    binding.programs.setSelectedPosition(firstIndex)
                    postDelayed(300, View::requestFocus)
                }
            }
        }
    }
}
