/*
 * Holds a private predicate that accepts any argument by returning true.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

private val ChannelAlwaysTrue: (Any) -> Boolean = { true }
