/*
 * Forwards focus changes to a typed callback along with the binding, value and item info captured
 * when the listener was built.
 */
package com.belvofen.webtv.client.future.ui.fragment.playback.movies

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class MoviePlaybackFocusChangeListener(
    private val function: (ViewDataBinding, Any?, ItemPresenter.ItemInfo, Boolean) -> Unit,
    private val binding: ViewDataBinding,
    private val value: Any?,
    private val itemInfo: ItemPresenter.ItemInfo
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, focused: Boolean) {
        // This runs both when focus is gained and when it is lost; the focused flag tells the
        // callback which.
        function.invoke(binding, value, itemInfo, focused)
    }
}
