/*
 * Filter that accepts every item by returning true for any input.
 */
package com.belvofen.webtv.client.future.ui.fragment

private object AcceptAllFilter : Function1<Any, Boolean> {
    override fun invoke(item: Any): Boolean = true
}
