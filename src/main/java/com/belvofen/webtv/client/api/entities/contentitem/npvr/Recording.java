package com.belvofen.webtv.client.api.entities.contentitem.npvr;

import com.belvofen.webtv.client.api.entities.common.Identifiable;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Gson-mapped nPVR recording of an item: its id, the date it was scheduled and the recorded item
 * itself, which the server sends populated.
 */
public abstract class Recording<T> implements Identifiable<String> {
    @SerializedName("_id")
    protected String id;
    protected Date date;
    protected T itemPopulated;

    @Override
    public String getId() {
        return id != null ? id : "";
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Null when the server sends no date.
     */
    public Date getDate() {
        return date;
    }

    /**
     * Null when the server sends no item.
     */
    public T getItemPopulated() {
        return itemPopulated;
    }
}
