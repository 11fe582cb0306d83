/*
 * Shows the program error text only when the state is an ErrorProgramsState and fills it with the
 * message findMessage resolves for that error. Every other state hides the view with GONE.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.view.View
import android.widget.TextView
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel.ErrorProgramsState
import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel.StateValue

internal  object ProgramsErrorTextBinder : Function2<TextView, StateValue<List<TvChannelProgram>>, Unit> {
    override fun invoke(errorText: TextView, state: StateValue<List<TvChannelProgram>>) {
        val errorState = if (state is ErrorProgramsState) {
            state
        } else {
            null
        }
        errorText.visibility = if (errorState != null) View.VISIBLE else View.GONE
        // When the state is not an error, the text is set to null, so an old message is cleared
        // rather than kept in the hidden view.
        errorText.text = errorState?.error?.findMessage(errorText.context)
    }
}
