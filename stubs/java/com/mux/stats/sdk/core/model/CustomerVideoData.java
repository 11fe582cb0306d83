// Stand-in for the Mux Data SDK's CustomerVideoData (video analytics, not served here): the
// video fields this project sets; the stand-in monitor sends no data.
package com.mux.stats.sdk.core.model;

/**
 * Each setter only stores its value, and the library's CustomerVideoData holds many more video
 * fields than these six.
 */
public class CustomerVideoData {
    private String videoId;
    private String videoTitle;
    private String videoContentType;
    private String videoStreamType;
    private Boolean videoIsLive;
    private String videoSourceUrl;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoContentType() {
        return videoContentType;
    }

    public void setVideoContentType(String videoContentType) {
        this.videoContentType = videoContentType;
    }

    public String getVideoStreamType() {
        return videoStreamType;
    }

    public void setVideoStreamType(String videoStreamType) {
        this.videoStreamType = videoStreamType;
    }

    public Boolean getVideoIsLive() {
        return videoIsLive;
    }

    public void setVideoIsLive(Boolean videoIsLive) {
        this.videoIsLive = videoIsLive;
    }

    public String getVideoSourceUrl() {
        return videoSourceUrl;
    }

    public void setVideoSourceUrl(String videoSourceUrl) {
        this.videoSourceUrl = videoSourceUrl;
    }
}
