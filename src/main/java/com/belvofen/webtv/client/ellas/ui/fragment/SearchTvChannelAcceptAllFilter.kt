/*
 * Predicate over any value that returns true, ignoring its argument.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import kotlin.jvm.internal.Lambda

object SearchTvChannelAcceptAllFilter : Lambda<Boolean>(1),
    Function1<Any, Boolean> {
  // Accepts every item
  override fun invoke(item: Any): Boolean = true
}
