/*
 * Sets up the base classes for profile screens. Both a fragment and a full-screen dialog fragment
 * take their theme style from the UI type stored in PreferencesRepository, and the companion
 * checks whether any such screen sits in an activity's fragment tree. The fragment picks its style
 * in onAttach and keeps it in themeRes; onGetLayoutInflater reads it later, so attaching must
 * happen before inflation. The dialog looks up the style on each getTheme call and styles its
 * window in onCreateDialog and onStart.
 */
package com.belvofen.webtv.client.simple.ui.fragment.profiles

import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.util.TypedValue
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager

import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.PreferencesRepository

abstract class ProfilesFragment : Fragment() {

    /**
     * Holds AppTheme until onAttach replaces it with the style for the stored UI type.
     */
    private var themeRes: Int = R.style.AppTheme

    /**
     * Clones the host inflater onto a wrapper themed with themeRes, so inflated views resolve
     * attributes from the UI-type style rather than the activity theme.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(ContextThemeWrapper(requireContext(), themeRes))
    }

    override fun onAttach(context: Context) {
        val theme = when (PreferencesRepository.getInstance(context).uiType) {
            PreferencesRepository.UiType.ELLAS -> R.style.AppTheme_Ellas
            PreferencesRepository.UiType.FUTURE -> R.style.AppTheme_Future
            PreferencesRepository.UiType.SIMPLE -> R.style.AppTheme_Simple
            else -> R.style.AppTheme
        }
        // Hands super a wrapper themed from the stored UI type; any type without its own style
        // falls back to AppTheme. The same style themes the layout inflater for the views.
        themeRes = theme
        super.onAttach(ContextThemeWrapper(context, theme))
    }

    abstract class Dialog : DialogFragment() {

        override fun onStart() {
            super.onStart()
            // Stretches the dialog window to fill both directions each time the dialog starts;
            // nothing happens when there is no dialog or window.
            dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
        }

        /**
         * Reads the preference on every call, so a changed UI type affects the next dialog
         * created; requireContext throws if this runs before attach.
         */
        override fun getTheme(): Int {
            val theme = when (PreferencesRepository.getInstance(requireContext()).uiType) {
                PreferencesRepository.UiType.ELLAS -> R.style.AppTheme_Ellas
                PreferencesRepository.UiType.FUTURE -> R.style.AppTheme_Future
                PreferencesRepository.UiType.SIMPLE -> R.style.AppTheme_Simple
                else -> R.style.AppTheme
            }
            return theme
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
            return super.onCreateDialog(savedInstanceState).apply {
                // Drops the title bar, which Android only allows before the dialog's content is
                // set.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Looks up defaultBackground in the host context's theme. If it resolves, the
                // selector drawable is layered over that background; otherwise the selector is
                // used alone.
                val background = TypedValue().let {
                    if (requireContext().theme.resolveAttribute(
                            R.attr.defaultBackground,
                            it,
                            true
                        )
                    ) {
                        LayerDrawable(
                            arrayOf(
                                ContextCompat.getDrawable(requireContext(), it.resourceId),
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.bg_profile_selector
                                )
                            )
                        )
                    } else {
                        ContextCompat.getDrawable(requireContext(), R.drawable.bg_profile_selector)
                    }
                }
                window?.setBackgroundDrawable(background)
                // Leaves the screen behind the dialog undimmed.
                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
    }

    companion object {

        /**
         * Returns true at the first top-level fragment whose tree holds a profiles screen, and
         * false for an empty manager.
         */
        private fun isOpened(fm: FragmentManager): Boolean {
            fm.fragments.forEach { fragment ->
                if (isOpened(fragment)) {
                    return true
                }
            }
            return false
        }

        // A profiles screen counts as open if this fragment or any nested child is one.
        private fun isOpened(fragment: Fragment): Boolean {
            if (fragment is ProfilesFragment || fragment is Dialog) {
                return true
            }
            fragment.childFragmentManager.fragments.forEach { childFragment ->
                if (isOpened(childFragment)) {
                    return true
                }
            }
            return false
        }

        /**
         * Entry point: searches the activity's support fragment tree, including nested children,
         * and returns false when no fragment matches.
         */
        fun isOpened(activity: FragmentActivity): Boolean {
            isOpened(activity.supportFragmentManager).let {
                if (it) {
                    return true
                }
            }
            activity.supportFragmentManager.fragments.forEach { fragment ->
                if (isOpened(fragment)) {
                    return true
                }
            }
            return false
        }
    }
}
