/*
 * Shows a dialog that lists avatar packs, each as a row with its own nested list of avatars, and
 * reports the avatar string the user picks. show wraps the caller's callback in a ResultReceiver
 * and passes it in the arguments. onCreateView fills the outer list from repository.packs through
 * packItemBinding. Each pack row gets an adapter over avatarItemBinding, and clicking an avatar
 * sends its string through the receiver and dismisses the dialog.
 */
package com.belvofen.webtv.client.simple.ui.fragment.profiles

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentPickAvatarBinding
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.modern.util.loadUrl
import com.belvofen.webtv.client.repository.AvatarsRepository
import com.belvofen.webtv.client.simple.util.postRequestFocus
import com.belvofen.webtv.client.simple.util.ui.adapter.ItemViewBinding
import com.belvofen.webtv.client.simple.util.ui.adapter.SimpleAdapter

class PickAvatarFragment : ProfilesFragment.Dialog() {

    private val repository by lazy { AvatarsRepository.getInstance(requireContext()) }
    /**
     * Resolved on first use, normally the first click; API 33 and later use the typed
     * getParcelable, older versions use the untyped one. The value is null if the argument is
     * absent.
     */
    private val receiver by lazy {
        val arguments = requireArguments()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable(ARG_RECEIVER, ResultReceiver::class.java)
        } else {
            arguments.getParcelable<ResultReceiver>(ARG_RECEIVER)
        }
    }

    private val avatarItemBinding = AvatarItemBindingBuilder()
        .onBindingCreated { binding ->
            binding.root.setOnFocusChangeListener { _, hasFocus -> binding.circle.isSelected = hasFocus }
        }
        .onBind { binding, item, position, total ->
            binding.avatar.loadUrl(item, R.drawable.ic_user_avatar)
            // The listener is replaced on every bind, so a recycled view sends its current item;
            // with no receiver, a click only dismisses.
            binding.root.setOnClickListener {
                receiver?.send(RESULT_CODE_OK, bundleOf(KEY_AVATAR to item))
                dismissAllowingStateLoss()
            }
        }
        .build()
    private val packItemBinding = PackItemBindingBuilder()
        .onBindingCreated { binding ->
            binding.avatars.adapter = SimpleAdapter(avatarItemBinding)
        }
        .onBind { binding, item, position, total ->
            binding.name.text = item.name
            (binding.avatars.adapter as SimpleAdapter).submitList(item.icons)
        }
        .build()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentPickAvatarBinding.inflate(inflater, container, false)
        binding.packs.adapter = SimpleAdapter(packItemBinding).apply {
            submitList(repository.packs)
        }
        with(binding.packs) {
            postRequestFocus()
        }
        return binding.root
    }

    companion object {
        private const val ARG_RECEIVER = "receiver"
        private const val KEY_AVATAR = "avatar"
        private const val RESULT_CODE_OK = -1

        fun show(fm: FragmentManager, onAvatarPick: (String) -> Unit) {
            // A main-looper Handler runs onAvatarPick on the main thread; resultCode is ignored,
            // and the callback fires only when the bundle holds a string under KEY_AVATAR.
            val receiver = object : ResultReceiver(Handler(Looper.getMainLooper())) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                    resultData?.getString(KEY_AVATAR)?.let(onAvatarPick)
                }
            }
            val fragment = PickAvatarFragment().apply {
                // Keeps this fragment instance across configuration changes, so its lazily
                // resolved receiver and item bindings stay the same.
                retainInstance = true
                arguments = bundleOf(ARG_RECEIVER to receiver)
            }
            fragment.show(fm, "PickAvatarFragment")
        }
    }
}
