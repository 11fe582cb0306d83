package com.belvofen.webtv.client.api.entities.dictionary.language;

import com.belvofen.webtv.client.api.entities.common.Identifiable;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Gson-mapped language of the dictionary. A missing id reads as "" and a missing name as null;
 * missing images read as a new empty set that is not stored.
 */
public class Language implements Identifiable<String>, Serializable {
    @SerializedName("_id")
    private String id;
    private String name;
    private int order;
    private Set<Picture> images;

    @Override
    public String getId() {
        return id != null ? id : "";
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Position of the language in lists; lower comes first.
     */
    public int getOrder() {
        return order;
    }

    public Set<Picture> getImages() {
        return images != null ? images : new LinkedHashSet<>();
    }

    public void setImages(Set<Picture> images) {
        this.images = images;
    }
}
