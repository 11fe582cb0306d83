/*
 * Predicate that accepts every input, whatever its value or type.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

object TvChannelAlwaysTrue: (Any) -> Boolean by { true }
