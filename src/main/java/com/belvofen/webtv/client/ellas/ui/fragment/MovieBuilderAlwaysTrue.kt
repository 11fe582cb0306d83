/*
 * A predicate that accepts any item, returning true whatever it receives.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

private object MovieBuilderAlwaysTrue : (Any) -> Boolean {

    override fun invoke(item: Any) = true
}
