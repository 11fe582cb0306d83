/*
 * Provides a shared predicate that accepts every item, whatever its type.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

object MoviesFilterCanPresentAll : (Any) -> Boolean {
	
	override fun invoke(item: Any): Boolean {
		return true
	}
	
}
