/*
 * Defines a shared check that reports every item as selectable, whatever its value.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

val CHANNEL_BUILDER_CHECK_SELECTABLE: (Any) -> Boolean = {
    true
}
