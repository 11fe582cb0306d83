/*
 * Adds to ContentItem the fields TV and radio channels share; hasTimeShift and getTimeShift both
 * read the offset, so an offset of zero means no shift and an empty label.
 */
package com.belvofen.webtv.client.api.entities.contentitem.channel;

import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.ContentItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Gson-mapped base of TV and radio channels: their number, logos and time shift.
 */
public abstract class Channel extends ContentItem {
    protected String status;
    protected int number;

    /**
     * Time shift against the original broadcast, in seconds.
     */
    private int offset;
    private List<Picture> logos;

    public String getStatus() {
        return status;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getOffset() {
        return offset;
    }

    public boolean hasTimeShift() {
        return getOffset() != 0;
    }

    /**
     * Builds a signed label in minutes: an offset of -5400 s gives "-90" and 150 s gives "+2:30".
     * Seconds are shown only when the offset is not a whole number of minutes.
     */
    public String getTimeShift() {
        int offset = getOffset();
        if (offset == 0) {
            return "";
        }

        // Widening to long before abs keeps Integer.MIN_VALUE from staying negative.
        long seconds = Math.abs((long) offset);
        long minutes = TimeUnit.SECONDS.toMinutes(seconds);
        return (offset >= 0 ? "+" : "-") + (seconds % 60 == 0
                ? String.format(Locale.getDefault(), "%d", minutes)
                : String.format(Locale.getDefault(), "%d:%02d", minutes, seconds % 60));
    }

    /**
     * A missing list reads as a new empty list that is not stored, so anything added to it is
     * lost.
     */
    public List<Picture> getLogos() {
        return logos != null ? logos : new ArrayList<>();
    }

    /**
     * First logo, or null when there is none.
     */
    public Picture getLogo() {
        return logos == null || logos.isEmpty() ? null : logos.get(0);
    }
}
