/*
 * Binds a channel card with the logo, title, time-shift and catch-up labels, and a lock view. The
 * lock is fed from the current profile and the channel's pgRating. Each bind stores its profile
 * subscription in the view tag R.id.tag_disposable. The previous subscription is disposed when the
 * view is bound again, and the current one when it is unbound, so a reused view holds at most one.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannel
import com.belvofen.webtv.client.databinding.PresenterSimpleTvChannelBinding
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.repository.database.entity.Profile
import com.belvofen.webtv.client.simple.util.ItemPresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class TvChannelPresenter(
    private val onClick: (TvChannel) -> Unit,
    private val onLongClick: (View, TvChannel) -> Boolean
) : ItemPresenter<TvChannel> {

    /**
     * Focus is wired once at creation because it changes only the card and the name.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup) =
        PresenterSimpleTvChannelBinding.inflate(inflater, parent, false).also { binding ->
            binding.root.setOnFocusChangeListener { _, hasFocus ->
                binding.card.isSelected = hasFocus
                binding.name.isSelected = hasFocus
            }
        }.root

    override fun onBindView(view: View, item: TvChannel, position: Int, totalCount: Int) {
        val binding = PresenterSimpleTvChannelBinding.bind(view)
        binding.icon.loadUrl(item.logos.firstOrNull()?.path, R.drawable.ic_tv_channel_placeholder)

        binding.name.text = item.title
        binding.timeShift.visibility = if (item.hasTimeShift()) View.VISIBLE else View.GONE
        binding.catchup.setVisibility(if (item.isCatchupAvailable) View.VISIBLE else View.GONE)
        binding.timeShift.text = (item.timeShift)
        view.setOnClickListener { onClick(item) }
        // The callback's result is returned unchanged, so it decides whether the long press is
        // consumed.
        view.setOnLongClickListener { onLongClick(it, item) }

        // Drop the profile subscription left over from a previous binding of this view
        view.getTag(R.id.tag_disposable)
            .let { it as? Disposable }
            ?.dispose()

        // Profile updates are moved to the main thread before the observer touches the lock view.
        CustomerRepository.getInstance(view.context)
            .currentProfile
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Profile.VisibilityObserver(binding.lock, item.pgRating))
            .let { view.setTag(R.id.tag_disposable, it) }
    }

    override fun onUnbindView(view: View) {
        super.onUnbindView(view)
        // Clearing the icon stops a reused view from showing the last channel's logo.
        PresenterSimpleTvChannelBinding.bind(view).icon.setImageDrawable(null)
        view.getTag(R.id.tag_disposable)
            .let { it as? Disposable }
            ?.dispose()
    }
}
