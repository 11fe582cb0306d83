/*
 * Second binding callback that ignores the ViewDataBinding it is handed.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

object TvChannelBindingNoOpAgain: (ViewDataBinding) -> Unit by {}
