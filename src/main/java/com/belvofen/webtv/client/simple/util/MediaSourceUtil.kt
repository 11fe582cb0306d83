/*
 * Builds an ExoPlayer MediaSource for a URI, choosing the source type from the content type
 * inferred from that URI. Each build also stores the data source factory it used, which
 * dataSourceFactory exposes afterwards, so that property throws until buildMediaSource has run at
 * least once. udp URIs get a UdpDataSource factory without the transfer listener, and any other
 * scheme gets a DefaultDataSource factory that reports transfers to it. When a DRM session manager
 * is given, it is attached to whichever factory is chosen.
 */
package com.belvofen.webtv.client.simple.util

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.upstream.UdpDataSource
import com.google.android.exoplayer2.util.Util

class MediaSourceUtil(private val context: Context) {
    private var mDataSourceFactory: DataSource.Factory? = null
    val userAgent: String = Util.getUserAgent(context, context.packageName)

    /**
     * Returns the factory from the most recent build, which is replaced on every call.
     */
    val dataSourceFactory: DataSource.Factory
        get() = mDataSourceFactory ?: throw IllegalStateException("Call buildMediaSource first!")

    fun buildMediaSource(uri: Uri, transferListener: TransferListener, drmSessionManager: DrmSessionManager?): MediaSource {
        val type = Util.inferContentType(uri)
        val mediaSource: MediaSource

        // The scheme is lowercased first, so "UDP" matches too; a URI without a scheme falls to
        // the default factory.
        mDataSourceFactory = when {
            uri.scheme?.lowercase() == "udp" -> DataSource.Factory { UdpDataSource() }
            else -> DefaultDataSource.Factory(context).setTransferListener(transferListener)
        }

        mediaSource = when (type) {
            C.TYPE_DASH -> {
                // Media chunks use the stored factory, while the manifest is loaded through a
                // separate DefaultDataSource factory, even for udp URIs.
                DashMediaSource.Factory(
                    DefaultDashChunkSource.Factory(mDataSourceFactory!!),
                    DefaultDataSource.Factory(context).setTransferListener(transferListener)
                ).also { factory ->
                    drmSessionManager?.let { manager -> factory.setDrmSessionManagerProvider { manager } }
                }.createMediaSource(MediaItem.fromUri(uri))
            }
            C.TYPE_SS -> {
                SsMediaSource.Factory(
                    DefaultSsChunkSource.Factory(mDataSourceFactory!!),
                    DefaultDataSource.Factory(context).setTransferListener(transferListener)
                ).also { factory ->
                    drmSessionManager?.let { manager -> factory.setDrmSessionManagerProvider { manager } }
                }.createMediaSource(MediaItem.fromUri(uri))
            }
            C.TYPE_HLS -> {
                // HLS and progressive sources use the stored factory for all loading, so a udp URI
                // reaches UdpDataSource only through these two branches.
                HlsMediaSource.Factory(mDataSourceFactory!!)
                    .also { factory ->
                        drmSessionManager?.let { manager -> factory.setDrmSessionManagerProvider { manager } }
                    }
                    .createMediaSource(MediaItem.fromUri(uri))
            }
            C.TYPE_OTHER -> {
                ProgressiveMediaSource.Factory(mDataSourceFactory!!)
                    .also { factory ->
                        drmSessionManager?.let { manager -> factory.setDrmSessionManagerProvider { manager } }
                    }
                    .createMediaSource(MediaItem.fromUri(uri))
            }
            else -> {
                // Any inferred type other than these four fails here, after mDataSourceFactory has
                // already been replaced.
                throw IllegalArgumentException("Unsupported type: $type")
            }
        }

        return mediaSource
    }
}
