/*
 * Holds one settings entry that cycles through a fixed list of choices. The current choice lives
 * in a LiveData that next, previous and setValue post to, while displayedValue maps it to a label.
 * An observer registered at construction passes changes to onValueChanged. The companion picks a
 * presenter for the given UI type.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.repository.PreferencesRepository
import java.util.concurrent.atomic.AtomicLong

class SelectorListItem<T>(
        val title: CharSequence,
        private val values: List<T>,
        value: T,
        getDisplayedValue: (T) -> CharSequence = { it.toString() },
        onValueChanged: (T) -> Unit,
        val id: Long = idGenerator.getAndIncrement()) {

    // Delegates to the primary constructor with an id drawn from the shared counter.
    constructor(
        title: CharSequence,
        items: List<T>,
        selected: T,
        getLabelOf: (T) -> CharSequence = { it.toString() },
        setValue: (T) -> Unit
    ) : this(title, items, selected, getLabelOf, setValue, idGenerator.getAndIncrement())

    private val mValue = MutableLiveData(value)
    val displayedValue = mValue.map(getDisplayedValue)

    init {
        FutureUtils.distinctUntilChanged(mValue).observeForever(onValueChanged)
    }

    fun next() {
        // indexOf gives -1 for a value not in the list, so the index becomes 0 and the first entry
        // is picked; with [a, b, c] and c current, 3 is out of range and it wraps to a.
        val index = values.indexOf(mValue.value) + 1
        val newValue = if (index in values.indices) {
            values[index]
        } else {
            // An empty list leaves the value untouched.
            values.firstOrNull() ?: return
        }
        mValue.postValue(newValue)
    }

    fun previous() {
        // Going back from a, or from a value missing from the list (index -2), wraps to the last
        // entry.
        val index = values.indexOf(mValue.value) - 1
        val newValue = if (index in values.indices) {
            values[index]
        } else {
            values.lastOrNull() ?: return
        }
        mValue.postValue(newValue)
    }

    fun setValue(value: T) = mValue.postValue(value)

    companion object {
        // Shared by every instance, so each generated id is distinct.
        private val idGenerator = AtomicLong()

        fun getItemPresenter(lifecycleOwner: LifecycleOwner, uiType: PreferencesRepository.UiType?): ItemPresenter {
            // ELLAS gets its own builder, while FUTURE, null and any other type use the standard
            // one.
            return when (uiType) {
                PreferencesRepository.UiType.FUTURE -> SelectorListItemPresenterBuilder()
                        .setLifecycleOwner(lifecycleOwner)
                        .setItemVariableId(BR.item)
                        .build()
                PreferencesRepository.UiType.ELLAS -> EllasSelectorListItemPresenterBuilder()
                        .setLifecycleOwner(lifecycleOwner)
                        .setItemVariableId(BR.item)
                        .build()
                else -> SelectorListItemPresenterBuilder()
                        .setLifecycleOwner(lifecycleOwner)
                        .setItemVariableId(BR.item)
                        .build()
            }
        }
    }
}
