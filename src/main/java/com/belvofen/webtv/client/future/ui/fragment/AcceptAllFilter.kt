/*
 * A predicate that accepts every value by always returning true.
 */
package com.belvofen.webtv.client.future.ui.fragment

object AcceptAllFilter : (Any) -> Boolean {

    override fun invoke(value: Any) = true
}
