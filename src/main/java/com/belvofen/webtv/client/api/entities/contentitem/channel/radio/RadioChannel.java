/*
 * A Channel with an added catch-up flag that starts as false and changes only through its setter.
 * toString reports the id, title, description, status, number and rating inherited from Channel.
 */
package com.belvofen.webtv.client.api.entities.contentitem.channel.radio;

import com.belvofen.webtv.client.api.entities.contentitem.channel.Channel;

public class RadioChannel extends Channel {

    private boolean mHaveCatchup = false;

    public boolean isCatchupAvailable() {
        return mHaveCatchup;
    }

    public void setCatchupAvailable(boolean catchup) {
        mHaveCatchup = catchup;
    }

    @Override
    public String toString() {
        // Reads the inherited fields directly, so a missing value prints as "null".
        return "RadioChannel{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", status=" + status +
                ", number=" + number +
                ", rating=" + rating +
                '}';
    }
}
