/*
 * A predicate that accepts every item, so filtering with it keeps all of them.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

internal object PlaybackRowPredicate : Function1<Any, Boolean> {
    override fun invoke(item: Any): Boolean = true
}
