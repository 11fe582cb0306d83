/*
 * Wraps a Leanback ClassPresenterSelector, registering each class-to-presenter pair at
 * construction and forwarding lookups to it.
 */
package com.belvofen.webtv.client.modern.util

import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import kotlin.reflect.KClass

class CompositePresenterSelector(
    vararg pairs: Pair<KClass<*>, Presenter>
) : PresenterSelector() {

    private val selector = ClassPresenterSelector()

    init {
        // Pairs are registered in argument order, and the wrapped selector later picks a presenter
        // by the item's class.
        pairs.forEach { (klass, presenter) ->
            selector.addClassPresenter(klass.java, presenter)
        }
    }

    override fun equals(other: Any?): Boolean {
        return selector == other
    }

    override fun hashCode(): Int {
        return selector.hashCode()
    }

    /**
     * Lookup is fully delegated, so an item of an unregistered class gets whatever the wrapped
     * selector returns.
     */
    override fun getPresenter(item: Any?): Presenter {
        return selector.getPresenter(item)
    }

    override fun getPresenters(): Array<Presenter> {
        return selector.presenters
    }

    override fun toString(): String {
        return selector.toString()
    }
}
