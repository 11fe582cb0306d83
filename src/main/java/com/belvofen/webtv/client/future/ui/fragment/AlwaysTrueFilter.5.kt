package com.belvofen.webtv.client.future.ui.fragment

/**
 * Filter that accepts every item.
 */
object AlwaysTrueFilter : (Any) -> Boolean {

  /**
   * Nulls cannot reach this, because the parameter type is non-null Any.
   */
  override fun invoke(item: Any): Boolean = true
}
