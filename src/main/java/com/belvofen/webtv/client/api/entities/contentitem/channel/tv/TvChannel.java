package com.belvofen.webtv.client.api.entities.contentitem.channel.tv;

import com.belvofen.webtv.client.api.entities.contentitem.Window;
import com.belvofen.webtv.client.api.entities.contentitem.channel.Channel;

/**
 * Gson-mapped TV channel. The catch-up window is not part of the channel's JSON: the repository
 * sets it from the service's catch-up windows; without one, catch-up is off.
 */
public class TvChannel extends Channel {
    private Window catchupWindow;

    public Window getCatchupWindow() {
        return catchupWindow;
    }

    public void setCatchupWindow(Window catchupWindow) {
        this.catchupWindow = catchupWindow;
    }

    public boolean isCatchupAvailable() {
        return catchupWindow != null && catchupWindow.getWindow() > 0;
    }

    @Override
    public String toString() {
        return "TvChannel{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", number=" + number +
                '}';
    }
}
