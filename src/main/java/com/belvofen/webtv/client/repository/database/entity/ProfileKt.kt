/*
 * Extension functions that derive parental-guidance values from a profile that may be null,
 * scaling the stored restriction by 100.
 */
@file:JvmName("ProfileKt")

package com.belvofen.webtv.client.repository.database.entity

import android.content.Context
import com.belvofen.webtv.client.R

fun Profile?.getPgLevel(context: Context): Int {
    // If profiles are switched off or there is no profile, the result is 1000 * 100 = 100000, and
    // a restriction of 12 gives 1200.
    return (if (context.resources.getBoolean(R.bool.profiles_enabled) && this != null) {
        parentalRestrictions
    } else {
        Profile.PG_DISABLED
    }) * 100
}

fun Profile?.getPgRating(context: Context): String? {
    return when {
        // For example, a restriction of 12 gives "0-1200".
        !context.resources.getBoolean(R.bool.profiles_enabled) || this == null || parentalRestrictions >= Profile.PG_DISABLED -> null
        else -> "0-${getPgLevel(context)}"
    }
}

fun Profile?.isLevelRestricted(level: Int): Boolean {
    // This ignores profiles_enabled, and a null profile sets the threshold at 100000, so only
    // levels above it count as restricted.
    return level > (this?.parentalRestrictions ?: Profile.PG_DISABLED) * 100
}

@JvmName("pgRatingOf")
fun getPgRating(profile: Profile?, context: Context): String? = profile.getPgRating(context)
