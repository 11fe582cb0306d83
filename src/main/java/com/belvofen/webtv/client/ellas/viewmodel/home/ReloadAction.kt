/*
 * Wraps HomeViewModel.load as a no-argument callback that triggers a reload.
 */
package com.belvofen.webtv.client.ellas.viewmodel.home

private class ReloadAction(
        private val receiver: HomeViewModel
) : () -> Unit {
    override fun invoke(): Unit = receiver.load()
}
