/*
 * Runs the function stored as a map entry's value on click, passing the binding, item value and
 * item info captured at construction.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.view.View

import androidx.viewbinding.ViewBinding

import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MapEntryClickListener(

    private val entry: Map.Entry<*, *>,

    private val binding: ViewBinding,

    private val value: Any,

    private val itemInfo: ItemPresenter.ItemInfo

) : View.OnClickListener {

    override fun onClick(view: View) {

        // The cast is checked only when clicked, so a null value or one that is not a function
        // fails here.
        val action = entry.value
                as (ViewBinding, Any, ItemPresenter.ItemInfo) -> Unit

        action.invoke(binding, value, itemInfo)
    }
}
