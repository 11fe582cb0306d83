/*
 * Starts the given app when an app tile's action fires, and ignores the tile binding and item info
 * it is also handed.
 */
package com.belvofen.webtv.client.future.ui.fragment

import com.belvofen.webtv.client.databinding.ViewFutureAppItemBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.repository.DeviceRepository

object AppStartAction : ((ViewFutureAppItemBinding, DeviceRepository.App, ItemPresenter.ItemInfo) -> Unit) {
    override fun invoke(binding: ViewFutureAppItemBinding, app: DeviceRepository.App, info: ItemPresenter.ItemInfo) {
        // Only the app is used; the other parameters exist to match the action signature.
        app.start()
    }
}
