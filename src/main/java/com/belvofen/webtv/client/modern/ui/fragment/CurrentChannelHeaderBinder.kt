/*
 * Binds a TV channel's playback header from a CurrentChannel: it loads the first logo into the
 * poster, shows the channel number and title, and joins category, genre, language and country
 * names into one tag line. It keeps only the header binding, so one instance can be invoked again
 * on each channel change, overwriting every view it sets.
 */
package com.belvofen.webtv.client.modern.ui.fragment

import androidx.constraintlayout.widget.ConstraintLayout
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentgroup.category.Category
import com.belvofen.webtv.client.api.entities.contentgroup.genre.Genre
import com.belvofen.webtv.client.api.entities.dictionary.country.Country
import com.belvofen.webtv.client.api.entities.dictionary.language.Language
import com.belvofen.webtv.client.databinding.TvChannelPlaybackHeaderBinding
import com.belvofen.webtv.client.modern.model.TvChannelPlaybackViewModel
import com.belvofen.webtv.client.modern.util.loadUrl
import kotlin.jvm.internal.Lambda

internal class CurrentChannelHeaderBinder(
    private val headerView: TvChannelPlaybackHeaderBinding
) : Lambda<Unit>(2), (ConstraintLayout, TvChannelPlaybackViewModel.CurrentChannel) -> Unit {
    override fun invoke(layout: ConstraintLayout, currentChannel: TvChannelPlaybackViewModel.CurrentChannel) {
        // firstOrNull keeps an empty logo list from throwing, and a null path is passed to loadUrl
        // together with the placeholder drawable.
        headerView.tvChannelPoster.loadUrl(
            currentChannel.channel.logos.firstOrNull()?.path,
            R.drawable.ic_tv_channel_placeholder
        )
        headerView.tvChannelNumber.text = currentChannel.channel.number.toString()
        headerView.tvChannelName.run {
            // Selection is set alongside the text because a TextView only runs marquee scrolling
            // for long titles while it is selected.
            isSelected = true
            text = currentChannel.channel.title
        }
        // Tags go in the order categories, genres, languages, countries, and mapNotNull drops
        // countries with a null name; for example [News] + [] + [English] + [UK] gives "News,
        // English, UK", and all-empty lists give "".
        headerView.tvChannelTags.text = (currentChannel.categories.map { g -> g.title }
            + currentChannel.genres.map { g -> g.title }
            + currentChannel.languages.map { l -> l.name }
            + currentChannel.countries.mapNotNull { c -> c.name })
            .joinToString()
    }
}
