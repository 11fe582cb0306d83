/*
 * Declares a private no-op fallback callback that runs when a binding is created.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import androidx.viewbinding.ViewBinding

private typealias DefaultOnBindingCreatedType = (ViewBinding) -> Unit

private val DefaultOnBindingCreated: DefaultOnBindingCreatedType = { }
