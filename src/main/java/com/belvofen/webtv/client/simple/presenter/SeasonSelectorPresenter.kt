/*
 * Shows one season in a season picker, with its title and an arrow that appears only on the row
 * whose id equals selectedSeasonId. Focus highlights the arrow and the title together, and a click
 * passes the season to onClick.
 */
package com.belvofen.webtv.client.simple.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.TvShowSeason
import com.belvofen.webtv.client.databinding.PresenterSeasonSelectorItemBinding
import com.belvofen.webtv.client.simple.util.ItemPresenter

class SeasonSelectorPresenter(private val onClick: (TvShowSeason) -> Unit) :
    ItemPresenter<TvShowSeason> {

    /**
     * This is read only in onBindView, so a new value reaches rows only when they are rebound.
     */
    var selectedSeasonId: String? = null

    override fun onUnbindView(view: View) {
        super.onUnbindView(view)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup) =
            PresenterSeasonSelectorItemBinding.inflate(inflater, parent, false).also { binding ->
                View.OnFocusChangeListener { _, hasFocus ->
                    binding.arrow.isSelected = hasFocus
                    binding.seasonTitle.isSelected = hasFocus
                }.also {
                    binding.root.onFocusChangeListener = it
                    // The listener is called once right away, so a view that is already focused
                    // when created shows the selected state.
                    it.onFocusChange(binding.root, binding.root.isFocused)
                }
            }.root

    override fun onBindView(view: View, item: TvShowSeason, position: Int, totalCount: Int) {
        val binding = PresenterSeasonSelectorItemBinding.bind(view)
        binding.seasonTitle.text = item.title
        // INVISIBLE keeps the arrow's space, so titles line up on selected and unselected rows.
        binding.arrow.visibility = if (selectedSeasonId == item.id) View.VISIBLE else View.INVISIBLE

        view.setOnClickListener {
            onClick(item)
        }
    }
}
