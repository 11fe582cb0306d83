/*
 * Row filter that accepts any item by always returning true.
 */
package com.belvofen.webtv.client.future.ui.fragment

val RowPresenterAcceptAll: (Any) -> Boolean = {
  true
}
