/*
 * Wraps a preferred audio language, turning blank or whitespace-only strings into a null value.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.simple.util.Nullable

internal object PreferredAudioLanguageNormalizer : (String) -> Nullable<String> {
  override fun invoke(it: String) = Nullable(it.ifBlank { null })
}
