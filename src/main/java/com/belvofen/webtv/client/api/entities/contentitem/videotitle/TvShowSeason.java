/*
 * Season of a TV show that holds its episodes and remembers the episode count last seen, stored in
 * private SharedPreferences under the season id. getNewEpisodePosition stores the count only when
 * none is stored yet and otherwise just compares. refreshNewEpisodesCount overwrites the stored
 * count with the current one, so later calls give -1 until more episodes arrive.
 */
package com.belvofen.webtv.client.api.entities.contentitem.videotitle;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvofen.webtv.client.api.ContextProvider;

import java.util.ArrayList;
import java.util.List;

public class TvShowSeason extends VideoTitle {

  private TvShow parent;

  private List<TvShowEpisode> episodes;

  private int number;

  public int getNewEpisodePosition() {
    return calculateNewEpisodePosition(false);
  }

  public void refreshNewEpisodesCount() {
    calculateNewEpisodePosition(true);
  }

  private int calculateNewEpisodePosition(boolean force) {
    SharedPreferences sharedPreferences = ContextProvider
        .getApplicationContext()
        .getSharedPreferences("tv_show_episodes_count", Context.MODE_PRIVATE);

    // oldCount is read before any write, so the result always compares against the previously
    // stored value; -1 means nothing is stored yet.
    int oldCount = sharedPreferences.getInt(getId(), -1);
    int newCount = episodes == null ? 0 : episodes.size();

    if (force || oldCount < 0) {
      SharedPreferences.Editor editor = sharedPreferences.edit();
      // A season with no episodes drops its key instead of storing 0, so the next call treats it
      // as having no stored count.
      if (newCount == 0) {
        editor.remove(getId());
      } else {
        editor.putInt(getId(), newCount);
      }
      editor.apply();
    }

    // With 8 stored and 10 now, returns 8, the position where the new episodes begin. Equal or
    // fewer counts, zero episodes or no stored count give -1.
    return oldCount < 0 || newCount == 0 || oldCount >= newCount ? -1 : oldCount;
  }

  public List<TvShowEpisode> getEpisodes() {
    List<TvShowEpisode> list = episodes == null ? new ArrayList<>() : episodes;
    for (TvShowEpisode episode : list) {
      // Each episode gets this season as parent, so episode.getParent() works after the list is
      // fetched; a null list yields a new empty list that is not kept.
      episode.setParent(this);
    }
    return list;
  }

  public void setEpisodes(List<TvShowEpisode> episodes) {
    this.episodes = episodes;
  }

  public int getNumber() {
    return number;
  }

  public TvShow getParent() {
    return parent == null ? new TvShow() : parent;
  }

  public void setParent(TvShow parent) {
    this.parent = parent;
  }

  @Override
  public boolean equals(Object obj) {
    // Seasons match by id alone, and a missing id reads as empty, so two seasons without ids are
    // equal.
    return obj instanceof TvShowSeason && ((TvShowSeason) obj).getId().equals(getId());
  }

  @Override
  public int hashCode() {
    return getId().hashCode();
  }
}
