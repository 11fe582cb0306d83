/*
 * Turns any error into a default-constructed VideoTitle instead of propagating the failure.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle

internal object FallbackTitleMapper : Function1<Throwable, VideoTitle> {
  override fun invoke(it: Throwable) = VideoTitle()
}
