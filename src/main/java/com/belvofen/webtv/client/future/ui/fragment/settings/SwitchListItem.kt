/*
 * Models one on/off settings row with a title, an id and a boolean kept in LiveData whose changes
 * reach onChange. The callback is registered with observeForever in init, so items must be built
 * on the main thread; toggle and setValue post new values, and the companion picks a presenter by
 * UI type.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.content.Context
import androidx.annotation.StringRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.future.util.FutureUtils
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.repository.PreferencesRepository
import java.util.concurrent.atomic.AtomicLong

class SwitchListItem(
    val title: CharSequence,
    value: Boolean,
    onChange: (Boolean) -> Unit,
    val id: Long = idGenerator.getAndIncrement()
) {

    private val mValue = MutableLiveData(value)
    /**
     * onChange observes this derived stream, not mValue directly.
     */
    val value: LiveData<Boolean> = FutureUtils.distinctUntilChanged(mValue)

    constructor(
        context: Context,
        @StringRes titleResId: Int,
        value: Boolean,
        onChange: (Boolean) -> Unit,
        id: Long = idGenerator.getAndIncrement()
    ) : this(context.getText(titleResId), value, onChange, id)

    init {
        this.value.observeForever(onChange)
    }

    fun toggle() {
        // A null or false value becomes true, and true becomes false; postValue updates mValue
        // later on the main thread, so two toggles before that both read the same old value.
        mValue.postValue(mValue.value != true)
    }

    fun setValue(value: Boolean) {
        mValue.postValue(value)
    }

    companion object {
        /**
         * Starts at 0; each defaulted id takes the next value.
         */
        private val idGenerator = AtomicLong()

        fun getItemPresenter(
            lifecycleOwner: LifecycleOwner,
            type: PreferencesRepository.UiType?
        ): ItemPresenter {
            // A null type falls to the else branch, the same as FUTURE.
            return when (type) {
                PreferencesRepository.UiType.FUTURE -> {
                    SwitchListItemBuilder()
                        .setLifecycleOwner(lifecycleOwner)
                        .setItemVariableId(BR.item)
                        .build()
                }
                PreferencesRepository.UiType.ELLAS -> {
                    SwitchListItemPresenterBuilder()
                        .setLifecycleOwner(lifecycleOwner)
                        .setItemVariableId(BR.item)
                        .build()
                }
                else -> {
                    SwitchListItemBuilder()
                        .setLifecycleOwner(lifecycleOwner)
                        .setItemVariableId(BR.item)
                        .build()
                }
            }
        }
    }
}
