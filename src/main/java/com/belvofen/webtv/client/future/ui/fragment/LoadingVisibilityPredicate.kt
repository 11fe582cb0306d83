/*
 * Returns true unless the first flag is true and the second is false.
 */
package com.belvofen.webtv.client.future.ui.fragment

private object LoadingVisibilityPredicate : (Pair<Boolean, Boolean>) -> Boolean {

    override fun invoke(pair: Pair<Boolean, Boolean>): Boolean = !pair.first || pair.second
}
