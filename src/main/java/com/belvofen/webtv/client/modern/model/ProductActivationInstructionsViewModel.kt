/*
 * Builds the state stream for a screen that shows renewal info. It emits LoadingState first, then
 * a ContentState for each renewalInfo emission, or a single ErrorState if that stream fails.
 */
package com.belvofen.webtv.client.modern.model

import android.app.Application

import com.belvofen.webtv.client.api.entities.customer.RenewalInfo
import com.belvofen.webtv.client.repository.CustomerRepository

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class ProductActivationInstructionsViewModel(app: Application) : StateViewModel(app) {
    private val customerRepository = CustomerRepository.getInstance(app)

    override fun onCreateState(): Observable<StateViewModel.State> {
        val init = Observable.just<StateViewModel.State>(LoadingState())
        val content = customerRepository.renewalInfo.map<StateViewModel.State>(::ContentState)
        // These state classes keep the default identity equality, so distinctUntilChanged only
        // drops the same instance emitted twice. After onErrorReturn the stream ends.
        return Observable.merge(init, content.onErrorReturn(::ErrorState))
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
    }

    class ContentState(val info: RenewalInfo) : StateViewModel.State

    class ErrorState(val error: Throwable) : StateViewModel.State

    class LoadingState : StateViewModel.State
}
