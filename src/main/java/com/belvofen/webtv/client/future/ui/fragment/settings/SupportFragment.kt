/*
 * Settings list screen whose loading flag and items come from a SupportViewModel, rendered through
 * one header presenter and one details presenter.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.belvofen.webtv.client.future.ui.viewmodel.SupportViewModel
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

class SupportFragment : SettingsListFragment() {
    private val model by viewModels<SupportViewModel>()

    override val presenters = arrayOf<ItemPresenter>(
        SupportHeaderPresenterBuilder().build(),
        SupportDetailsBindingBuilder().build()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates once the fragment's view is destroyed
        // and avoids stacking observers when it is recreated.
        model.isLoading.observe(viewLifecycleOwner) {
            isLoading = it!!
        }
        model.items.observe(viewLifecycleOwner, ::submitItems)
    }
}
