/*
 * A do-nothing binding callback that fits wherever a (ViewDataBinding) -> Unit is expected.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

internal object PlaybackRowBindingCallback :
        Function1<ViewDataBinding, Unit> {
    override fun invoke(binding: ViewDataBinding) {
    }
}
