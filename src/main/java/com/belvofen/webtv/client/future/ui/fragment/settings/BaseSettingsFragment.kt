/*
 * Runs a two-pane settings screen: a list of options on one side and, in the R.id.settings
 * container, the child fragment that the subclass builds for the chosen option. The chosen option
 * lives in a ViewModel LiveData shared by the click handler, the list rows and the secondary
 * title. Subclasses supply options, title and getFragment. When the view is created, the list is
 * filled and one option is opened through setFragment, which swaps the child fragment and then
 * publishes the new selection.
 */
package com.belvofen.webtv.client.future.ui.fragment.settings

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belvofen.webtv.client.BR
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentEllasSettingsBinding
import com.belvofen.webtv.client.databinding.FragmentFutureSettingsOptionBinding
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.future.util.viewLifecycleLazy
import com.belvofen.webtv.client.modern.util.openIntent
import com.belvofen.webtv.client.simple.util.postRequestFocus
import java.util.concurrent.atomic.AtomicLong

abstract class BaseSettingsFragment : MultiStateFragment<FragmentEllasSettingsBinding>() {

    private val model: Model by viewModels { defaultViewModelProviderFactory }

    /**
     * Built once per view lifecycle. It reads optionPresenter, so the presenter is created on
     * first use of the adapter.
     */
    private val optionsAdapter by viewLifecycleLazy {
        RecyclerViewAdapter(requireContext(), optionPresenter)
    }

    /**
     * Rows receive the selectedOption LiveData as an extra so each row can compare itself with the
     * current choice. A row click goes through setFragment, the same path as the initial
     * selection.
     */
    private val optionPresenter by viewLifecycleLazy {
        ItemPresenter.builder<Option, FragmentFutureSettingsOptionBinding>()
            .setLifecycleOwner(viewLifecycleOwner)
            .setItemVariableId(BR.option)
            .putExtra(BR.selectedOption, model.selectedOption)
            .setOnItemClickListener { _, item, _ ->
                setFragment(item)
            }
            .build()
    }

    init {
        setRetainInstance(true)
    }

    fun getSelectedOption() = model.selectedOption.value

    /**
     * True only when an activity is attached and its openIntent reports success.
     */
    protected fun openIntent(intent: Intent) = activity?.openIntent(intent) == true

    protected fun toast(message: CharSequence, duration: Int = Toast.LENGTH_LONG) {
        // The toast is silently skipped while the fragment has no context.
        Toast.makeText(context ?: return, message, duration).show()
    }

    protected fun toast(@StringRes message: Int) {
        toast(context?.getText(message) ?: return)
    }

    protected open val subTitle: CharSequence? = null

    protected open val initialOption: Option? = null

    protected abstract fun getFragment(option: Option): Fragment?

    protected abstract val options: List<Option>

    protected abstract val title: CharSequence

    internal fun setFragment(option: Option) {
        val transaction = childFragmentManager.beginTransaction()
        // If the subclass returns null, the begun transaction is never committed and the selection
        // stays as it was.
        val fragment = getFragment(option) ?: return
        transaction.replace(R.id.settings, fragment).commit()
        // postValue delivers asynchronously, so getSelectedOption called right after this may
        // still return the previous option.
        model.selectedOption.postValue(option)
    }

    override fun onKeyDown(keyCode: Int): Boolean {
        // The key pointing back toward the option list is right in right-to-left layouts and left
        // otherwise. It moves focus to the list only while the settings pane holds focus.
        return if ((if (resources.getBoolean(R.bool.is_right_to_left)) KeyEvent.KEYCODE_DPAD_RIGHT else KeyEvent.KEYCODE_DPAD_LEFT) == keyCode
                && binding.settings.hasFocus())
            binding.options.requestFocus()
        else
            super.onKeyDown(keyCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.options.adapter = optionsAdapter
        optionsAdapter.submit(options)
        (model.selectedOption.value ?: initialOption ?: options.firstOrNull())?.let {
            setFragment(it)
        }
        binding.title.text = title
        val subTitle = subTitle
        // A fixed subtitle stays static. Otherwise the subtitle follows the selection, and every
        // row is rebound so its selected state refreshes.
        if (subTitle != null) {
            subTitle.let(binding.title2::setText)
        } else {
            model.selectedOption.observe(viewLifecycleOwner) {
                binding.title2.text = it.getTitle(view.context)
                optionsAdapter.notifyDataSetChanged()
            }
        }
        binding.options.postRequestFocus()
    }

    /**
     * By default each new Option takes the next value of a shared counter, so two options built
     * from the same title resource differ in id and are not equal.
     */
    data class Option(
        val id: Long = idGenerator.getAndIncrement(),
        @StringRes
        val titleResId: Int = 0,
        @DrawableRes
        val iconResId: Int = 0,
        val title: CharSequence? = null
    ) : Parcelable {

        constructor(@StringRes title: Int, @DrawableRes icon: Int = 0) : this(titleResId = title, iconResId = icon)

        override fun describeContents() = 0

        /**
         * The write order (long, int, int, text) must match the read order in createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
            dest.writeInt(titleResId)
            dest.writeInt(iconResId)
            TextUtils.writeToParcel(title, dest, flags)
        }

        fun getIcon(context: Context): Drawable? {
            return if (iconResId == 0) null else AppCompatResources.getDrawable(context, iconResId)
        }

        /**
         * An explicit title takes precedence over titleResId. A titleResId of 0 means no title.
         */
        fun getTitle(context: Context): CharSequence? {
            return title
                ?: if (titleResId == 0) null
                else context.getText(titleResId)
        }

        companion object {

            private val idGenerator = AtomicLong(0)

            @JvmField
            val CREATOR = object : Parcelable.Creator<Option> {
                // Restored options keep their parceled id and do not advance idGenerator.
                override fun createFromParcel(source: Parcel) = Option(
                    source.readLong(), source.readInt(), source.readInt(),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)
                )

                override fun newArray(size: Int) = arrayOfNulls<Option>(size)
            }

        }

    }

    class Model : ViewModel() {

        val selectedOption = MutableLiveData<Option>()

    }

}
