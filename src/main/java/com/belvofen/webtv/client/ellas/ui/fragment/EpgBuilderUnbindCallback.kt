/*
 * Holds an unbind callback that leaves the given binding untouched.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

private val EpgBuilderUnbindCallback: (ViewDataBinding) -> Unit = { }
