/*
 * Gives several names to one function value, so each of these vals holds the same
 * NoOpBindingCallback reference.
 */
package com.belvofen.webtv.client.future.ui

import androidx.databinding.ViewDataBinding
import com.belvofen.webtv.client.future.ui.fragment.NoOpBindingCallback

// The row presenters' default binding callbacks: they do nothing.
val RowBindingCreatedCallback: (ViewDataBinding) -> Unit = NoOpBindingCallback
val RowBindingCreatedDefault: (ViewDataBinding) -> Unit = NoOpBindingCallback
val RowPresenterCreatedCallback: (ViewDataBinding) -> Unit = NoOpBindingCallback
/**
 * The unbound names differ only in spelling and capitalization, and each one holds the same
 * callback as the created ones.
 */
val RowBindingUnBoundCallback: (ViewDataBinding) -> Unit = NoOpBindingCallback
val RowBindingUnboundCallback: (ViewDataBinding) -> Unit = NoOpBindingCallback
val RowBindingUnBoundDefault: (ViewDataBinding) -> Unit = NoOpBindingCallback
val RowPresenterUnboundCallback: (ViewDataBinding) -> Unit = NoOpBindingCallback
