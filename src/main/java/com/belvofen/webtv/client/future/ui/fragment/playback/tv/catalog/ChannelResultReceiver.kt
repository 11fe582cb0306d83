/*
 * Forwards a channel id from a returned result to onChannelClick, on the handler's thread, or on
 * the sender's thread if the handler is null.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver

class ChannelResultReceiver(private val onChannelClick: (String) -> Unit, handler: Handler?) :
    ResultReceiver(handler) {
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        if (resultCode != Activity.RESULT_OK) return
        // A null bundle or a missing tvChannelId key skips the callback.
        resultData?.getString("tvChannelId")?.let { onChannelClick(it) }
    }
}
