/*
 * Row predicate that accepts every item, whatever its value.
 */
package com.belvofen.webtv.client.future.ui.fragment

val MoviesRowPresenterCanPresent: (Any) -> Boolean =
    { _ -> true }
