/*
 * Binding-only action that ignores its binding.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

object SeasonPresenterNoOpViewAction : (ViewDataBinding) -> Unit {
    override fun invoke(binding: ViewDataBinding) {}
}
