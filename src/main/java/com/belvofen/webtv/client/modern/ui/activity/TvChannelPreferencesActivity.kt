/*
 * Shows a leanback preference screen for one TV channel, identified by the "channelId" string
 * extra. start builds that intent, and onCreate adds TvSettingsFragment only on first creation and
 * only when the extra is present. The fragment reads its channel id from the arguments that create
 * sets. It wires a "settings" entry that opens AppSettingsActivity and an aspect-ratio list backed
 * by TvRepository. It reads the stored ratio to fill the list's value and summary, and it writes
 * the user's choice back.
 */
package com.belvofen.webtv.client.modern.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.leanback.preference.LeanbackPreferenceFragment
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.simple.util.bundleOf
import com.belvofen.webtv.client.modern.util.ui.BaseActivity
import com.belvofen.webtv.client.modern.util.ui.BaseSettingsFragment
import com.belvofen.webtv.client.repository.TvRepository
import com.belvofen.webtv.client.repository.database.entity.AspectRatio
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class TvChannelPreferencesActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val channelId = intent.getStringExtra("channelId")

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy; without a channelId the content stays empty.
        if (savedInstanceState == null && channelId != null) {
            fragmentManager
                .beginTransaction()
                .replace(
                    android.R.id.content,
                    TvSettingsFragment.create(channelId)
                )
                .commit()
        }
    }

    class TvSettingsFragment : BaseSettingsFragment() {
        override val preferenceResourceId = R.xml.channel_preferences
        private val disposables = CompositeDisposable()
        private val tvRepository: TvRepository by lazy { TvRepository.getInstance(activity) }
        /**
         * Set only by create; setupAspectRatio asserts it non-null, so the fragment must be built
         * through create.
         */
        private val channelId: String? by lazy { arguments.getString("channelId") }

        override fun onBindPreferences(target: LeanbackPreferenceFragment) {
            val aspectRatioPref = target.findPreference<Preference>("aspectRatio") as? ListPreference
            val settingsPref: Preference? = target.findPreference("settings")

            settingsPref?.setOnPreferenceClickListener {
                startActivity(Intent(activity, AppSettingsActivity::class.java))
                true
            }

            // The aspect-ratio setup runs only when the "aspectRatio" key exists and is a
            // ListPreference.
            aspectRatioPref?.let { setupAspectRatio(it) } ?: return
        }

        private fun setupAspectRatio(pref: ListPreference) {
            // Values are enum names and entries their labels in the same order, so index i of both
            // refers to the same AspectRatio.
            pref.entryValues = AspectRatio.values().map { it.name }.toTypedArray()
            pref.entries = AspectRatio.values().map { aspectRatioToString(it) }.toTypedArray()
            // An unknown value rejects the change by returning false; returning true lets the list
            // keep the new choice.
            pref.setOnPreferenceChangeListener { _, newValue ->
                val ar = AspectRatio.values().firstOrNull { it.name == newValue.toString() } ?: return@setOnPreferenceChangeListener false
                tvRepository.setTvChannelAspectRatio(channelId!!, ar).subscribe()
                true
            }
            // The result is delivered on the main thread because the callback touches the
            // preference; SIXTEEN_TO_NINE, for example, sets value "SIXTEEN_TO_NINE" and the 16:9
            // label as summary.
            disposables += tvRepository.geTvChannelLocalAspectRatio(channelId!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // An IllegalStateException from setting the value is swallowed so the summary
                    // still updates.
                    try {
                        pref.value = it.name
                    } catch (ignore: IllegalStateException) { }
                    pref.summary = aspectRatioToString(it)
                }
        }

        /**
         * The when covers all four constants, so adding a constant to AspectRatio requires a
         * branch here.
         */
        private fun aspectRatioToString(ratio: AspectRatio) = when(ratio) {
            AspectRatio.FOUR_TO_THREE -> getString(R.string.aspect_ratio_4_to_3)
            AspectRatio.SIXTEEN_TO_NINE -> getString(R.string.aspect_ratio_16_to_9)
            AspectRatio.ASPECT_RATIO_AUTO -> getString(R.string.aspect_ratio_auto)
            AspectRatio.ASPECT_RATIO_DEFAULT -> getString(R.string.aspect_ratio_default)
        }

        override fun onDestroy() {
            // Disposes the stored-ratio subscription so no callback reaches the preference after
            // the fragment is destroyed.
            disposables.clear()
            super.onDestroy()
        }

        companion object {
            fun create(channelId: String) = TvSettingsFragment().apply {
                arguments = bundleOf("channelId" to channelId)
            }
        }
    }

    companion object {
        fun start(context: Context, channelId: String) {
            val intent = Intent(context, TvChannelPreferencesActivity::class.java)
            intent.putExtra("channelId", channelId)
            // A non-Activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is
            // required.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
