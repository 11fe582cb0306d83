/*
 * A row type that holds a list of radio channels and is told apart only by its class.
 */
package com.belvofen.webtv.client.modern.ui.model

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.modern.model.data.Row

class CurrentRow(channels: List<RadioChannel>) : Row<RadioChannel>(channels)
