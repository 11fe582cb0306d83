package com.belvofen.webtv.client.api.entities.contentitem.videotitle;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvofen.webtv.client.api.ContextProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson-mapped TV show with its seasons.
 */
public class TvShow extends VideoTitle {

  private List<TvShowSeason> seasons;

  /**
   * Each read points every season back to this show. When the list is missing, a new list is
   * returned but not stored.
   */
  public List<TvShowSeason> getSeasons() {
    List<TvShowSeason> list = seasons == null ? new ArrayList<>() : seasons;
    for (TvShowSeason season : list) {
      season.setParent(this);
    }
    return list;
  }

  public void setSeasons(List<TvShowSeason> seasons) {
    this.seasons = seasons;
  }

  /**
   * Position where newly added seasons begin, kept as TvShowSeason keeps new episodes, under this
   * show's id in "tv_show_seasons_count". The first call stores the count; later calls only
   * compare. -1 when nothing was added.
   */
  public int getNewSeasonPosition() {
    SharedPreferences sharedPreferences = ContextProvider
        .getApplicationContext()
        .getSharedPreferences("tv_show_seasons_count", Context.MODE_PRIVATE);

    int oldCount = sharedPreferences.getInt(getId(), -1);
    int newCount = seasons == null ? 0 : seasons.size();

    if (oldCount < 0 && newCount > 0) {
      sharedPreferences.edit().putInt(getId(), newCount).apply();
    }
    return oldCount < 0 || newCount == 0 || oldCount >= newCount ? -1 : oldCount;
  }
}
