// Stand-in for the Mux Data SDK's monitorWithMuxData extension (video analytics, not served
// here): returns a stand-in monitor that does nothing and sends no data.
package com.mux.stats.sdk.muxstats

import android.content.Context
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.mux.stats.sdk.core.CustomOptions
import com.mux.stats.sdk.core.model.CustomerData

fun ExoPlayer.monitorWithMuxData(
    context: Context,
    envKey: String,
    playerView: View?,
    customerData: CustomerData,
    customOptions: CustomOptions?,
): MuxStatsExoPlayer = MuxStatsExoPlayer(customerData)
