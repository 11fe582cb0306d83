/*
 * Holds a predicate that accepts every value it is given by returning true.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

private val EpgBuilderAlwaysTrue: (Any) -> Boolean = { true }
