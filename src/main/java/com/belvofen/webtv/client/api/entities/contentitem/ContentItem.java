package com.belvofen.webtv.client.api.entities.contentitem;

import com.belvofen.webtv.client.api.entities.common.Identifiable;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Abstract base of channels and video titles: what every playable item has. Strings read as ""
 * when missing. Categories, genres, countries and languages hold the ids of the groups the item
 * belongs to. Collection getters return a new empty collection, not stored, when the field is
 * missing, so the repositories fix picture paths only on lists that came from the server.
 */
public abstract class ContentItem implements Identifiable<String>, Serializable {
    @SerializedName("_id")
    protected String id;

    @SerializedName("title")
    protected String title;

    @SerializedName("description")
    protected String description;

    protected double rating;
    private int pgRating;
    private Date created;
    private List<Picture> posters;
    private List<Picture> backgrounds;
    private Set<String> categories;
    private Set<String> genres;
    private Set<String> countries;
    private Set<String> languages;
    private Set<String> tags;

    @Override
    public String getId() {
        return id != null ? id : "";
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title != null ? title : "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description != null ? description : "";
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getRating() {
        return rating;
    }

    public int getPGRating() {
        return pgRating;
    }

    /**
     * When the item was added; null when the server sends no date.
     */
    public Date getCreated() {
        return created;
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
