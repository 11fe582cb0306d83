/*
 * Second binding action that does nothing, like ViewBindingNoOp.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

val ViewBindingNoOpAlt: (ViewDataBinding) -> Unit = {}
