/*
 * A predicate that is true unless the first flag is true and the second is false, so (true, false)
 * gives false.
 */
package com.belvofen.webtv.client.future.ui.fragment

internal object FirstFalseOrSecondTrue : (Pair<Boolean, Boolean>) -> Boolean {
    override fun invoke(pair: Pair<Boolean, Boolean>) = !pair.first || pair.second
}
