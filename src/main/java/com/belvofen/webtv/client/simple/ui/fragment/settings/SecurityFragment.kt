/*
 * Runs the security settings screen, which changes the PIN and sets the parental rating of the
 * current profile. The summary and the rating row's click handler are rebuilt from each emission
 * of the current profile, observed on the main thread while the view lives. Editing the rating
 * first asks for the PIN, then lists the levels, and writes the chosen one back through the
 * repository.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.databinding.FragmentSecuritySimpleBinding
import com.belvofen.webtv.client.simple.util.subscribe
import com.belvofen.webtv.client.modern.util.ui.ViewBindingFragment
import com.belvofen.webtv.client.repository.CustomerRepository
import com.belvofen.webtv.client.simple.ui.activity.PinCodeInputActivity
import com.belvofen.webtv.client.simple.util.toast
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale

class SecurityFragment : ViewBindingFragment<FragmentSecuritySimpleBinding>() {

    /**
     * The repository is created on first use through requireContext, so that first use must happen
     * while the fragment is attached; here it happens when the view is built.
     */
    internal val customerRepository by lazy { CustomerRepository.getInstance(requireContext()) }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentSecuritySimpleBinding {
        return super.onCreateViewBinding(inflater, container, savedInstanceState).apply {
            changePin.setOnClickListener {
                val context = context ?: return@setOnClickListener
                PinCodeInputActivity.changePin(context) {
                    context.toast(R.string.pin_changed_successfully)
                }
            }
            customerRepository.currentProfile
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(viewLifecycleOwner) {
                        // 1000 is shown as "off"
                        val value = when (val rating = it.value?.parentalRestrictions) {
                            // With no rating, the summary is blanked and the pgLevel click handler
                            // is left as it was.
                            null -> {
                                pgLevelSummary.text = ""
                                return@subscribe
                            }
                            1000 -> getString(R.string.off).uppercase(Locale.ROOT)
                            else -> "$rating+"
                        }
                        // Any rating other than 1000 gets a plus sign, so a rating of 12 reads
                        // "12+" in this text.
                        pgLevelSummary.text = getString(R.string.parental_control_rating_is_set_to, value)
                        pgLevel.setOnClickListener {
                            // The level picker opens only when the PIN screen's callback passes
                            // true.
                            PinCodeInputActivity.show(it.context) { changed -> if (changed) showPgLevelEdit() }
                        }
                    }
        }
    }

    internal fun showPgLevelEdit() {
        val ss = arrayOf(
                getString(R.string.off).uppercase(Locale.ROOT),
                "8+",
                "12+",
                "15+",
                "18+"
        )

        // This array runs parallel to ss: the tapped row index selects the stored value, so both
        // arrays must keep the same order and length. For example, picking "15+" (index 3) stores
        // 15.
        val levelValues = intArrayOf(
                1000,
                8,
                12,
                15,
                18
        )

        AlertDialog.Builder(requireContext())
                .setItems(ss) { _, which ->
                    val parentalRestrictions = levelValues[which]
                    // Only the profile current at the moment of the choice is taken; later
                    // emissions do not repeat the update.
                    customerRepository.currentProfile
                            .firstElement()
                            .flatMapCompletable {
                                val profile = it.value ?: return@flatMapCompletable Completable.complete()
                                // The profile's id, name, icon and PIN flag are sent back
                                // unchanged, so only the rating changes.
                                customerRepository.updateProfile(profile.id, profile.name, profile.iconUrl, parentalRestrictions, profile.requirePin)
                            }
                            .subscribe(viewLifecycleOwner)
                }
                .setTitle(R.string.parental_control_level)
                .show()
    }
}
