/*
 * Drops applications whose package name is empty or only whitespace, keeping the rest in their
 * order.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.common.Application

object NonBlankPackageFilter : (List<Application>) -> List<Application> {
    override fun invoke(apps: List<Application>): List<Application> {
        return apps.filterNot { it.packageName.isBlank() }
    }
}
