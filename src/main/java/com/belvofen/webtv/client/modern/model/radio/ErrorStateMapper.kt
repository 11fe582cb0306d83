/*
 * Maps any failure to a StateViewModel state; as a function object it fits wherever a (Throwable)
 * -> State is expected.
 */
package com.belvofen.webtv.client.modern.model.radio

import com.belvofen.webtv.client.modern.model.StateViewModel
import com.belvofen.webtv.client.modern.ui.model.ErrorState

/**
 * Every Throwable becomes an ErrorState holding it.
 */
internal object ErrorStateMapper : ((Throwable) -> StateViewModel.State) {
    override fun invoke(error: Throwable): StateViewModel.State = ErrorState(error)
}
