/*
 * Resolves a recorded program into a media stream whose screenRatio follows the channel's
 * aspect-ratio setting and the preferred one, and re-emits whenever either setting changes.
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

internal class TvProgramRecordingSourceLoader(
    private val channelId: String,
    private val programId: String,
    private val repository: TvRepository
) : (PrivateApi) -> ObservableSource<out MediaStream> {
    override fun invoke(api: PrivateApi) =
        api.getRecordedByIdExistenceById(IdRequest(programId)).firstOrError().map { it[programId].orEmpty() }.flatMap {
            // An empty list, or a first source without urls, falls through to an ApiException with
            // HTTP 404 and a localized message.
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
                // Nothing is emitted until the source and both ratio streams have each emitted
                // once; after that, each ratio change mutates and re-emits the same source object.
                Observables.combineLatest(
                    this,
                    repository.geTvChannelLocalAspectRatio(channelId),
                    repository.preferencesRepository.aspectRatio
                ) { source, channelRatio, defaultRatio ->
                    // -1 lets the player pick the ratio automatically
                    source.screenRatio = when (channelRatio) {
                        AspectRatio.ASPECT_RATIO_AUTO -> -1.0f
                        // A channel left at default takes the preferred ratio, where auto again
                        // becomes -1.
                        AspectRatio.ASPECT_RATIO_DEFAULT -> when (defaultRatio) {
                            AspectRatio.ASPECT_RATIO_AUTO -> -1.0f
                            AspectRatio.ASPECT_RATIO_DEFAULT -> defaultRatio.ratio
                            else -> defaultRatio.ratio
                        }
                        else -> channelRatio.ratio
                    }
                    source
                }
            }
}
