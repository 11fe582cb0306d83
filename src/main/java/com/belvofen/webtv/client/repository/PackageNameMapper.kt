/*
 * Maps a resolved activity to the package name of that activity.
 */
package com.belvofen.webtv.client.repository

import android.content.pm.ResolveInfo

object PackageNameMapper : (ResolveInfo) -> String {
    override fun invoke(info: ResolveInfo): String = info.activityInfo.packageName
}
