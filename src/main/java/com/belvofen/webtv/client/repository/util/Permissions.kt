/*
 * Requests Android runtime permissions and reports the results as an RxJava Single, keeping one
 * pending SingleSubject per request code in a shared map. request() sends the system request and
 * stores the subject. The activity must pass its result callback to onRequestPermissionsResult(),
 * which removes the subject and emits each permission's state as worked out by check().
 */
package com.belvofen.webtv.client.repository.util

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject

object Permissions {

    private val subjects = hashMapOf<Int, SingleSubject<Map<String, PermissionResult>>>()

    /**
     * Если разрешение выдано, возвращается GRANTED
     * Если shouldShowRequestPermissionRationale возвращает true, возвращается DENIED
     * Иначе возвращается NEVER_ASK
     */
    fun check(activity: Activity, permission: String) =
        when {
            PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(activity, permission) -> {
                PermissionResult.GRANTED
            }
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) -> {
                PermissionResult.DENIED
            }
            else -> {
                PermissionResult.NEVER_ASK
            }
        }

    fun request(activity: Activity, vararg permissions: String): Single<Map<String, PermissionResult>> =
        if (permissions.isEmpty()) {
            // With nothing to ask, an empty map is emitted at once and no system request is made.
            Single.just(mapOf())
        } else {
            // The same permissions in the same order give the same code. A hash outside 0..0xFFFF
            // (negative, or 0x10000 and above) keeps its upper 16 bits, so 0x00120000 becomes 18.
            val requestCode = permissions.joinToString("").hashCode().let { hashCode ->
                if (hashCode !in 0 until 0x00010000) {
                    hashCode ushr 16
                } else {
                    hashCode
                }
            }
            // If a request is already pending under this code, the same subject is returned
            // instead of asking again.
            subjects[requestCode] ?: run {
                ActivityCompat.requestPermissions(activity, permissions, requestCode)
                SingleSubject.create<Map<String, PermissionResult>>().also { subject ->
                    subjects[requestCode] = subject
                }
            }
        }

    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String?>,
        grantResults: IntArray
    ) {
        // grantResults is not read: each state comes from check() at callback time, and a code
        // with no pending subject emits nothing.
        subjects.remove(requestCode)?.onSuccess(
            permissions.associate {
                it!! to check(activity, it)
            }
        )
    }

    enum class PermissionResult {
        GRANTED, DENIED, NEVER_ASK
    }

}
