/*
 * Defines an apps-row bind callback that ignores its arguments and does nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal val AppsRowBindCallback: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit = { _, _, _ ->

}
