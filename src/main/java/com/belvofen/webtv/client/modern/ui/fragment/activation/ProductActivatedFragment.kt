/*
 * Shows a frameless full-screen confirmation whose root is focusable and dismisses the dialog when
 * clicked. onDismiss restarts through DeviceRepository, so any dismissal, click or back, restarts.
 */
package com.belvofen.webtv.client.modern.ui.fragment.activation

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.belvofen.webtv.client.databinding.FragmentProductActivationSuccessBinding
import com.belvofen.webtv.client.repository.DeviceRepository

/**
 * Full-screen confirmation that a product was activated. Closing it restarts the app, so the new
 * subscription takes effect everywhere.
 */
class ProductActivatedFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentProductActivationSuccessBinding.inflate(inflater, container, false).root.apply {
            // Focusable so a remote can reach and click the whole screen.
            isFocusable = true
            setOnClickListener { dismiss() }
        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal path, including back, after the dialog is gone.
        DeviceRepository.getInstance(requireContext()).restart()
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            // Once state is saved, a fragment transaction would throw IllegalStateException, so
            // the dialog is not shown then.
            if (fragmentManager.isStateSaved) return
            // The class name is used as the fragment tag.
            ProductActivatedFragment().show(fragmentManager, ProductActivatedFragment::class.java.name)
        }
    }
}
