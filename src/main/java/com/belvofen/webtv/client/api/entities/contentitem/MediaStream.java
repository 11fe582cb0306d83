/*
 * Holds the data for one playable stream as parsed by Gson: tracks, languages, URLs, sources, DRM
 * and ads. The getters swap missing values for defaults: empty collections, INACTIVE status,
 * volume 0 and a 16:9 screen ratio. The screen ratio has two layers, the server value and a local
 * override set through setScreenRatio, and getScreenRatio prefers the override. getUrls returns
 * the explicit URL set when it is non-empty and otherwise builds one from the sources' src values.
 * Equality and hashing rest on id alone.
 */
package com.belvofen.webtv.client.api.entities.contentitem;

import com.belvofen.webtv.client.api.entities.common.Identifiable;
import com.belvofen.webtv.client.api.entities.contentitem.track.AudioTrack;
import com.belvofen.webtv.client.api.entities.contentitem.track.SubtitlesTrack;
import com.belvofen.webtv.client.api.entities.contentitem.track.VideoTrack;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class MediaStream implements Identifiable<String>, Serializable {
    @SerializedName("_id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("status")
    private MediaStreamStatus status;

    @SerializedName("screenRatio")
    private Float screenRatio;

    private Float screenRatioOverride;

    @SerializedName("volume")
    private Double volume;

    private Set<VideoTrack> videoTracks;
    private Set<AudioTrack> audioTracks;
    private Set<SubtitlesTrack> subtitlesTracks;
    private List<String> audioLanguages;
    private List<String> subtitlesLanguages;

    /**
     * Gson fills this field from either the "urls" or the "mediaUrls" key.
     */
    @SerializedName(value = "urls", alternate = {"mediaUrls"})
    private Set<String> urls;

    private Set<MediaSource> sources;
    private Drm drm;

    private Ads ads;

    public MediaStream() {
    }

    /**
     * Fields are copied by plain assignment, so the new stream shares the same sets, lists, Drm
     * and Ads objects, and changing a set through one stream shows in the other. A null argument
     * leaves every field null, as the no-argument constructor does.
     */
    public MediaStream(MediaStream stream) {
        id = stream != null ? stream.id : null;
        name = stream != null ? stream.name : null;
        status = stream != null ? stream.status : null;
        screenRatio = stream != null ? stream.screenRatio : null;
        screenRatioOverride = stream != null ? stream.screenRatioOverride : null;
        volume = stream != null ? stream.volume : null;
        videoTracks = stream != null ? stream.videoTracks : null;
        audioTracks = stream != null ? stream.audioTracks : null;
        subtitlesTracks = stream != null ? stream.subtitlesTracks : null;
        audioLanguages = stream != null ? stream.audioLanguages : null;
        subtitlesLanguages = stream != null ? stream.subtitlesLanguages : null;
        urls = stream != null ? stream.urls : null;
        ads = stream != null ? stream.ads : null;
        drm = stream != null ? stream.drm : null;
        sources = stream != null ? stream.sources : null;
    }

    public Set<MediaSource> getSources() {
        // The fallback set is new on each call and is not stored; use setSources to keep sources.
        return sources != null ? sources : new LinkedHashSet<>();
    }

    public void setSources(Set<MediaSource> source) {
        this.sources = source;
    }

    public Drm getDrm() {
        return drm;
    }

    public void setDrm(Drm drm) {
        this.drm = drm;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name != null ? name : "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public MediaStreamStatus getStatus() {
        // A missing status is treated as INACTIVE.
        return status == null ? MediaStreamStatus.INACTIVE : status;
    }

    public void setStatus(MediaStreamStatus status) {
        this.status = status;
    }

    public float getScreenRatio() {
        if (screenRatioOverride != null) {
            return screenRatioOverride;
        }
        return getOriginalScreenRatio();
    }

    public void setScreenRatio(float value) {
        // Zero or a negative value clears the override, so after setScreenRatio(2.35f) a call to
        // setScreenRatio(0) brings back the server ratio.
        screenRatioOverride = value > 0 ? value : null;
    }

    public float getOriginalScreenRatio() {
        // Without a server value the ratio is 16F / 9F, about 1.778.
        return screenRatio != null
                ? screenRatio : (16F / 9F);
    }

    public double getVolume() {
        return volume != null ? volume : 0;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public Set<VideoTrack> getVideoTracks() {
        return videoTracks != null ? videoTracks : new LinkedHashSet<>();
    }

    public void setVideoTracks(Set<VideoTrack> videoTracks) {
        this.videoTracks = videoTracks;
    }

    public Set<AudioTrack> getAudioTracks() {
        return audioTracks != null ? audioTracks : new LinkedHashSet<>();
    }

    public void setAudioTracks(Set<AudioTrack> audioTracks) {
        this.audioTracks = audioTracks;
    }

    public Set<SubtitlesTrack> getSubtitlesTracks() {
        return subtitlesTracks != null ? subtitlesTracks : new LinkedHashSet<>();
    }

    public void setSubtitlesTracks(Set<SubtitlesTrack> subtitlesTracks) {
        this.subtitlesTracks = subtitlesTracks;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null || getClass() != obj.getClass())
            return false;

        MediaStream that = (MediaStream) obj;
        // Only id is compared, so two streams with null ids are equal; this matches hashCode,
        // which also uses only id.
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        // Prints the raw fields rather than the getter defaults, so a missing screenRatio shows as
        // null and the override is not shown.
        return "MediaStream{" +
                "name='" + name + '\'' +
                ", status=" + status +
                ", screenRatio=" + screenRatio +
                ", volume=" + volume +
                '}';
    }

    public Set<String> getUrls() {
        // An explicit URL set wins only when it is non-empty; a null or empty set falls through to
        // the sources.
        if (urls != null && !urls.isEmpty()) return urls;

        Set<String> res = new LinkedHashSet<>();
        if (sources == null) return res;

        // Sources are taken in the set's iteration order, not sorted by priority; entries that are
        // null or whose src is blank, such as " ", are skipped, and equal URLs collapse into one
        // entry.
        for (MediaSource source : sources) {
            if (source == null || source.getSrc().trim().isEmpty()) continue;
            // The src is added as stored, untrimmed; trimming is used only for the blank test.
            res.add(source.getSrc());
        }
        return res;
    }

    public void setUrls(Set<String> urls) {
        this.urls = urls;
    }

    public Ads getAds() {
        return ads;
    }

    public void setAds(Ads ads) {
        this.ads = ads;
    }

    public List<String> getAudioLanguages() {
        return audioLanguages != null ? audioLanguages : new ArrayList<>();
    }

    public void setAudioLanguages(List<String> audioLanguages) {
        this.audioLanguages = audioLanguages;
    }

    public List<String> getSubtitlesLanguages() {
        return subtitlesLanguages != null ? subtitlesLanguages : new ArrayList<>();
    }

    public void setSubtitlesLanguages(List<String> subtitlesLanguages) {
        this.subtitlesLanguages = subtitlesLanguages;
    }
}
