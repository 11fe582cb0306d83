/*
 * Opens an options dialog for an EPG program, filled with the options the owning fragment builds
 * for that program.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram
import com.belvofen.webtv.client.databinding.ViewEllasEpgProgramBinding
import com.belvofen.webtv.client.ellas.ui.dialog.EllasOptionsDialog
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter

private class EpgProgramOptionsBinder(
    private val fragment: EPGFragment,
) : (ViewEllasEpgProgramBinding, TvChannelProgram, ItemPresenter.ItemInfo) -> Unit {
    override fun invoke(
        binding: ViewEllasEpgProgramBinding,
        program: TvChannelProgram,
        info: ItemPresenter.ItemInfo,
    ) {
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // handler must only run while it is attached.
        val context = fragment.requireContext()
        // The spread operator passes the created options to the dialog as separate variable-length
        // arguments. The binding and info arguments are unused.
        EllasOptionsDialog(context, *fragment.createOptions(program)).show()
    }
}
