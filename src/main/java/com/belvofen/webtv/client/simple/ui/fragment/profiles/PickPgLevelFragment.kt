/*
 * Shows a dialog where the user picks a parental-guidance age from a fixed list and returns the
 * choice through a callback. The caller goes through show, which puts a main-thread ResultReceiver
 * and the starting level into the fragment arguments. The list rows bind through a reflective item
 * binding. Every row observes one shared LiveData holding the selected age and draws a check mark
 * when its own age matches. Pressing done reads the receiver back from the arguments, sends it the
 * current age, and dismisses the dialog.
 */
package com.belvofen.webtv.client.simple.ui.fragment.profiles

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentPickPgLevelBinding
import com.belvofen.webtv.client.databinding.ViewAgeBinding
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.requestFocusOnItem
import com.belvofen.webtv.client.simple.util.ui.adapter.ItemViewBinding
import com.belvofen.webtv.client.simple.util.ui.adapter.SimpleAdapter

class PickPgLevelFragment : ProfilesFragment.Dialog() {

    // 1000 stands for the parental-guidance level being off
    private val ages = listOf(
        1000,
        8,
        12,
        15,
        18,
    )

    /**
     * This is lazy because the arguments can only be read once the fragment is attached. With no
     * "selectedLevel" it starts at the first age, the off value.
     */
    private val selectedAge by lazy {
        MutableLiveData(requireArguments().getInt("selectedLevel", ages.first()))
    }

    /**
     * This keeps one observer per row view, so a recycled row that is bound to a new age drops its
     * old observer instead of piling up check-mark updates.
     */
    private val observers = HashMap<View, Observer<Int>>()

    /**
     * This stores the callbacks it is given, with defaults that do nothing or accept any item.
     * build copies them, so later setter calls do not change an item binding that is already
     * built.
     */
    private class AgeItemBuilder : ItemViewBinding.Builder<Int, ViewAgeBinding> {
        private var mCreated: (ViewAgeBinding) -> Unit = {}
        private var mBind: (ViewAgeBinding, Int, Int, Int) -> Unit = { _, _, _, _ -> }
        private var mUnbind: (ViewAgeBinding) -> Unit = {}
        private var mHandle: (Int, Int, Int) -> Boolean = { _, _, _ -> true }

        override fun onBind(bind: (ViewAgeBinding, Int, Int, Int) -> Unit): ItemViewBinding.Builder<Int, ViewAgeBinding> = apply {
            mBind = bind
        }

        override fun onUnbind(unbind: (ViewAgeBinding) -> Unit): ItemViewBinding.Builder<Int, ViewAgeBinding> = apply {
            mUnbind = unbind
        }

        override fun canHandle(handle: (Int, Int, Int) -> Boolean): ItemViewBinding.Builder<Int, ViewAgeBinding> = apply {
            mHandle = handle
        }

        override fun onBindingCreated(crated: (ViewAgeBinding) -> Unit): ItemViewBinding.Builder<Int, ViewAgeBinding> = apply {
            mCreated = crated
        }

        override fun build(): ItemViewBinding = object : ItemViewBinding {
            private val bind = mBind
            private val unbind = mUnbind
            private val handle = mHandle
            private val created = mCreated
            override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
                // This calls the binding's static inflate(LayoutInflater, ViewGroup, Boolean) by
                // reflection, with a null receiver, and never attaches the row to its parent.
                val inflate = ViewAgeBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                if (!inflate.isAccessible) {
                    inflate.isAccessible = true
                }
                val binding = inflate.invoke(null, inflater, parent, false) as ViewAgeBinding
                created(binding)
                return binding.root
            }
            override fun onBindView(view: View, item: Any?, position: Int, totalCount: Int) {
                bind(ViewAgeBinding.bind(view), item as Int, position, totalCount)
            }
            override fun onUnbindView(view: View) {
                unbind(ViewAgeBinding.bind(view))
            }
            // A row is only used for Int items, and then only if the handle callback agrees.
            override fun canBind(item: Any?, position: Int, totalCount: Int): Boolean = item is Int && handle(item, position, totalCount)
        }
    }

    private val ageItemBinding = AgeItemBuilder()
        .onBind { binding, item, _, _ ->
            binding.root.text = if (item == 1000) getText(R.string.off) else item.toString()
            val observer = Observer<Int> { selected ->
                binding.root.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (selected == item) R.drawable.ic_check_solid_12dp else 0, 0)
            }
            // put returns the observer this view held before, and that observer is removed from
            // the LiveData.
            observers.put(binding.root, observer)?.let(selectedAge::removeObserver)
            selectedAge.observe(viewLifecycleOwner, observer)
            binding.root.setOnClickListener {
                // postValue delivers on the main thread later, so check marks update on the next
                // loop pass, and focus moves to done.
                selectedAge.postValue(item)
                view?.findViewById<View?>(R.id.done)?.postRequestFocus()
            }
        }
        .build()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentPickPgLevelBinding.inflate(inflater, container, false)
            .apply {
                ages.adapter = SimpleAdapter(ageItemBinding).apply { submitList(this@PickPgLevelFragment.ages) }
                // indexOf returns -1 for a level that is not in the list. For example, a starting
                // level of 10 gives -1, which is raised to 0, so focus lands on the first row.
                ages.requestFocusOnItem(this@PickPgLevelFragment.ages.indexOf(selectedAge.value).coerceAtLeast(0), false)
                done.setOnClickListener {
                    val receiver = arguments?.let { args ->
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            args.getParcelable("receiver", ResultReceiver::class.java)
                        } else {
                            args.getParcelable<ResultReceiver>("receiver")
                        }
                    }
                    // If no value is set, 0 is sent. If no receiver can be read, nothing is sent,
                    // but the dialog still closes.
                    receiver?.send(Activity.RESULT_OK, bundleOf("age" to (selectedAge.value ?: 0)))
                    dismissAllowingStateLoss()
                }
            }
            .root
    }

    companion object {
        fun show(fm: FragmentManager, selectedLevel: Int? = null, onAgeSelected: (age: Int) -> Unit) {
            PickPgLevelFragment()
                .apply {
                    // The receiver's handler uses the main looper, so onAgeSelected runs on the
                    // main thread. The result code is ignored, and the callback is skipped when
                    // the data is null. A null selectedLevel is stored as 1000, which starts the
                    // dialog at off.
                    arguments = bundleOf(
                        "receiver" to object : ResultReceiver(Handler(Looper.getMainLooper())) {
                            override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                                resultData?.getInt("age")?.let(onAgeSelected)
                            }
                        },
                        "selectedLevel" to (selectedLevel ?: 1000),
                    )
                }
                .show(fm, "PickPgLevelFragment")
        }
    }
}
