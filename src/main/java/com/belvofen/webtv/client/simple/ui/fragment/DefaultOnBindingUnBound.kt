/*
 * Declares a private no-op fallback callback that runs when a binding is unbound.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import androidx.viewbinding.ViewBinding

private typealias DefaultOnBindingUnBoundType = (ViewBinding) -> Unit

private val DefaultOnBindingUnBound: DefaultOnBindingUnBoundType = { }
