/*
 * Turns the adapter into an (Iterable<*>) -> Unit callback that passes each received iterable to
 * its submit.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

internal class EpgSubmitTwo(private val adapter: RecyclerViewAdapter):(Iterable<*>)->Unit{
    override fun invoke(iterable: Iterable<*>) {
        adapter.submit(iterable)
    }
}
