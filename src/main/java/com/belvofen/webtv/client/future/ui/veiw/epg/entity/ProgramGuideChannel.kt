package com.belvofen.webtv.client.future.ui.veiw.epg.entity

import android.text.Spanned

/**
 * A row of the program guide.
 */
interface ProgramGuideChannel {
    val id: String
    val name: Spanned?
    val imageUrl: String?
    val number: Int
}
