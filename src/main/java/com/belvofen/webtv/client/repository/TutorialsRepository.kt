/*
 * Builds two tutorial streams on top of the inherited config and API streams. The tutorial list
 * combines the latest config with each tutorials response from the public API and rewrites every
 * background and poster path to an absolute one. Tutorial playback asks the private API for a
 * tutorial's streams, keeps only the first one and fails with a 404 ApiException if there are
 * none. The companion object supplies a shared instance per context.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.MediaStream
import com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorials
import com.belvofen.webtv.client.repository.util.ApiException
import com.belvofen.webtv.client.repository.util.AndroidSingleton
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import java.net.HttpURLConnection

class TutorialsRepository(context: Context) : ApiRepository(context) {

    val tutorials: Observable<Tutorials> = Observables
        .combineLatest(config, publicApi.switchMapSingle { it.getTutorials() }) { config, tutorials ->
            tutorials.apply {
                languages.flatMap { it.tutorials }.forEach {
                    it.backgrounds.forEach { it.path = config.content.url + it.path }
                    it.posters.forEach { it.path = config.content.url + it.path }
                }
            }
        }

    fun getTutorialSource(tutorialId: String): Single<MediaStream> {
        // firstOrError uses the private API instance available now and then stops listening, so
        // the result is a single value.
        return privateApi.firstOrError().flatMap { api ->
            api.getTutorialSource(tutorialId).flatMap {
                // An empty stream list becomes an error carrying HTTP_NOT_FOUND and a localized
                // message, not a null value.
                it.firstOrNull()?.let { stream -> Single.just(stream) }
                    ?: Single.error(ApiException(context.getString(R.string.this_stream_is_temporarily_unavailable), HttpURLConnection.HTTP_NOT_FOUND))
            }
        }
    }

    companion object : AndroidSingleton<TutorialsRepository>() {

        override fun onCreateInstance(context: Context) = TutorialsRepository(context)
    }
}
