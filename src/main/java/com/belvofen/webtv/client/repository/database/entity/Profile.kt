/*
 * Room entity for the profiles table, holding each profile's parental restriction level and
 * whether a PIN is required. The companion defines PG_DISABLED, a restriction value that
 * getPgRating treats as unrestricted, and a DEFAULT profile that uses it. VisibilityObserver takes
 * the current profile from an RxJava stream and toggles a view through isLevelRestricted.
 */
package com.belvofen.webtv.client.repository.database.entity

import android.view.View
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.belvofen.webtv.client.simple.util.Nullable
import io.reactivex.functions.Consumer
import java.lang.ref.WeakReference

@Entity(tableName = "profiles")
data class Profile(
    @PrimaryKey val id: Long,
    val name: String,
    val iconUrl: String,
    @ColumnInfo(name = "parentalRestrictions") val parentalRestrictions: Int,
    @ColumnInfo(name = "requirePin") val requirePin: Boolean
) {

    companion object {

        const val PG_DISABLED = 1000
        val DEFAULT = Profile(11, "Default", "", PG_DISABLED, false)
    }

    // Shows the view only while the current profile restricts the given level.
    class VisibilityObserver(view: View, private val level: Int) : Consumer<Nullable<Profile>> {

        /**
         * The weak reference keeps the subscription from holding the view alive, and once the view
         * is collected accept does nothing.
         */
        private val viewRef = WeakReference(view)

        override fun accept(profile: Nullable<Profile>?) {
            viewRef.get()?.let { view ->
                if (profile?.value?.isLevelRestricted(level) == true) {
                    view.visibility = View.VISIBLE
                } else {
                    view.visibility = View.INVISIBLE
                }
            }
        }
    }
}
