/*
 * Extension helpers that read a Leanback ObjectAdapter as a plain list and hash its contents, and
 * that wrap collections in new ArrayObjectAdapters.
 */
package com.belvofen.webtv.client.modern.util

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.SparseArrayObjectAdapter
import java.util.Arrays

/**
 * The hash depends on the items and their order, so two adapters with equal items in the same
 * order give the same value.
 */
fun ObjectAdapter.getHash() = toList().getHash()

fun ObjectAdapter.toList() = (0 until size()).map { get(it) }

/**
 * Returns null for a negative or too-large index.
 */
fun ObjectAdapter.getOrNull(index: Int) = if(index in 0 until size()) get(index) else null

fun List<Any?>.getHash() = Arrays.hashCode(toTypedArray())

fun Collection<*>.toObjectAdapter() = ArrayObjectAdapter().apply { setItems(this@toObjectAdapter.toList(), null) }

fun Collection<*>.toObjectAdapter(presenter: Presenter) =
    ArrayObjectAdapter(presenter).apply { setItems(this@toObjectAdapter.toList(), null) }

fun Collection<*>.toObjectAdapter(presenterSelector: PresenterSelector) =
    ArrayObjectAdapter(presenterSelector).apply { setItems(this@toObjectAdapter.toList(), null) }

/**
 * Only these two adapter types are searched, each through its own indexOf; any other adapter gives
 * -1 even if it holds the item.
 */
fun ObjectAdapter.indexOf(item: Any?): Int = when (this) {
    is SparseArrayObjectAdapter -> indexOf(item)
    is ArrayObjectAdapter -> indexOf(item)
    else -> -1
}
