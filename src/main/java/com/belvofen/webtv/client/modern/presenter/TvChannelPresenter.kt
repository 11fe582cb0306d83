/*
 * Fills a focusable TV channel card and keeps its lock icon in step with the current profile. When
 * the view is created, it gets a glow colour and a focus listener that shows the bottom bar.
 * Binding fills the time shift, name, number, catch-up badge and logo. It then subscribes on the
 * main thread to the current profile through a VisibilityObserver that is given the channel's PG
 * rating. That subscription is kept in the root view's tag, so the next bind or an unbind disposes
 * it before the view is reused.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.ViewGroup
import android.view.View
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.PresenterTvChannelBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.modern.util.ui.ViewBindingPresenter
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class TvChannelPresenter : ViewBindingPresenter<PresenterTvChannelBinding>() {

    override fun onCreateViewBinding(parent: ViewGroup): PresenterTvChannelBinding {
        return super.onCreateViewBinding(parent)
            .apply {
                root.setGlowColorRes(R.color.primary_selector_transparent)
                root.setOnFocusChangeListener { view, hasFocus ->
                    bottomBar.visibility = if (hasFocus) View.VISIBLE else View.INVISIBLE
                    // The first focus change replaces the creation-time glow colour, and the new
                    // colour stays for all later changes.
                    root.setGlowColorRes(R.color.modern_ui_item_glow_color)
                }
            }
    }

    override fun onBindViewBinding(binding: PresenterTvChannelBinding, item: Any?) {
        val channel = item as? TvChannel

        binding.timeShift.visibility =
            if (channel?.hasTimeShift() == true) View.VISIBLE else View.GONE
        binding.timeShift.text = channel?.timeShift
        binding.name.text = channel?.title
        binding.number.text = channel?.number?.toString()
        binding.catchup.visibility =
            if (channel?.isCatchupAvailable() == true) View.VISIBLE else View.GONE
        binding.icon.loadUrl(
            url = channel?.logos?.firstOrNull()?.path,
            placeholder = R.drawable.ic_tv_channel_placeholder
        )

        // A recycled view can still hold the subscription from its earlier item; disposing it
        // keeps old profile updates from changing the lock for this channel.
        val oldDisposable = binding.root.getTag(R.id.tag_disposable) as? Disposable
        oldDisposable?.dispose()

        val newDisposable = CustomerRepository.getInstance(binding.root.context)
            .currentProfile.observeOn(AndroidSchedulers.mainThread())
            .subscribe(Profile.VisibilityObserver(binding.lock, channel?.getPGRating() ?: 0))
        binding.root.setTag(R.id.tag_disposable, newDisposable)
    }

    /**
     * The tag stays set after disposal, so the next bind disposes it again, which RxJava treats as
     * a no-op.
     */
    override fun onUnbindViewBinding(binding: PresenterTvChannelBinding) {
        val oldDisposable = binding.root.getTag(R.id.tag_disposable) as? Disposable
        oldDisposable?.dispose()
    }
}
