/*
 * Reports focus changes to a four-argument handler, passing the fixed binding, value and item info
 * plus whether the view gained focus.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.radio.catalog

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import kotlin.jvm.functions.Function4

class RadioCatalogItemFocusListener(
    private val function: Function4<ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean, Unit>,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Called both on gaining and on losing focus; hasFocus tells the two apart.
        function(binding, value, itemInfo, hasFocus)
    }
}
