/*
 * Ignores its argument and returns true, so every value passes.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

val AlwaysTrueFilter = fun(_: Any) = true
