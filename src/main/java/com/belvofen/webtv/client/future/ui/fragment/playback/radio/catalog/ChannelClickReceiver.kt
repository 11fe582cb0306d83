/*
 * Receives results and, only for RESULT_OK, passes the bundle's "tvChannelId" string to
 * onChannelClick; a null bundle or missing id is ignored. A non-null handler sets the callback
 * thread.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver

internal class ChannelClickReceiver(
    private val onChannelClick: (String) -> Unit,
    handler: Handler?,
) : ResultReceiver(handler) {
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        if (resultCode == Activity.RESULT_OK) {
            resultData?.getString("tvChannelId")?.let { onChannelClick(it) }
        }
    }
}
