/*
 * LiveData observer callback that hands each emitted list to the binding's adapter.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.FutureRowPresenterBinding

class SubmitRowItems(
    private val binding: FutureRowPresenterBinding,
) : Function1<List<Any>?, Unit> {

    override fun invoke(data: List<Any>?) {
        // With no adapter set, the data is dropped.
        binding.adapter?.submit(data)
    }
}
