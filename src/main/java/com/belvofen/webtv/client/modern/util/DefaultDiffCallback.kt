package com.belvofen.webtv.client.modern.util

import androidx.leanback.widget.DiffCallback

/**
 * Equal items are the same item with the same content, so setItems keeps the rows that did not
 * change and rebinds only the others.
 */
object DefaultDiffCallback : DiffCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
}
