/*
 * A binding callback whose invoke leaves the binding untouched and returns at once.
 */
package com.belvofen.webtv.client.ellas.ui.fragment.recordings

import androidx.databinding.ViewDataBinding

private object ScheduledBuilderBindingNoop : Function1<ViewDataBinding, Unit> {

    override fun invoke(binding: ViewDataBinding) {}
}
