/*
 * Bind callback that does nothing, for items needing no setup on bind.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import androidx.databinding.ViewDataBinding

internal object TabBuilderOnBindNoop : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {
    }
}
