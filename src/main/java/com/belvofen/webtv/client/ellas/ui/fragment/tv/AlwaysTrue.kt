/*
 * A predicate that accepts a value of any type and always returns true.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

val AlwaysTrue = { _: Any -> true }
