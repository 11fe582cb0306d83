/*
 * Resolves the CreationExtras for a lazily created ViewModel. A caller-supplied producer is tried
 * first, then the owner's default extras, and finally CreationExtras.Empty.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.radio

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelCreationExtrasLambda(private val extrasProducer: Function0<CreationExtras?>?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // A null producer and a producer that returns null both fall through to the owner.
        if (extrasProducer != null) {
            val extras = extrasProducer()
            if (extras != null) {
                return extras
            }
        }
        // The lazy owner is forced only when the producer gave nothing. An owner without a default
        // factory yields CreationExtras.Empty.
        val owner = ownerDelegate.value
        val hasDefaultViewModelProviderFactory = owner as? HasDefaultViewModelProviderFactory
        return if (hasDefaultViewModelProviderFactory != null)
            hasDefaultViewModelProviderFactory.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
