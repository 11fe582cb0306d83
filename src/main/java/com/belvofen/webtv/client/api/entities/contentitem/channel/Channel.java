package com.belvofen.webtv.client.api.entities.contentitem.channel;

import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.ContentItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Gson-mapped base of TV and radio channels. Categories, genres, countries and languages hold the
 * ids of the groups the channel belongs to. Collection getters return a new empty collection, not
 * stored, when the field is missing.
 */
public abstract class Channel extends ContentItem {
    protected String status;
    protected int number;
    protected double rating;

    /**
     * Time shift against the original broadcast, in seconds.
     */
    private int offset;
    private int pgRating;
    private Date created;
    private List<Picture> logos;
    private List<Picture> posters;
    private List<Picture> backgrounds;
    private Set<String> categories;
    private Set<String> genres;
    private Set<String> countries;
    private Set<String> languages;
    private Set<String> tags;

    public String getStatus() {
        return status;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public double getRating() {
        return rating;
    }

    public int getOffset() {
        return offset;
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

    public int getPGRating() {
        return pgRating;
    }

    /**
     * When the channel was added; null when the server sends no date.
     */
    public Date getCreated() {
        return created;
    }

    public List<Picture> getLogos() {
        return logos != null ? logos : new ArrayList<>();
    }

    /**
     * First logo, or null when there is none.
     */
    public Picture getLogo() {
        return logos == null || logos.isEmpty() ? null : logos.get(0);
    }

    public List<Picture> getPosters() {
        return posters != null ? posters : new ArrayList<>();
    }

    /**
     * First poster, or null when there is none.
     */
    public Picture getPoster() {
        return posters == null || posters.isEmpty() ? null : posters.get(0);
    }

    public List<Picture> getBackgrounds() {
        return backgrounds != null ? backgrounds : new ArrayList<>();
    }

    public Set<String> getCategories() {
        return categories != null ? categories : new LinkedHashSet<>();
    }

    public Set<String> getGenres() {
        return genres != null ? genres : new LinkedHashSet<>();
    }

    public Set<String> getCountries() {
        return countries != null ? countries : new LinkedHashSet<>();
    }

    public Set<String> getLanguages() {
        return languages != null ? languages : new LinkedHashSet<>();
    }

    public Set<String> getTags() {
        return tags != null ? tags : new LinkedHashSet<>();
    }

    /**
     * The tags joined with ", ", or "" when there are none.
     */
    public String tags() {
        return String.join(", ", getTags());
    }
}
