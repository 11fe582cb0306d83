/*
 * Item filter that returns true for every item, so it keeps all of them.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

private object RadioGroupFilterAll : (Any) -> Boolean {

    override fun invoke(item: Any) = true

}
