package com.belvofen.webtv.client.api.entities.promo;

import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.common.PromoOption;
import com.belvofen.webtv.client.api.entities.contentitem.videotitle.MediaClip;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson-mapped promo: a banner, ticker line or clip, with what a click on it opens. Serializable,
 * as it travels in fragment arguments. Picture lists read as a new empty list, not stored, when
 * missing.
 */
public class Promo implements Serializable {
    @SerializedName("_id")
    private String id;
    private PromoType type;
    private String title;
    private String description;
    private int order;
    private List<Picture> images;
    private List<Picture> backgrounds;
    private List<MediaClip> sources;
    private PromoOption options;

    public String getId() {
        return id;
    }

    public PromoType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getOrder() {
        return order;
    }

    public List<Picture> getImages() {
        return images != null ? images : new ArrayList<>();
    }

    /**
     * First image, or null when there is none.
     */
    public Picture getImage() {
        return images == null || images.isEmpty() ? null : images.get(0);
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

    /**
     * Clips a PROMO_CLIP promo plays, the first one first.
     */
    public List<MediaClip> getSources() {
        return sources != null ? sources : new ArrayList<>();
    }

    public PromoOption getOptions() {
        return options;
    }
}
