/*
 * Predicate accepting any value; it returns true for every input.
 */
package com.belvofen.webtv.client.future.ui.fragment

private val SeasonsAlwaysTrue: (Any) -> Boolean = { true }
