/*
 * Loads tutorials from the repository and exposes the load state, the language list and the
 * current language and tutorial selection. Construction calls load once. Each emission resets the
 * selection to the first language and its first tutorial. Errors post an Error state that carries
 * load as its retry action.
 */
package com.belvofen.webtv.client.ellas.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorial
import com.belvofen.webtv.client.api.entities.contentitem.tutorial.TutorialLanguage
import com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorials
import com.belvofen.webtv.client.ellas.ui.fragment.State
import com.belvofen.webtv.client.repository.TutorialsRepository

import io.reactivex.rxkotlin.subscribeBy

class TutorialsViewModel(app: Application) : BaseViewModel(app) {

    val state = MutableLiveData<State>()

    val tutorials = MutableLiveData<Tutorials>()
    val languagesList = tutorials.map { it.languages }
    val selectedLanguage = MutableLiveData<TutorialLanguage>()
    val selectedTutorial = MutableLiveData<Tutorial>()

    /**
     * A null selected language, posted when there are no languages, maps to an empty list.
     */
    val tutorialsList = selectedLanguage.map { it?.tutorials ?: emptyList() }

    private val tutorialsRepository = TutorialsRepository.getInstance(app)

    init {
        load()
    }

    fun load() {
        state.postValue(State.Loading())

        // Every call to load adds a new subscription, and load is also passed along with it.
        disposeWhenCleared(
            tutorialsRepository.tutorials.subscribeBy(
                onNext = {
                    tutorials.postValue(it)
                    val language = it.languages.firstOrNull()
                    selectedLanguage.postValue(language)
                    selectedTutorial.postValue(language?.tutorials?.firstOrNull())
                    state.postValue(State.Content)
                },
                onError = {
                    state.postValue(State.Error(it, this::load))
                }
            ),
            this::load
        )
    }
}
