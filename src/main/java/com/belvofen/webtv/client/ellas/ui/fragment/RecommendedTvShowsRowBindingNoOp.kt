/*
 * Binding callback that does nothing with the ViewDataBinding it receives.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

object RecommendedTvShowsRowBindingNoOp : (ViewDataBinding) -> Unit by {}
