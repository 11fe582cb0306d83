/*
 * Gson-mapped top level of the tutorial tree, holding a title, a set of tags and the
 * TutorialLanguage groups, each of which lists its Tutorial items. Null fields read as an empty
 * string or an empty immutable collection.
 */
package com.belvofen.webtv.client.api.entities.contentitem.tutorial;

import com.belvofen.webtv.client.api.entities.common.Identifiable;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class Tutorials implements Identifiable<String>, Serializable {
  @SerializedName("_id") private String id;
  @SerializedName("title") private String title;
  @SerializedName("tags") private Set<String> tags;
  /**
   * Here the JSON key languages holds TutorialLanguage objects, not the language code strings that
   * the same key holds in TutorialLanguage and Tutorial.
   */
  @SerializedName("languages") private List<TutorialLanguage> languages;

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

  public Set<String> getTags() {
    return tags == null ? Collections.emptySet() : tags;
  }

  public void setTags(Set<String> tags) {
    this.tags = tags;
  }

  public List<TutorialLanguage> getLanguages() {
    return languages == null ? Collections.emptyList() : languages;
  }

  public void setLanguages(List<TutorialLanguage> languages) {
    this.languages = languages;
  }
}
