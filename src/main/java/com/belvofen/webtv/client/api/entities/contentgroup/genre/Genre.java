package com.belvofen.webtv.client.api.entities.contentgroup.genre;

import com.belvofen.webtv.client.api.entities.common.Picture;
import com.belvofen.webtv.client.api.entities.contentgroup.ContentGroup;

/**
 * Gson-mapped genre. Besides the group's posters it has three dedicated images: a card, a logo
 * and a background; each is null when the server sends none.
 */
public class Genre extends ContentGroup {
    private Picture posterCard;
    private Picture posterLogo;
    private Picture posterBackground;

    public Picture getPosterCard() {
        return posterCard;
    }

    public void setPosterCard(Picture posterCard) {
        this.posterCard = posterCard;
    }

    public Picture getPosterLogo() {
        return posterLogo;
    }

    public void setPosterLogo(Picture posterLogo) {
        this.posterLogo = posterLogo;
    }

    public Picture getPosterBackground() {
        return posterBackground;
    }

    public void setPosterBackground(Picture posterBackground) {
        this.posterBackground = posterBackground;
    }
}
