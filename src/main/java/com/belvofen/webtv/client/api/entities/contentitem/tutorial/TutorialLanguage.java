/*
 * Gson-mapped group between Tutorials and Tutorial that carries an id, title, number and language
 * tags plus the list of tutorials it contains. Getters turn null strings into an empty string and
 * null collections into empty immutable ones.
 */
package com.belvofen.webtv.client.api.entities.contentitem.tutorial;

import com.belvofen.webtv.client.api.entities.common.Identifiable;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class TutorialLanguage implements Identifiable<String>, Serializable {
  @SerializedName("_id") private String id;
  @SerializedName("title") private String title;
  @SerializedName("number") private int number;
  @SerializedName("languages") private Set<String> languages;
  @SerializedName("tutorials") private List<Tutorial> tutorials;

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

  public int getNumber() {
    return number;
  }

  public void setNumber(int number) {
    this.number = number;
  }

  public Set<String> getLanguages() {
    return languages == null ? Collections.emptySet() : languages;
  }

  public void setLanguages(Set<String> languages) {
    this.languages = languages;
  }

  public List<Tutorial> getTutorials() {
    // Returns the deserialized list itself when present, so the tutorials keep the order of the
    // JSON array.
    return tutorials == null ? Collections.emptyList() : tutorials;
  }

  public void setTutorials(List<Tutorial> tutorials) {
    this.tutorials = tutorials;
  }
}
