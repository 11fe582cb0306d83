/*
 * Presentation filter that returns true for every item it receives.
 */
package com.belvofen.webtv.client.future.ui.fragment

val TvShowsRowCanPresentAll : (item: Any) -> Boolean = { true }
