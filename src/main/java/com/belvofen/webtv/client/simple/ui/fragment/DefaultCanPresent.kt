/*
 * Declares a private fallback predicate that accepts every item.
 */
package com.belvofen.webtv.client.simple.ui.fragment

private typealias DefaultCanPresentType = (Any) -> Boolean

private val DefaultCanPresent: DefaultCanPresentType = { true }
