package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

private class ProgressPairSecond(
  private val result: MediatorLiveData<Any?>,
  private val source: LiveData<Any?>,
) : (Any?) -> Unit {

  /**
   * Nothing is emitted while source holds null; otherwise its value leads the pair.
   */
  override fun invoke(second: Any?) {
    runCatching { (source.value ?: return) to second }
      .onSuccess { result.value = it }
  }
}
