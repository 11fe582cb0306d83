package com.belvofen.webtv.client.future.ui.veiw.epg.util

import android.content.Context
import android.text.format.DateFormat
import com.belvofen.webtv.client.api.entities.contentitem.channel.tv.TvChannelProgram

object ProgramGuideUtil {
    /**
     * The programme's time span, as "10:00 - 11:30" in the device's time format; empty for none.
     */
    @JvmStatic
    fun getProgramTags(context: Context, program: TvChannelProgram?): String {
        program ?: return ""
        val format = DateFormat.getTimeFormat(context)
        return "${format.format(program.start)} - ${format.format(program.stop)}"
    }
}
