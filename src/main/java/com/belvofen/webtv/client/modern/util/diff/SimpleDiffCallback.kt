/*
 * Lets a Leanback adapter diff items by reference identity, then check for changed contents with
 * equals.
 */
package com.belvofen.webtv.client.modern.util.diff

import androidx.leanback.widget.DiffCallback

object SimpleDiffCallback : DiffCallback<Any>() {

    override fun areItemsTheSame(old: Any, new: Any): Boolean {
        return old === new
    }

    override fun areContentsTheSame(old: Any, new: Any): Boolean {
        return old == new
    }
}
