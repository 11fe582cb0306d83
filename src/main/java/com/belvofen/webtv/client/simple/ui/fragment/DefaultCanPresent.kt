package com.belvofen.webtv.client.simple.ui.fragment

private typealias DefaultCanPresent = (Any) -> Boolean

/**
 * Returns true for every item, so nothing is filtered out.
 */
private val DefaultCanPresent: DefaultCanPresent = { true }
