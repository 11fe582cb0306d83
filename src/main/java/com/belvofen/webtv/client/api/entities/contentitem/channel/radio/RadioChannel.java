package com.belvofen.webtv.client.api.entities.contentitem.channel.radio;

import com.belvofen.webtv.client.api.entities.contentitem.channel.Channel;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class RadioChannel extends Channel {

    private boolean mHaveCatchup = false;

    public boolean isCatchupAvailable() {
        return mHaveCatchup;
    }

    public void setCatchupAvailable(boolean catchup) {
        mHaveCatchup = catchup;
    }

    /**
     * Any nonzero offset, positive or negative, counts as a time shift.
     */
    public boolean hasTimeShift() {
        return getOffset() != 0;
    }

    /**
     * Offset is in seconds. Whole minutes use "m", otherwise "m:ss". Examples: 90 gives "+1:30"
     * and -120 gives "-2".
     */
    public String getTimeShift() {
        int offset = getOffset();
        if (offset == 0) {
            return "";
        }

        String pattern = offset % 60 == 0 ? "m" : "m:ss";
        return (offset >= 0 ? "+" : "-") +
                new SimpleDateFormat(pattern, Locale.getDefault())
                        .format(Math.abs(TimeUnit.SECONDS.toMillis(offset)));
    }

    @Override
    public String toString() {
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
