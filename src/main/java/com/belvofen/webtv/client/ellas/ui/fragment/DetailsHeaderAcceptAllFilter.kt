/*
 * Filter that accepts any value, so nothing is ever excluded.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

object DetailsHeaderAcceptAllFilter : (Any) -> Boolean {
  override fun invoke(any: Any) = true
}
