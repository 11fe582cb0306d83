/*
 * Single-argument predicate that accepts every value by always returning true.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.tv.catalog

import kotlin.jvm.internal.Lambda

object AlwaysTrueFilter : Lambda<Boolean>(1), (Any) -> Boolean {
    override fun invoke(it: Any): Boolean = true
}
