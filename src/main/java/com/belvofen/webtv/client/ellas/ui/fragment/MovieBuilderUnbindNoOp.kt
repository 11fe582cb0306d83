/*
 * An unbind callback that leaves the binding untouched.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

private object MovieBuilderUnbindNoOp : (ViewDataBinding) -> Unit {

    override fun invoke(binding: ViewDataBinding) = Unit
}
