/*
 * Feeds a MediatorLiveData with pairs whose first part is the incoming value and whose second part
 * is the current value of liveData.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

private class ProgressPairFirst(
  private val result: MediatorLiveData<Any?>,
  private val plusReceiver: LiveData<Any?>,
  private val liveData: LiveData<Any?>,
) : (Any?) -> Unit {

  override fun invoke(first: Any?) {
    // The return exits invoke, so nothing is emitted while liveData is null; an exception thrown
    // while building the pair is caught and skipped.
    runCatching { first to (liveData.value ?: return) }
      .onSuccess { result.value = it }
  }
}
