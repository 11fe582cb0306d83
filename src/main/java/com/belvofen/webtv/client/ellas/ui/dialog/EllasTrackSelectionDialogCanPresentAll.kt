/*
 * Item filter that returns true for every item, so no item is ever excluded.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

private object EllasTrackSelectionDialogCanPresentAll : Function1<Any, Boolean>
{

    override fun invoke(item: Any): Boolean = true

}
