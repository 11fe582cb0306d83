package com.belvofen.webtv.client.future.ui.fragment.playback.tv_shows

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

private class ProgressPairSecond(
  private val result: MediatorLiveData<Any?>,
  private val thisPlus: LiveData<Any?>,
) : (Any?) -> Unit {

  /**
   * Nothing is emitted while thisPlus holds null; otherwise its value leads the pair.
   */
  override fun invoke(second: Any?) {
    runCatching { (thisPlus.value ?: return) to second }
      .onSuccess { result.value = it }
  }
}
