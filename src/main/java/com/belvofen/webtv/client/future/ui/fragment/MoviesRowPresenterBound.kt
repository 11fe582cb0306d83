/*
 * Row bound callback that ignores all three arguments and does nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

val MoviesRowPresenterBound: (ViewDataBinding, Any, ItemPresenter.ItemInfo) -> Unit =
    { _, _, _ ->

    }
