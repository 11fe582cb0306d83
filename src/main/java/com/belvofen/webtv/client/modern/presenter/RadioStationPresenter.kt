/*
 * Binds a RadioChannel to a station card showing its name, number and logo, plus a lock view
 * driven by the current profile. Each bind subscribes to CustomerRepository's currentProfile on
 * the main thread with a Profile.VisibilityObserver, passing the lock view and the channel's
 * pgRating. The subscription's Disposable is stored in the root view's tag. It is disposed before
 * the card re-subscribes and again on unbind, so each card has at most one live subscription.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.ViewGroup
import androidx.core.view.isInvisible

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.databinding.PresenterRadioStationBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.util.ui.ViewBindingPresenter
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.database.entity.Profile

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class RadioStationPresenter : ViewBindingPresenter<PresenterRadioStationBinding>() {

  override fun onCreateViewBinding(parent: ViewGroup): PresenterRadioStationBinding {
    return super.onCreateViewBinding(parent).also { binding ->
      binding.radioStationPresenter.setGlowColorRes(R.color.primary_selector_transparent)
      // The bottom bar is shown only while the card has focus. It stays invisible, rather than
      // gone, the rest of the time, so the layout does not shift.
      binding.root.setOnFocusChangeListener { _, hasFocus ->
        binding.bottomBar.isInvisible = !hasFocus
        binding.radioStationPresenter.setGlowColorRes(R.color.primary)
      }
    }
  }

  override fun onBindViewBinding(binding: PresenterRadioStationBinding, item: Any?) {
    // This is a safe cast. A non-RadioChannel item binds null texts and the placeholder icon, and
    // its rating falls back to 0.
    val channel = item as? RadioChannel
    binding.name.text = channel?.title
    binding.number.text = channel?.number?.toString()
    val logo = channel?.logos?.firstOrNull()?.path
    binding.icon.loadUrl(
      logo,
      R.drawable.ic_radio_placeholder
    )
    (binding.root.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
    (CustomerRepository.getInstance(binding.root.context)
      .currentProfile
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        Profile.VisibilityObserver(
          binding.lock,
          channel?.pgRating ?: 0
        )
      )
        ).also {
      // Storing the Disposable on the view lets the next bind and onUnbindViewBinding find it
      // without a separate map.
      binding.root.setTag(R.id.tag_disposable, it)
    }
  }

  /**
   * Disposing here stops profile updates from reaching a card that is no longer bound.
   */
  override fun onUnbindViewBinding(binding: PresenterRadioStationBinding) {
    (binding.root.getTag(R.id.tag_disposable) as? Disposable)?.dispose()
  }
}
