package com.belvofen.webtv.client.api.entities.contentitem.videotitle;

import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.ContentItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Gson-mapped movie, and the base of TV shows, seasons and episodes. Runtime is in seconds.
 * Collection getters return a new empty collection, not stored, when the field is missing.
 */
public class VideoTitle extends ContentItem {
    private String plot;
    private String plotSimple;
    private String synopsis;
    private int year;
    private long runtime;
    private MpaaRating mpaaRating;
    private List<Picture> screenshots;
    private List<MediaClip> trailers;
    private Set<Cast> cast;
    private Set<String> directors;

    public String getPlot() {
        return plot;
    }

    public String getPlotSimple() {
        return plotSimple;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public int getYear() {
        return year;
    }

    public long getRuntime() {
        return runtime;
    }

    /**
     * Whole hours of the runtime: 5400 s gives 1.
     */
    public long getDurationHours() {
        return runtime / 3600;
    }

    /**
     * Minutes left over after the whole hours: 5400 s gives 30.
     */
    public Long getDurationMinutes() {
        return runtime / 60 % 60;
    }

    public MpaaRating getMpaaRating() {
        return mpaaRating;
    }

    public List<Picture> getScreenshots() {
        return screenshots != null ? screenshots : new ArrayList<>();
    }

    public List<MediaClip> getTrailers() {
        return trailers != null ? trailers : new ArrayList<>();
    }

    public Set<Cast> getCast() {
        return cast != null ? cast : new LinkedHashSet<>();
    }

    /**
     * The cast's names joined with ", ".
     */
    public String getCastAsString() {
        List<String> names = new ArrayList<>();
        for (Cast member : getCast()) {
            names.add(member.getName());
        }
        return String.join(", ", names);
    }

    public Set<String> getDirectors() {
        return directors != null ? directors : new LinkedHashSet<>();
    }

    public String getDirectorAsString() {
        return String.join(", ", getDirectors());
    }
}
