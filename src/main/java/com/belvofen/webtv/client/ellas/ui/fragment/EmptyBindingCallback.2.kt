/*
 * No-op callback taking a binding, for slots that need no reaction.
 */
package com.belvofen.webtv.client.ellas.ui.fragment

import androidx.databinding.ViewDataBinding

val EmptyBindingCallback = { _: ViewDataBinding -> }
