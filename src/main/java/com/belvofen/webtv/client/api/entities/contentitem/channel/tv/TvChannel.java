package com.belvofen.webtv.client.api.entities.contentitem.channel.tv;

import com.belvofen.webtv.client.api.entities.contentitem.Window;
import com.belvofen.webtv.client.api.entities.contentitem.channel.Channel;

/**
 * Gson-mapped TV channel. The catch-up window is not part of the channel's JSON: the repository
 * sets it from the service's catch-up windows; without one, catch-up is off.
 */
public class TvChannel extends Channel {
    private Window catchupWindow;

    /**
     * How often the channel was played, as the server counts it.
     */
    private int playCount;

    /**
     * Place among the newest channels, 0 the newest; -1 when the channel is not among them.
     */
    private int latestChannelIndex = -1;

    public Window getCatchupWindow() {
        return catchupWindow;
    }

    public void setCatchupWindow(Window catchupWindow) {
        this.catchupWindow = catchupWindow;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getLatestChannelIndex() {
        return latestChannelIndex;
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
