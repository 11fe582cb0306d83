/*
 * Lists avatar packs: each entry of the avatar_packs array names an asset folder under avatars/
 * and, where it exists, a display string. Packs whose folder has no files are dropped.
 */
package com.belvofen.webtv.client.repository

import android.content.Context
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.util.AndroidSingleton

class AvatarsRepository(private val context: Context) {
    val packs = context.resources.getStringArray(R.array.avatar_packs)
          .map {
              Pack(
                    context,
                    context.runCatching {
                        getString(
                              context.resources.getIdentifier(
                                    "${it}_avatars", "string", packageName
                              ))
                    }.getOrDefault(it),
                    "avatars/$it"
              )
          }
          .filter {
              it.icons.isNotEmpty()
          }

    class Pack(
          context: Context,
          val name: String,
          assetsPath: String
    ) {
        /**
         * A missing folder lists as empty, which makes the pack fail the isNotEmpty filter.
         */
        val icons = context.assets.list(assetsPath)?.map {
            "file:///android_asset/$assetsPath/$it"
        } ?: emptyList()
    }

    companion object : AndroidSingleton<AvatarsRepository>() {
        override fun onCreateInstance(context: Context): AvatarsRepository {
            return AvatarsRepository(context)
        }
    }

}
