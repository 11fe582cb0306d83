/*
 * Base for view models whose screen state is an Observable that a subclass builds in
 * onCreateState(). A BehaviorSubject seeded with Unit triggers that build. Each resetState() emits
 * again, and switchMap then drops the old state stream and subscribes to a fresh one.
 * Subscriptions made through subscribeToState are gathered and cleared with the model. The
 * companion helpers fetch instances through the lifecycle providers.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application
import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.ViewModelStoreOwner

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject

abstract class StateViewModel(app: Application) : AndroidViewModel(app) {

    companion object {

        inline fun <reified M : StateViewModel> get(activity: FragmentActivity): M =
                ViewModelProviders.of(activity).get(M::class.java)

        inline fun <reified M : StateViewModel> get(fragment: Fragment): M =
                ViewModelProviders.of(fragment).get(M::class.java)

        inline fun <reified M : StateViewModel> get(app: Application, storeOwner: ViewModelStoreOwner): M {
            // This factory builds the model through a constructor that takes an Application, so M
            // needs one.
            val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(app)
            return ViewModelProvider(storeOwner, factory).get(M::class.java)
        }

    }

    interface State

    val context: Context = app.applicationContext
    private var mStateUpdater: BehaviorSubject<Unit> = BehaviorSubject.createDefault(Unit)
    private val disposables = CompositeDisposable()

    /**
     * Each subscriber gets the subject's current Unit at once, so onCreateState runs once per
     * subscriber and again for every resetState.
     */
    val state: Observable<State> = mStateUpdater.switchMap({ onCreateState() })

    abstract fun onCreateState(): Observable<State>

    fun subscribeToState(action: (State) -> Unit) {
        disposables += state.subscribe { action(it) }
    }

    override fun onCleared() {
        // clear() disposes every subscription, and the container can still take new ones
        // afterwards.
        disposables.clear()
        super.onCleared()
    }

    open fun resetState() = mStateUpdater.onNext(Unit)

}
