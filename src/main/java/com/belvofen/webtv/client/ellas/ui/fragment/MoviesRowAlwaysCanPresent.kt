/*
 * Presentability check that accepts every item, so nothing is filtered out.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import kotlin.jvm.functions.Function1

object MoviesRowAlwaysCanPresent : Function1<Any, Boolean> {
    override fun invoke(item: Any) = true
}
