/*
 * Unbind callback that does nothing, for items needing no cleanup on unbind.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import androidx.databinding.ViewDataBinding

internal object TabBuilderOnUnbindNoop : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {
    }
}
