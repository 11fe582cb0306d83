package com.belvofen.webtv.client.api.entities.dictionary;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson-mapped city offered at sign-up. Country and region are the ids the customer's address
 * takes.
 */
public class City implements Serializable {
    @SerializedName("_id")
    private String id;
    private String name;
    private String region;
    private String country;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRegion() {
        return region;
    }

    public String getCountry() {
        return country;
    }
}
