/*
 * Fills the description binding from a VideoTitle. The show helper sets each text and hides the
 * view when the text is null or blank, so missing fields collapse and labels follow their values.
 * Producer, studio, cast and tags are hidden every time.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.View
import android.widget.TextView
import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.VideoTitle
import com.belvofen.webtv.client.databinding.PresenterVideoTitleDescriptionBinding
import com.belvofen.webtv.client.modern.util.ui.ViewBindingPresenter
import com.belvofen.webtv.client.simple.util.getImageDrawable

/**
 * The text beside a movie's, show's or season's picture on its details screen: title, year,
 * length, rating, synopsis and director. Fields the title lacks are hidden.
 */
class VideoTitleDescriptionPresenter : ViewBindingPresenter<PresenterVideoTitleDescriptionBinding>() {

    override fun onBindViewBinding(binding: PresenterVideoTitleDescriptionBinding, item: Any?) {
        val title = item as? VideoTitle
        binding.title.text = title?.title
        // A year of 0 or less counts as missing and hides the field.
        binding.year.show(title?.year?.takeIf { it > 0 }?.toString())
        // A runtime under 60 hides the duration. With 1 hour and 35 minutes it reads 1, the h
        // string, 35, the min string; with 0 hours only the minutes part.
        binding.duration.show(title?.takeIf { it.runtime >= 60 }?.let {
            val minutes = "${it.durationMinutes} ${binding.root.context.getString(R.string.min)}"
            if (it.durationHours > 0) "${it.durationHours} ${binding.root.context.getString(R.string.h)} $minutes" else minutes
        })
        binding.description.show(title?.plot)
        binding.director.show(title?.directorAsString)
        // The director label follows the value, so it is hidden when there is no director.
        binding.directorTitle.visibility = binding.director.visibility
        binding.producer.show(null)
        binding.producerTitle.visibility = View.GONE
        binding.studio.show(null)
        binding.studioTitle.visibility = View.GONE
        binding.cast.visibility = View.GONE
        binding.tags.visibility = View.GONE
        val rating = title?.mpaaRating?.getImageDrawable(binding.root.context)
        binding.mpaaRating.setImageDrawable(rating)
        // Hidden when the rating has no drawable.
        binding.mpaaRating.visibility = if (rating != null) View.VISIBLE else View.GONE
    }

    /**
     * Blank text is still set, only hidden.
     */
    private fun TextView.show(text: CharSequence?) {
        this.text = text
        visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }
}
