package com.belvofen.webtv.client.simple.ui.fragment

import androidx.viewbinding.ViewBinding

// Default binding callback; does nothing.
object ViewBindingBuilderBindingCallback : Function1<ViewBinding, Unit> {
    override fun invoke(binding: ViewBinding) {
    }
}
