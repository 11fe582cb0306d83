package com.belvofen.webtv.client.api.entities.customer;

import com.belvofen.webtv.client.api.entities.common.Picture;

import java.io.Serializable;
import java.util.List;

/**
 * Gson-mapped product of a subscription. Title and description read as "" when missing; the
 * spec, with the product's images, is null when the server sends none.
 */
public class Product implements Serializable {
    private String title;
    private String description;
    private ProductSpec productSpec;

    public String getTitle() {
        return title != null ? title : "";
    }

    public String getDescription() {
        return description != null ? description : "";
    }

    public ProductSpec getProductSpec() {
        return productSpec;
    }

    /**
     * Images of the product. The lists are null when missing.
     */
    public static class ProductSpec implements Serializable {
        private List<Picture> posters;
        private List<Picture> backgrounds;

        public List<Picture> getPosters() {
            return posters;
        }

        public List<Picture> getBackgrounds() {
            return backgrounds;
        }
    }
}
