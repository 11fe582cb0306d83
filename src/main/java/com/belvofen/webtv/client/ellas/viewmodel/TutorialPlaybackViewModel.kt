/*
 * Derives the language, the current tutorial and its neighbours from a Tutorials set and a current
 * tutorial id. Every derived value is a switchMap over a map, so it recomputes when either the
 * tutorials or the id changes. Callers must post tutorials and call setTutorialId before anything
 * downstream emits.
 */
package com.belvofen.webtv.client.ellas.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorial
import com.belvofen.webtv.client.api.entities.contentitem.tutorial.TutorialLanguage
import com.belvofen.webtv.client.api.entities.contentitem.tutorial.Tutorials

class TutorialPlaybackViewModel(app: Application) : BaseViewModel(app) {

    val tutorials = MutableLiveData<Tutorials>()
    private val currentTutorialId = MutableLiveData<String>()

    val currentLanguage: LiveData<TutorialLanguage?> = tutorials.switchMap { data ->
        currentTutorialId.map { id ->
            data.languages.firstOrNull { id in it.tutorials.map { it.id } }
        }
    }

    val currentTutorial = currentLanguage.switchMap { language ->
        currentTutorialId.map { id ->
            language?.tutorials?.find { it.id == id }
        }
    }

    val nextTutorial = currentLanguage.switchMap { language ->
        currentTutorialId.map { id ->
            language?.tutorials?.let {
                val currentIndex = it.indexOfFirst { it.id == id }
                // With three tutorials and the current one at index 2, getOrNull(3) yields null;
                // an unknown id also yields null.
                if (currentIndex < 0) null else it.getOrNull(currentIndex + 1)
            }
        }
    }

    val previousTutorial = currentLanguage.switchMap { language ->
        currentTutorialId.map { id ->
            language?.tutorials?.let {
                val currentIndex = it.indexOfFirst { it.id == id }
                // At index 0, getOrNull(-1) gives null, so the first tutorial has no previous one.
                if (currentIndex < 0) null else it.getOrNull(currentIndex - 1)
            }
        }
    }

    fun setTutorialId(tutorialId: String?) {
        // A null id returns early and keeps the last posted id; postValue delivers the new id on
        // the main thread later.
        currentTutorialId.postValue(tutorialId ?: return)
    }
}
