/*
 * Renders the Leanback playback action cards, picking an icon and a label for each bound item by
 * matching it against the PlaybackActionType values. Play/pause is the only action whose card
 * keeps updating after bind. Its bind subscribes to the item's isPlaying LiveData using the
 * presenter's lifecycle owner and stores that observer per view holder. Every bind and unbind
 * first removes any stored observer for the holder, so a recycled card stops reacting to the
 * LiveData of an item it no longer shows.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.leanback.widget.Presenter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.modern.model.data.PlaybackActionType

class PlaybackActionPresenter(private val lifecycleOwner: LifecycleOwner) : Presenter() {
    /**
     * Keeps the LiveData together with the observer so that exact observer can be removed later. A
     * holder has at most one entry, because bind removes the old entry before any new one is
     * added.
     */
    private val observers = HashMap<ViewHolder, Pair<LiveData<Boolean>, Observer<Boolean>>>()

    private fun removeObserver(viewHolder: ViewHolder) {
        // If no live observer was registered for this holder, remove returns null and nothing
        // happens.
        observers.remove(viewHolder)?.let { (liveData, observer) -> liveData.removeObserver(observer) }
    }
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // The focus listener copies the card's focus into the selected state of both text views
        // and the icon, so all three show their selected appearance together.
        return ViewHolder(LayoutInflater.from(parent.context)
          .inflate(R.layout.presenter_playback_action, parent, false)
          .also { view ->
              view.setOnFocusChangeListener { _, hasFocus ->
                  view.findViewById<View>(android.R.id.text1)!!.isSelected = hasFocus
                  view.findViewById<View>(android.R.id.text2)!!.isSelected = hasFocus
                  view.findViewById<View>(android.R.id.icon)!!.isSelected = hasFocus
              }
              // The secondary text is hidden once, at creation, and no bind branch makes it
              // visible again.
              view.findViewById<View>(android.R.id.text2)!!.visibility = View.GONE
          })
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // This must run before the new content is set. Otherwise an observer left from the
        // previous item could later overwrite this card's icon and label.
        removeObserver(viewHolder)
        // Branches using == match by equality. Branches using is match any instance of that type,
        // which lets them read per-item fields such as isFavorite or isPlaying after the smart
        // cast.
        when {
            item == PlaybackActionType.ActionProgramGuide -> {
                viewHolder.view.findViewById<ImageView>(android.R.id.icon)!!
                  .setImageResource(R.drawable.ic_guide)
                viewHolder.view.findViewById<TextView>(android.R.id.text1)!!
                  .setText(R.string.program_guide)
            }
            // The favorite state selects both parts together. When isFavorite is true, the card
            // shows the filled icon with the remove label; when it is false, it shows the outline
            // icon with the add label.
            item is PlaybackActionType.ActionFavorites -> {
                viewHolder.view.findViewById<ImageView>(android.R.id.icon)!!
                  .setImageResource(if (item.isFavorite) R.drawable.ic_favorites_fill
                  else R.drawable.ic_favorites)
                viewHolder.view.findViewById<TextView>(android.R.id.text1)!!
                  .setText(if (item.isFavorite) R.string.remove_from_favorites
                  else R.string.add_to_favorites)
            }
            item == PlaybackActionType.ActionSearch -> {
                viewHolder.view.findViewById<ImageView>(android.R.id.icon)!!
                  .setImageResource(R.drawable.ic_action_search)
                viewHolder.view.findViewById<TextView>(android.R.id.text1)!!
                  .setText(R.string.search)
            }
            item == PlaybackActionType.ActionChannelSettings -> {
                viewHolder.view.findViewById<ImageView>(android.R.id.icon)!!
                  .setImageResource(R.drawable.ic_settings_small)
                viewHolder.view.findViewById<TextView>(android.R.id.text1)!!
                  .setText(R.string.channel_settings)
            }
            item == PlaybackActionType.ActionSwitchSubtitlesAndAudio -> {
                viewHolder.view.findViewById<ImageView>(android.R.id.icon)!!
                  .setImageResource(R.drawable.ic_closed_captioning_solid)
                viewHolder.view.findViewById<TextView>(android.R.id.text1)!!
                  .setText(R.string.language_settings)
            }
            item is PlaybackActionType.ActionInfo -> {
                viewHolder.view.findViewById<ImageView>(android.R.id.icon)!!
                  .setImageResource(R.drawable.ic_info_circle_solid)
                viewHolder.view.findViewById<TextView>(android.R.id.text1)!!
                  .setText(R.string.info)
            }
            item is PlaybackActionType.Restart -> {
                viewHolder.view.findViewById<ImageView>(android.R.id.icon)!!
                  .setImageResource(R.drawable.ic_restart)
                viewHolder.view.findViewById<TextView>(android.R.id.text1)!!
                  .setText(R.string.restart_show)
            }
            item is PlaybackActionType.ActionPlayPause -> {
                // With LiveData, the observer runs at once if a value is already set, and again on
                // each change while the owner is active. It is dropped on the next bind or unbind
                // of this holder, or when the owner is destroyed.
                item.isPlaying.observe(lifecycleOwner, Observer<Boolean> { isPlaying ->
                    viewHolder.view.findViewById<ImageView>(android.R.id.icon)!!.setImageDrawable(
                      AppCompatResources.getDrawable(
                        viewHolder.view.context,
                        if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play
                      )
                    )
                    viewHolder.view.findViewById<TextView>(android.R.id.text1)!!
                      .setText(if (isPlaying) R.string.pause else R.string.play)
                }.also { observers[viewHolder] = item.isPlaying to it })
            }
            item is PlaybackActionType.ActionRecord -> {
                viewHolder.view.findViewById<ImageView>(android.R.id.icon)!!
                  .setImageResource(R.drawable.ic_recording_future)
                viewHolder.view.findViewById<TextView>(android.R.id.text1)!!
                  .setText(R.string.record)
            }
            item == PlaybackActionType.ActionMultiscreen -> {
                viewHolder.view.findViewById<ImageView>(android.R.id.icon)!!
                  .setImageResource(R.drawable.ic_multiscreen)
                viewHolder.view.findViewById<TextView>(android.R.id.text1)!!
                  .setText(R.string.play_in_multiscreen)
            }
            else -> {
                // An unmatched item, including null, clears both the icon and the text, so a
                // recycled card does not keep the previous action's content.
                viewHolder.view.findViewById<ImageView>(android.R.id.icon)!!.setImageDrawable(null)
                viewHolder.view.findViewById<TextView>(android.R.id.text1)!!.text = null
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        // Removing the observer here stops the LiveData from keeping a reference to this holder
        // and updating a view that is no longer bound.
        removeObserver(viewHolder)
    }
}
