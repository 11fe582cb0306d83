/*
 * Binding-only action with an empty body.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

object SeasonPresenterNoOpRecycleAction : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {}
}
