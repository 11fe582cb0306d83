/*
 * Defines a shared no-op detach action; the lambda ignores the binding it receives.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.tv

import androidx.databinding.ViewDataBinding

val CHANNEL_BUILDER_ACTION_DETACH: (ViewDataBinding) -> Unit = {
}
