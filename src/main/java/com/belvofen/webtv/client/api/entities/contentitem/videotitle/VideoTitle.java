package com.belvofen.webtv.client.api.entities.contentitem.videotitle;

import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentitem.ContentItem;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Gson-mapped movie, and the base of TV shows, seasons and episodes. Runtime is in seconds.
 * Categories, genres, countries and languages hold group ids. Collection getters return a new
 * empty collection, not stored, when the field is missing, so the repositories fix picture paths
 * only on lists that came from the server.
 */
public class VideoTitle extends ContentItem {
    private String plot;
    private String plotSimple;
    private String synopsis;
    private int year;
    private long runtime;
    private Date created;
    private double rating;
    private int pgRating;
    private MpaaRating mpaaRating;
    private List<Picture> posters;
    private List<Picture> backgrounds;
    private List<Picture> screenshots;
    private List<MediaClip> trailers;
    private Set<String> tags;
    private Set<String> categories;
    private Set<String> genres;
    private Set<String> countries;
    private Set<String> languages;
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

    public Date getCreated() {
        return created;
    }

    public double getRating() {
        return rating;
    }

    public int getPGRating() {
        return pgRating;
    }

    public MpaaRating getMpaaRating() {
        return mpaaRating;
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

    /**
     * First background, or null when there is none.
     */
    public Picture getBackground() {
        return backgrounds == null || backgrounds.isEmpty() ? null : backgrounds.get(0);
    }

    public List<Picture> getScreenshots() {
        return screenshots != null ? screenshots : new ArrayList<>();
    }

    public List<MediaClip> getTrailers() {
        return trailers != null ? trailers : new ArrayList<>();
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
