/*
 * Adds the configured content URL to the front of every background and logo image path of each
 * radio channel. The channels are changed in place and the same list is returned.
 */
package com.belvofen.webtv.client.repository

import com.belvofen.webtv.client.api.PublicApi
import com.belvofen.webtv.client.api.entities.config.Config
import com.belvofen.webtv.client.api.entities.contentitem.channel.radio.RadioChannel
import com.belvofen.webtv.client.api.entities.customer.Customer
import kotlin.Triple

internal class RadioChannelsBackgroundRewriter(
  private val triple: Triple<Customer, PublicApi, Config>
) : (List<RadioChannel>) -> List<RadioChannel> {
  override fun invoke(data: List<RadioChannel>) = data.apply {
    forEach { channel ->
      channel.backgrounds.forEach { image ->
        image.path = triple.third.content.url + image.path
      }
      // Logos get the same plain concatenation as backgrounds, so with content url U a path
      // "logo.png" becomes U followed by "logo.png", with no separator added.
      channel.logos.forEach { image ->
        image.path = triple.third.content.url + image.path
      }
    }
  }
}
