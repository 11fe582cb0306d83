/*
 * Asks the system to uninstall the given app package, and shows a long toast when that request
 * cannot be started.
 */
package com.belvofen.webtv.client.simple.ui.fragment

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.widget.Toast
import com.belvofen.webtv.client.R

internal class UninstallAppAction(
    private val item: ApplicationInfo,
    private val fragment: FavoritesCatalogFragment
) : Function0<Unit> {

    override fun invoke() {
        // Any exception, whether from requireContext on a detached fragment or from startActivity,
        // lands in onFailure.
        runCatching {
            val intent = Intent(Intent.ACTION_UNINSTALL_PACKAGE)
            intent.data = Uri.parse("package:" + item.packageName)
            fragment.requireContext().startActivity(intent)
        }.onFailure {
            // When the fragment has no context, no toast is shown.
            fragment.context?.let { context ->
                Toast.makeText(context, R.string.cant_uninstall, Toast.LENGTH_LONG).show()
            }
        }
    }
}
