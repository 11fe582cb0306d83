/*
 * Shows the channel error text only when the state is an ErrorChannelsState and fills it with the
 * message that findMessage resolves for that error. Any other state hides the view with GONE.
 */
package com.belvofen.webtv.client.simple.ui.fragment.tv

import android.view.View
import android.widget.TextView
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.repository.util.findMessage
import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel.ErrorChannelsState
import com.belvofen.webtv.client.simple.model.tv.ProgramGuideViewModel.StateValue

internal  object ChannelsErrorTextBinder : Function2<TextView, StateValue<List<TvChannel>>, Unit> {
    override fun invoke(errorText: TextView, state: StateValue<List<TvChannel>>) {
        val errorState = if (state is ErrorChannelsState) {
            state
        } else {
            null
        }
        errorText.visibility = if (errorState != null) View.VISIBLE else View.GONE
        // For non-error states errorState is null, so the text is cleared and a previous message
        // does not remain behind the hidden view.
        errorText.text = errorState?.error?.findMessage(errorText.context)
    }
}
