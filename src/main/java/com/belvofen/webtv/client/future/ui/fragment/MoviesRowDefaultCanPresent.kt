/*
 * Accepts every item, returning true for any argument it is given.
 */
package com.belvofen.webtv.client.future.ui.fragment

object MoviesRowDefaultCanPresent : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean {
        return true
    }
}
