/*
 * Supplies a default predicate that accepts every item it is given.
 */
package com.belvofen.webtv.client.future.ui.fragment

val RowPresenterCanPresent: (Any) -> Boolean = { true }
