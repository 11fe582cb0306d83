/*
 * A second do-nothing binding callback, alike in behaviour to ScheduledBuilderBindingNoop.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import androidx.databinding.ViewDataBinding

private object ScheduledBuilderBindingNoopAlt : Function1<ViewDataBinding, Unit> {

    override fun invoke(binding: ViewDataBinding) {}
}
