/*
 * A second no-op binding callback, also typed (ViewDataBinding) -> Unit.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import androidx.databinding.ViewDataBinding

internal object CatalogBindingIgnorerTwo : (ViewDataBinding) -> Unit {
    override fun invoke(it: ViewDataBinding) {
    }
}
