/*
 * A row type that holds radio channels, with no behaviour beyond the base row.
 */
package com.belvofen.webtv.client.modern.ui.model

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.modern.model.data.Row

class RecentsRow(channels: List<RadioChannel>) : Row<RadioChannel>(channels)
