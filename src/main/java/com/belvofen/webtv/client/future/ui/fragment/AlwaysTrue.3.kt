/*
 * Predicate that accepts every value, whatever it is given.
 */
package com.belvofen.webtv.client.future.ui.fragment

val AlwaysTrue: (Any) -> Boolean = { true }
