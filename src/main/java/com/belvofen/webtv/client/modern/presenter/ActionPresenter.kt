/*
 * Renders leanback Action items as an icon with two text labels. onCreateViewHolder inflates the
 * layout and links focus to the children's selected state. onBindViewHolder copies an Action's
 * icon and labels into the views cached by ActionViewHolder, and onUnbindViewHolder clears them
 * before the holder is reused.
 */
package com.belvofen.webtv.client.modern.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.leanback.widget.Action
import androidx.leanback.widget.Presenter
import com.belvofen.webtv.client.R

class ActionPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.presenter_playback_action, parent, false)

        // Mirrors the root's focus onto the selected state of both labels and the icon; each child
        // is looked up again on every focus change.
        view.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            v.findViewById<View>(android.R.id.text1)!!.isSelected = hasFocus
            v.findViewById<View>(android.R.id.text2)!!.isSelected = hasFocus
            v.findViewById<View>(android.R.id.icon)!!.isSelected = hasFocus
        }

        // Starts hidden; onBindViewHolder later shows it only when label2 is not blank.
        view.findViewById<View>(android.R.id.text2)!!.visibility = View.GONE

        return ActionViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // An item that is not an Action fails here with a ClassCastException.
        val action = item as Action
        val holder = viewHolder as ActionViewHolder

        holder.mAction = action
        holder.icon.setImageDrawable(action.icon)
        holder.text1.text = action.label1
        holder.text2.text = action.label2
        // A label that is null, empty or only spaces hides its view, so a label1 of "  " hides
        // text1.
        holder.text1.isVisible = !action.label1.isNullOrBlank()
        holder.text2.isVisible = !action.label2.isNullOrBlank()
        holder.icon.isVisible = action.icon != null
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        val holder = viewHolder as ActionViewHolder

        // Dropping the drawable stops a recycled holder from keeping the old image.
        holder.icon.setImageDrawable(null)
        holder.mAction = null
    }

    class ActionViewHolder(view: View) : ViewHolder(view) {
        val icon: ImageView = view.findViewById(android.R.id.icon)!!
        val text1: TextView = view.findViewById(android.R.id.text1)!!
        val text2: TextView = view.findViewById(android.R.id.text2)!!
        var mAction: Action? = null
    }
}
