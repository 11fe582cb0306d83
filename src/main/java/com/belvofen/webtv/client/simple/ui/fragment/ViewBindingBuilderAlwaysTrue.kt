package com.belvofen.webtv.client.simple.ui.fragment

// Predicate that accepts every item.
object ViewBindingBuilderAlwaysTrue : Function1<Any, Boolean> {
    override fun invoke(item: Any): Boolean {
        return true
    }
}
