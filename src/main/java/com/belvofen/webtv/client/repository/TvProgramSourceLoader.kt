/*
 * Looks up a program's TV sources and yields the first usable stream, with screenRatio taken from
 * the channel's own aspect ratio or, when that is default, from the preferred one.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.common.IdRequest
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.PrivateApi
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import com.belvofen.webtv.client.repository.util.ApiException
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import java.net.HttpURLConnection

internal class TvProgramSourceLoader(
    private val channelId: String,
    private val programId: String,
    private val repository: TvRepository
) : (PrivateApi) -> ObservableSource<out MediaStream> {
    override fun invoke(api: PrivateApi) =
        api.getTvSourcesById(IdRequest(programId)).firstOrError().map { it[programId].orEmpty() }.flatMap {
            // A source counts as usable only when it has urls; otherwise a 404 ApiException with a
            // localized message is emitted.
            it.firstOrNull()?.let { source ->
                if (source.urls.isNotEmpty()) {
                    Single.just(source)
                } else null
            } ?: Single.error(
                ApiException(
                    repository.context.getString(R.string.this_stream_is_temporarily_unavailable),
                    HttpURLConnection.HTTP_NOT_FOUND
                )
            )
        }
            .toObservable()
            .run {
                // combineLatest waits for all three inputs, then re-emits the same mutated source
                // on each ratio update.
                Observables.combineLatest(
                    this,
                    repository.geTvChannelLocalAspectRatio(channelId),
                    repository.preferencesRepository.aspectRatio
                ) { source, channelRatio, defaultRatio ->
                    // -1 lets the player pick the ratio automatically
                    source.screenRatio = when (channelRatio) {
                        AspectRatio.ASPECT_RATIO_AUTO -> -1.0f
                        // Auto at the preferred level also maps to -1; any other preferred value
                        // supplies its own ratio.
                        AspectRatio.ASPECT_RATIO_DEFAULT -> when (defaultRatio) {
                            AspectRatio.ASPECT_RATIO_AUTO -> -1.0f
                            else -> defaultRatio.ratio
                        }
                        else -> channelRatio.ratio
                    }
                    source
                }
            }
}
