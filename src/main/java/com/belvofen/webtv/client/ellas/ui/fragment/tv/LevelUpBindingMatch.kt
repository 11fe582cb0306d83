/*
 * A match test that accepts every item, returning true for any input.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

private object LevelUpBindingMatch : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean {
        return true
    }
}
