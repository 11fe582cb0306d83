/*
 * A settings list entry with a fixed title, an optional changeable subtitle, a click callback and
 * a string value exposed as LiveData. The companion chooses a presenter builder by UI type. Values
 * written through setValue reach observers via displayedValue, after passing through the
 * distinctUntilChanged helper.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.distinctUntilChanged
import com.belvofen.webtv.client.repository.PreferencesRepository
import java.util.concurrent.atomic.AtomicLong

class SubtitlesListItem(
        val title: CharSequence,
        var subTitle: CharSequence? = null,
        private val onClick: (SubtitlesListItem) -> Unit = {},
        val id: Long = idGenerator.getAndIncrement()
) {

    companion object {

        private val idGenerator = AtomicLong()

        /**
         * A null type falls to the else branch, which uses the same builder as FUTURE. Every
         * branch binds the item to the BR.item variable.
         */
        fun getItemPresenter(lifecycleOwner: LifecycleOwner, type: PreferencesRepository.UiType?) = when (type) {
            PreferencesRepository.UiType.FUTURE -> SubtitlesListItemPresenterBuilder()
                    .setLifecycleOwner(lifecycleOwner)
                    .setItemVariableId(com.belvofen.webtv.client.BR.item)
                    .build()
            PreferencesRepository.UiType.ELLAS -> SubtitlesListItemItemPresenterBuilder()
                    .setLifecycleOwner(lifecycleOwner)
                    .setItemVariableId(com.belvofen.webtv.client.BR.item)
                    .build()
            else -> SubtitlesListItemPresenterBuilder()
                    .setLifecycleOwner(lifecycleOwner)
                    .setItemVariableId(com.belvofen.webtv.client.BR.item)
                    .build()
        }
    }

    private val mValue = MutableLiveData<String>()
    val displayedValue: LiveData<String> = mValue.distinctUntilChanged()

    fun setValue(value: String) {
        // postValue can be called from any thread, but delivery happens later on the main thread.
        // Several posts made before that dispatch may deliver only the last value.
        mValue.postValue(value)
    }

    fun performClick() {
        // Passes the item itself, so one shared handler can tell the items apart.
        onClick(this)
    }

}
