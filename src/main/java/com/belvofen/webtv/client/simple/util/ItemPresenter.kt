package com.belvofen.webtv.client.simple.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Contract for creating an item view and binding or unbinding data on it; binding gets position
 * and total count, and both hooks default to no-ops.
 */
interface ItemPresenter<T> {
    fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View
    fun onBindView(view: View, item: T, position: Int, totalCount: Int) {}
    fun onUnbindView(view: View) {}
}
