/*
 * A row type that holds radio channels and is told apart from other rows only by its class.
 */
package com.belvofen.webtv.client.modern.ui.model

import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.modern.model.data.Row

class FavoritesRow(channels: List<RadioChannel>) : Row<RadioChannel>(channels)
