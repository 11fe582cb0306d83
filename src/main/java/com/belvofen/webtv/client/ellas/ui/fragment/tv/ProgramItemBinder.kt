/*
 * Binds one EPG program row: it decides whether the program is active, shows its indicator and
 * marks the title, time and indicator as selected, then installs a focus listener that toggles the
 * activated state of the same three views.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import android.view.View
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.ViewEllasEpgDialogProgramBinding
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

internal class ProgramItemBinder(
        private val fragment: EpgDialogFragment
) : (ViewEllasEpgDialogProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
            holder: ViewEllasEpgDialogProgramBinding,
            item: TvChannelProgram,
            info: ItemPresenter.ItemInfo
    ) {
        // With no programId in the fragment's arguments the item's isCurrent flag decides;
        // otherwise only the matching id counts, e.g. programId 42 marks just the item with id 42.
        val isActive = if (fragment.args.programId == null) item.isCurrent
        else fragment.args.programId == item.id
        // INVISIBLE rather than GONE keeps the indicator's space, so active and inactive rows
        // share one layout.
        holder.indicator.visibility = if (isActive) View.VISIBLE else View.INVISIBLE
        holder.title.isSelected = isActive
        holder.time.isSelected = isActive
        holder.indicator.isSelected = isActive
        // Each bind replaces the view's earlier focus listener, so a reused row does not keep one
        // from its previous item.
        holder.root.setOnFocusChangeListener { _, hasFocus ->
            holder.title.isActivated = hasFocus
            holder.time.isActivated = hasFocus
            holder.indicator.isActivated = hasFocus
        }
    }
}
