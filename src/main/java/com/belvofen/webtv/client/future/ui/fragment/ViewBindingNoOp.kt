/*
 * Binding action that does nothing.
 */
package com.belvofen.webtv.client.future.ui.fragment

import androidx.databinding.ViewDataBinding

val ViewBindingNoOp: (ViewDataBinding) -> Unit = {}
