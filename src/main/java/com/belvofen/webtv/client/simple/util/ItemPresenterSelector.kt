package com.belvofen.webtv.client.simple.util

/**
 * Picks the presenter for each item of a list.
 */
interface ItemPresenterSelector<T> {
    fun getItemPresenter(item: T, position: Int, totalCount: Int): ItemPresenter<T>

    companion object {
        fun <T> get(presenter: ItemPresenter<T>): ItemPresenterSelector<T> = object : ItemPresenterSelector<T> {
            override fun getItemPresenter(item: T, position: Int, totalCount: Int) = presenter
        }
    }
}
