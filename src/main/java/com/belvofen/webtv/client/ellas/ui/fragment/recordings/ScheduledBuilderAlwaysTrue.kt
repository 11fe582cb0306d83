/*
 * A predicate that accepts every item, null included, ignoring its argument.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

private object ScheduledBuilderAlwaysTrue : Function1<Any?, Boolean> {

    override fun invoke(item: Any?): Boolean = true
}
