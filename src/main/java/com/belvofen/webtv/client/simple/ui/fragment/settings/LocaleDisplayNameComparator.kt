/*
 * Orders locales by their display names, compared character by character as plain strings rather
 * than by locale-aware collation.
 */
package com.belvofen.webtv.client.simple.ui.fragment.settings

import java.util.Locale

internal class LocaleDisplayNameComparator : Comparator<Locale> {
    override fun compare(
        a: Locale,
        b: Locale
    ) = compareValues(a.displayName, b.displayName)
}
