/*
 * Wraps a RecyclerViewAdapter as a plain function, so each call passes the given items straight to
 * its submit.
 */
package com.belvofen.webtv.client.future.ui.dialog

import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter

private class AdapterItemsSubmitter(private val adapter: RecyclerViewAdapter) :
            (Iterable<*>) -> Unit {
            override fun invoke(items: Iterable<*>) {
                adapter.submit(items)
            }
        }
