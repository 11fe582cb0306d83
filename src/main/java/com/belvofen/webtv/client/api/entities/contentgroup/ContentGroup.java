/*
 * Describes a group of content items as mapped from JSON by Gson through the @SerializedName keys.
 * Its getters swap missing values for defaults: an empty string for id and title, 0 for order and
 * rating, and an empty set for pictures. Order and rating are boxed, so an absent JSON value stays
 * null in the field and is only turned into 0 on read.
 */
package com.belvofen.webtv.client.api.entities.contentgroup;

import com.belvofen.webtv.client.api.entities.common.Identifiable;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class ContentGroup implements Identifiable<String>, Serializable {
    /**
     * Same string as the serialized key of mOrder, so code that refers to the order key by name
     * matches the JSON mapping.
     */
    public final static String ORDER_FIELD_NAME = "order";
    private final static long serialVersionUID = -921284816585612292L;

    @SerializedName("_id")
    private String mId;

    @SerializedName("title")
    protected String title;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("contentType")
    private ContentType mContentType;

    @SerializedName("order")
    private Integer mOrder;

    @SerializedName("rating")
    private Double mRating;

    private Set<Picture> posters;
    private Set<Picture> backgrounds;

    @Override
    public String getId() {
        // A missing id reads as an empty string, so callers never get null from getId.
        return mId != null ? mId : "";
    }

    @Override
    public void setId(String id) {
        mId = id;
    }

    public String getTitle() {
        return title != null ? title : "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public ContentType getContentType() {
        return mContentType;
    }

    public void setContentType(ContentType contentType) {
        mContentType = contentType;
    }

    public int getOrder() {
        return mOrder != null ? mOrder : 0;
    }

    public void setOrder(int order) {
        mOrder = order;
    }

    public double getRating() {
        return mRating != null ? mRating : 0D;
    }

    public void setRating(double rating) {
        mRating = rating;
    }

    public Set<Picture> getPosters() {
        // When no posters are stored, a new empty set is returned and not kept, so items added to
        // it are lost; use setPosters to store pictures.
        return posters != null
                ? posters
                : new LinkedHashSet<>();
    }

    public void setPosters(Set<Picture> posters) {
        this.posters = posters;
    }

    public Set<Picture> getBackgrounds() {
        return backgrounds != null
                ? backgrounds
                : new LinkedHashSet<>();
    }

    public void setBackgrounds(Set<Picture> backgrounds) {
        this.backgrounds = backgrounds;
    }

    @Override
    public String toString() {
        // Order and rating print as "null" when absent rather than the 0 the getters return.
        return String.format("id='%s', title='%s', description='%s' " +
                "contentType='%s', order=%s, rating=%s",
                mId, title, mDescription,
                mContentType != null ? mContentType.toString() : null,
                mOrder != null ? mOrder.toString() : "null",
                mRating != null ? mRating.toString() : "null"
        );
    }
}
