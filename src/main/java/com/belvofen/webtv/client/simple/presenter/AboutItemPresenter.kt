/*
 * Inflates a row layout for an about-screen item and, on bind, fills its title and description and
 * sends clicks on the whole row to the item's own onClick callback.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.belvofen.webtv.client.databinding.PresenterAboutItemBinding
import com.belvofen.webtv.client.simple.model.AboutViewModel
import com.belvofen.webtv.client.simple.util.ItemPresenter

class AboutItemPresenter : ItemPresenter<AboutViewModel.Item> {
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        return PresenterAboutItemBinding.inflate(inflater, parent, false).root
    }

    override fun onBindView(
        view: View,
        item: AboutViewModel.Item,
        position: Int,
        totalCount: Int
    ) {
        val b = PresenterAboutItemBinding.bind(view)

        b.title.text = item.title
        b.description.text = item.description
        // The listener is replaced on every bind, so a reused view always calls the callback of
        // the item it currently shows.
        view.setOnClickListener { item.onClick.invoke() }
    }
}
