/*
 * Shows two lists of sign-in and sign-up methods that the view model supplies, and opens the
 * matching screen when an entry is clicked. onCreate subscribes to the view model, and
 * onViewCreated attaches the two lazily built adapters to the binding's lists. Both adapters share
 * one presenter made by the private builder. build freezes the builder's settings into an
 * ItemPresenter. That presenter inflates a data-bound row, keeps the binding as a view tag, and on
 * each bind sets the row's variables and wires its listeners. The screen starts in a Loading state
 * until the model reports its own state.
 */
package com.belvofen.webtv.client.future.ui.fragment.auth

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.auth.AuthMethod
import com.belvofen.webtv.client.api.entities.auth.SignInMethod
import com.belvofen.webtv.client.api.entities.auth.SignUpMethod
import com.belvofen.webtv.client.databinding.FragmentFutureAuthBinding
import com.belvofen.webtv.client.databinding.PresenterFutureAuthMethodBinding
import com.belvofen.webtv.client.ellas.util.navigateSafe
import com.belvofen.webtv.client.future.ui.viewmodel.AuthViewModel
import com.belvofen.webtv.client.future.util.MultiStateFragment
import com.belvofen.webtv.client.future.util.ViewState
import com.belvofen.webtv.client.future.util.adapter.ItemPresenter
import com.belvofen.webtv.client.future.util.adapter.RecyclerViewAdapter
import com.belvofen.webtv.client.simple.util.toast
import java.util.Collections
import kotlin.reflect.KProperty1

class AuthFragment : MultiStateFragment<FragmentFutureAuthBinding>(ViewState.Loading()) {
    val model by viewModels<AuthViewModel>()

    /**
     * Built lazily and owned by the fragment, because the presenter outlives each view and must not
     * hold one view's lifecycle owner. Both adapters share this one presenter, so clicks in
     * either list go through the same handler.
     */
    private val itemPresenter by lazy {
        ItemPresenterBuilder()
            .setLifecycleOwner(this)
            .setOnItemClickListener { _, authMethod, _ ->
                when (authMethod) {
                    // Each branch sends one method to its own destination. The when is a statement
                    // with no else, so a click on any other AuthMethod value does nothing.
                    SignInMethod.PASSWORD -> findNavController().navigateSafe(AuthFragmentDirections.actionAuthToPasswordAuth())
                    SignInMethod.VOUCHER -> findNavController().navigateSafe(AuthFragmentDirections.actionAuthToVoucherAuth())
                    SignInMethod.DEVICE_CODE -> findNavController().navigateSafe(AuthFragmentDirections.actionAuthToDeviceAuth())
                    SignInMethod.OTP_EMAIL -> findNavController().navigateSafe(AuthFragmentDirections.actionAuthToEmailAuth())
                    SignUpMethod.EMAIL -> findNavController().navigateSafe(AuthFragmentDirections.actionAuthToRegisterEmail())
                }
            }
            .build()
    }

    /**
     * A property reference rather than a view, so it can be read from whichever binding is current
     * after the view is recreated.
     */
    override val initialFocus: KProperty1<FragmentFutureAuthBinding, View> = FragmentFutureAuthBinding::signInMethods
    /**
     * requireContext throws if this adapter is first used before attach. Its first uses come from
     * an observer registered in onCreate or from onViewCreated, and both run after attach.
     */
    val signInMethodsAdapter by lazy {
        RecyclerViewAdapter(
            requireContext(),
            itemPresenter
        )
    }
    val signUpMethodsAdapter by lazy {
        RecyclerViewAdapter(
            requireContext(),
            itemPresenter
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These subscriptions are made once per fragment rather than per view. The adapters are
        // fragment fields, so they keep their lists while the view is destroyed, and onViewCreated
        // hands the same adapters to the new lists.
        model.signInMethods.observe { signInMethodsAdapter.submit(it) }
        model.signUpMethods.observe { signUpMethodsAdapter.submit(it) }
        // Each state from the model replaces the Loading state passed to the base class.
        model.viewState.observe { state = it }
        model.supportPressedEvent.observe { support() }
    }

    /**
     * Also reached from the model's support-pressed event, so the button and the event share one
     * navigation path.
     */
    fun support() {
        findNavController().navigateSafe(AuthFragmentDirections.actionAuthToSupport())
    }

    fun settings() {
        // startActivity throws if no activity handles the system settings action. runCatching
        // turns that into a toast. context is read with a safe call, so the toast is skipped if
        // the fragment is already detached.
        runCatching { startActivity(Intent(Settings.ACTION_SETTINGS)) }
            .onFailure { context?.toast(R.string.unable_to_open_this_setting) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned on every new view, because a recreated view has fresh lists that start with no
        // adapter.
        binding.signInMethods.adapter = signInMethodsAdapter
        binding.signUpMethods.adapter = signUpMethodsAdapter
    }

    override fun onResume() {
        super.onResume()
        // view is read again inside the runnable because the view can be destroyed before the 300
        // ms delay ends, and then it is null.
        view?.postDelayed({ view?.requestFocus() }, 300)
    }

    /**
     * Each setter stores one setting and returns the builder, so calls can be chained in any
     * order. Unset callbacks default to no-ops or null, and canPresent defaults to accepting every
     * AuthMethod.
     */
    private class ItemPresenterBuilder :
        ItemPresenter.DataBindingBuilder<AuthMethod, PresenterFutureAuthMethodBinding> {
        private var mOnBindingCreated: (PresenterFutureAuthMethodBinding) -> Unit = {}
        private var mOnBindingBound: (PresenterFutureAuthMethodBinding, AuthMethod, ItemPresenter.ItemInfo) -> Unit =
            { _, _, _ -> }
        private var mOnBindingUnBound: (PresenterFutureAuthMethodBinding) -> Unit = {}
        private var mLifecycleOwner: LifecycleOwner? = null
        /**
         * Keyed by data-binding variable id. Calling putExtra twice with the same id keeps only
         * the later value.
         */
        private val mExtras = SparseArray<Any?>()
        private var mItemClickListener: ((PresenterFutureAuthMethodBinding, AuthMethod, ItemPresenter.ItemInfo) -> Unit)? =
            null
        private var mItemLongClickListener: ((PresenterFutureAuthMethodBinding, AuthMethod, ItemPresenter.ItemInfo) -> Unit)? =
            null
        private var mOnFocusChangeListener: ((PresenterFutureAuthMethodBinding, AuthMethod, ItemPresenter.ItemInfo, Boolean) -> Unit)? =
            null
        /**
         * Keyed by the binding property of the child view. Registering the same property again
         * replaces the earlier callback.
         */
        private val mItemViewClickListeners = hashMapOf<KProperty1<PresenterFutureAuthMethodBinding, View>, (PresenterFutureAuthMethodBinding, AuthMethod, ItemPresenter.ItemInfo) -> Unit>()
        private val mItemViewLongClickListeners = hashMapOf<KProperty1<PresenterFutureAuthMethodBinding, View>, (PresenterFutureAuthMethodBinding, AuthMethod, ItemPresenter.ItemInfo) -> Unit>()
        private var mCanPresent: (AuthMethod) -> Boolean = { true }
        /**
         * Both ids are used only when the generated BR field lookup in onBindView fails. They stay
         * 0 unless set.
         */
        private var itemVariableId = 0
        private var itemInfoVariableId = 0

        override fun onBindingCreated(callback: (PresenterFutureAuthMethodBinding) -> Unit): ItemPresenter.DataBindingBuilder<AuthMethod, PresenterFutureAuthMethodBinding> {
            mOnBindingCreated = callback
            return this
        }

        override fun onBindingBound(callback: (PresenterFutureAuthMethodBinding, AuthMethod, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<AuthMethod, PresenterFutureAuthMethodBinding> {
            mOnBindingBound = callback
            return this
        }

        override fun onBindingUnBound(callback: (PresenterFutureAuthMethodBinding) -> Unit): ItemPresenter.DataBindingBuilder<AuthMethod, PresenterFutureAuthMethodBinding> {
            mOnBindingUnBound = callback
            return this
        }

        override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?): ItemPresenter.DataBindingBuilder<AuthMethod, PresenterFutureAuthMethodBinding> {
            mLifecycleOwner = lifecycleOwner
            return this
        }

        override fun putExtra(variableId: Int, value: Any?): ItemPresenter.DataBindingBuilder<AuthMethod, PresenterFutureAuthMethodBinding> {
            mExtras.put(variableId, value)
            return this
        }

        override fun setOnItemClickListener(callback: (PresenterFutureAuthMethodBinding, AuthMethod, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<AuthMethod, PresenterFutureAuthMethodBinding> {
            mItemClickListener = callback
            return this
        }

        override fun setOnItemLongClickListener(callback: (PresenterFutureAuthMethodBinding, AuthMethod, ItemPresenter.ItemInfo) -> Unit): ItemPresenter.DataBindingBuilder<AuthMethod, PresenterFutureAuthMethodBinding> {
            mItemLongClickListener = callback
            return this
        }

        override fun setOnFocusChangeListener(callback: (PresenterFutureAuthMethodBinding, AuthMethod, ItemPresenter.ItemInfo, Boolean) -> Unit): ItemPresenter.DataBindingBuilder<AuthMethod, PresenterFutureAuthMethodBinding> {
            mOnFocusChangeListener = callback
            return this
        }

        override fun <V : View> setOnItemViewClickListener(
            property: KProperty1<PresenterFutureAuthMethodBinding, V>,
            callback: (PresenterFutureAuthMethodBinding, AuthMethod, ItemPresenter.ItemInfo) -> Unit
        ): ItemPresenter.DataBindingBuilder<AuthMethod, PresenterFutureAuthMethodBinding> {
            mItemViewClickListeners[property] = callback
            return this
        }

        override fun <V : View> setOnItemViewLongClickListener(
            property: KProperty1<PresenterFutureAuthMethodBinding, V>,
            callback: (PresenterFutureAuthMethodBinding, AuthMethod, ItemPresenter.ItemInfo) -> Unit
        ): ItemPresenter.DataBindingBuilder<AuthMethod, PresenterFutureAuthMethodBinding> {
            mItemViewLongClickListeners[property] = callback
            return this
        }

        override fun canPresent(callback: (AuthMethod) -> Boolean): ItemPresenter.DataBindingBuilder<AuthMethod, PresenterFutureAuthMethodBinding> {
            mCanPresent = callback
            return this
        }

        override fun setItemVariableId(id: Int): ItemPresenter.DataBindingBuilder<AuthMethod, PresenterFutureAuthMethodBinding> {
            itemVariableId = id
            return this
        }

        override fun setItemInfoVariableId(id: Int): ItemPresenter.DataBindingBuilder<AuthMethod, PresenterFutureAuthMethodBinding> {
            itemInfoVariableId = id
            return this
        }

        /**
         * Plain fields are copied here, so later builder calls do not change this presenter.
         * extras is cloned. The two listener maps are only wrapped by Collections.unmodifiableMap,
         * which is a read-only view, so they still reflect the builder's maps.
         */
        override fun build() = object : ItemPresenter {
            private val onBindingCreated = mOnBindingCreated
            private val onBindingBound = mOnBindingBound
            private val onBindingUnBound = mOnBindingUnBound
            private val lifecycleOwner = mLifecycleOwner
            private val extras = mExtras.clone()
            private val itemClickListener = mItemClickListener
            private val itemLongClickListener = mItemLongClickListener
            private val onFocusChangeListener = mOnFocusChangeListener
            private val itemViewClickListeners =
                Collections.unmodifiableMap(mItemViewClickListeners)
            private val itemViewLongClickListeners =
                Collections.unmodifiableMap(mItemViewLongClickListeners)
            private val canPresent = mCanPresent

            override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup
            ): View {
                // attachToParent is false because the RecyclerView adds the returned root itself.
                val binding = PresenterFutureAuthMethodBinding.inflate(
                    inflater,
                    container,
                    false
                )
                binding.lifecycleOwner = lifecycleOwner
                // Extras are applied once per inflated row, not on every bind, so they act as
                // fixed values shared by all items.
                for (i in 0 until extras.size()) {
                    binding.setVariable(extras.keyAt(i), extras.valueAt(i))
                }
                onBindingCreated(binding)
                val view = binding.root
                // The binding is stored on the root under R.id.tag_binding. onBindView and
                // onUnbindView recover it from there without inflating again.
                view.setTag(R.id.tag_binding, binding)
                return view
            }

            override fun toString(): String {
                return this::class.java.simpleName + "<AuthMethod,PresenterFutureAuthMethodBinding>"
            }

            override fun onBindView(view: View, item: Any?, itemInfo: ItemPresenter.ItemInfo) {
                // This cast throws for any item that is not an AuthMethod. canPresent below is the
                // check that keeps such items away from this presenter.
                item as AuthMethod
                val binding = view.getTag(R.id.tag_binding) as PresenterFutureAuthMethodBinding

                // Prefer the generated BR ids when present, otherwise fall back to the configured ones
                @Suppress("JavaReflectionInvocation") val brClass = runCatching { Class.forName("com.belvofen.webtv.client.BR") }.getOrNull()
                val itemField = runCatching { brClass?.getDeclaredField("item") }.getOrNull()
                val itemInfoField =
                    runCatching { brClass?.getDeclaredField("itemInfo") }.getOrNull()

                // setVariable returns false when the layout has no variable with that id. Example:
                // if BR has no item field, itemField is null, so the item goes to itemVariableId.
                // The same happens if BR.item exists but the layout rejects it. getInt(null) reads
                // a static field.
                itemField
                    ?.takeIf { binding.setVariable(it.getInt(null), item) }
                    ?: binding.setVariable(itemVariableId, item)

                itemInfoField
                    ?.takeIf { binding.setVariable(it.getInt(null), itemInfo) }
                    ?: binding.setVariable(itemInfoVariableId, itemInfo)

                // Listeners are set again on each bind because a recycled row must capture its new
                // item and itemInfo, not the ones from an earlier position.
                itemClickListener?.let { itemClickListener ->
                    binding.root.setOnClickListener {
                        itemClickListener(
                            binding,
                            item,
                            itemInfo
                        )
                    }
                }

                itemLongClickListener?.let { itemLongClickListener ->
                    binding.root.setOnLongClickListener {
                        itemLongClickListener(
                            binding,
                            item,
                            itemInfo
                        )
                        // Returning true consumes the long press, so the click listener does not
                        // also fire.
                        true
                    }
                }

                onFocusChangeListener?.let { onFocusChangeListener ->
                    binding.root.setOnFocusChangeListener { _, hasFocus ->
                        onFocusChangeListener(
                            binding,
                            item,
                            itemInfo,
                            hasFocus
                        )
                    }
                }

                // property.get pulls the child view out of this row's binding, so each registered
                // view gets its own click handler bound to the current item.
                itemViewClickListeners.forEach { (property, callback) ->
                    property.get(binding).setOnClickListener { callback(binding, item, itemInfo) }
                }

                itemViewLongClickListeners.forEach { (property, callback) ->
                    property.get(binding).setOnLongClickListener {
                        callback(
                            binding,
                            item,
                            itemInfo
                        ); true
                    }
                }

                // Runs after all listeners are set, so this callback can still change or replace
                // them. executePendingBindings then applies the new variables right away instead
                // of on the next frame.
                onBindingBound(binding, item, itemInfo)
                binding.executePendingBindings()
            }

            override fun onUnbindView(view: View) {
                val binding = view.getTag(R.id.tag_binding) as PresenterFutureAuthMethodBinding
                // The row is leaving its item, so the unbind callback sees the same binding that
                // onBindView used.
                onBindingUnBound(binding)
            }

            // The type check runs first, so the stored callback only ever receives an AuthMethod.
            override fun canPresent(item: Any?) = item is AuthMethod && canPresent.invoke(item)
        }
    }
}
