package com.belvofen.webtv.client.api.entities.contentitem;

import com.belvofen.webtv.client.api.entities.common.Identifiable;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Abstract base of channels and video titles: the id, title and description every playable item
 * has. Getters never return null; missing values read as "".
 */
public abstract class ContentItem implements Identifiable<String>, Serializable {
    @SerializedName("_id")
    protected String id;

    @SerializedName("title")
    protected String title;

    @SerializedName("description")
    protected String description;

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
}
