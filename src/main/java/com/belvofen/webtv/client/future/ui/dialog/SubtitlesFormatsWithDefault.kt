/*
 * Builds the subtitle list by prepending the "*default*" marker: two formats yield three items,
 * marker first.
 */
package com.belvofen.webtv.client.future.ui.dialog

import com.google.android.exoplayer2.Format

internal object SubtitlesFormatsWithDefault : (List<Format>) -> List<Any> {
            override fun invoke(formats: List<Format>): List<Any> = listOf<Any>("*default*") + formats
        }
