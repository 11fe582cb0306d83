/*
 * A binding action that accepts any binding and changes nothing.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

internal object PlaybackRowBindingAction :
        Function1<ViewDataBinding, Unit> {
    override fun invoke(binding: ViewDataBinding) {}
}
