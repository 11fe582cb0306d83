/*
 * A singleton (ViewDataBinding) -> Unit whose invoke leaves the binding untouched.
 */
package com.belvofen.webtv.client.ellas.ui.dialog

import androidx.databinding.ViewDataBinding

@Suppress("unused")
object EllasTrackSelectionDialogNoOpBinding : (ViewDataBinding) -> Unit
{
    override fun invoke(binding: ViewDataBinding)
    {
    }
}
