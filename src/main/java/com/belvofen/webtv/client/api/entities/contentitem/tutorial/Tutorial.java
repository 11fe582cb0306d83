/*
 * Gson-mapped tutorial entry whose getters never return null for text or collections: missing
 * strings read as an empty string, and missing sets or lists read as an empty immutable
 * collection. Posters and backgrounds each have a list getter and a single-picture getter that
 * picks the first item of that list.
 */
package com.belvofen.webtv.client.api.entities.contentitem.tutorial;

import com.belvofen.webtv.client.api.entities.common.Identifiable;
import com.belvofen.webtv.client.api.entities.common.Picture;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class Tutorial implements Identifiable<String>, Serializable {
  @SerializedName("_id") private String id;
  @SerializedName("title") private String title;
  /**
   * The JSON key plotSimple fills description, so renaming either side breaks the mapping.
   */
  @SerializedName("plotSimple") private String description;
  @SerializedName("number") private int number;
  @SerializedName("languages") private Set<String> languages;
  @SerializedName("posters") private List<Picture> posters;
  @SerializedName("backgrounds") private List<Picture> backgrounds;

  @Override
  public String getId() {
    return id == null ? "" : id;
  }

  @Override
  public void setId(String id) {
    this.id = id;
  }

  public String getTitle() {
    return title == null ? "" : title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getDescription() {
    return description == null ? "" : description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public int getNumber() {
    return number;
  }

  public void setNumber(int number) {
    this.number = number;
  }

  public Set<String> getLanguages() {
    // When the field is set, the stored set itself is returned, so a caller that changes it
    // changes this object; the empty fallback cannot be modified.
    return languages == null ? Collections.emptySet() : languages;
  }

  public void setLanguages(Set<String> languages) {
    this.languages = languages;
  }

  public List<Picture> getPosters() {
    return posters == null ? Collections.emptyList() : posters;
  }

  public void setPosters(List<Picture> posters) {
    this.posters = posters;
  }

  public Picture getPoster() {
    List<Picture> posters = getPosters();
    // Returns null, not a placeholder, when the list is absent or empty; otherwise returns the
    // element at index 0.
    return posters.isEmpty() ? null : posters.get(0);
  }

  public List<Picture> getBackgrounds() {
    return backgrounds == null ? Collections.emptyList() : backgrounds;
  }

  public void setBackgrounds(List<Picture> backgrounds) {
    this.backgrounds = backgrounds;
  }

  public Picture getBackground() {
    List<Picture> backgrounds = getBackgrounds();
    return backgrounds.isEmpty() ? null : backgrounds.get(0);
  }
}
