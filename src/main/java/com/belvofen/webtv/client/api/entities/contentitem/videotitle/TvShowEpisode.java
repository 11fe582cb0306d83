/*
 * Episode of a TV show that links back to its season and adds a watch progress and a recency check
 * on top of the VideoTitle base.
 */
package com.belvofen.webtv.client.api.entities.contentitem.videotitle;

import java.util.Calendar;
import java.util.Date;

public class TvShowEpisode extends VideoTitle {

  private TvShowSeason parent;

  private int progress = 0;

  private int season;

  private int number;

  public TvShowSeason getParent() {
    // When no parent was set, a fresh empty season is built on every call and not stored, so
    // changes to it are lost.
    return parent == null ? new TvShowSeason() : parent;
  }

  public void setParent(TvShowSeason parent) {
    this.parent = parent;
  }

  public int getProgress() {
    // Clamps to 0..100, so a stored 150 reads as 100 and -5 reads as 0.
    return progress > 100 ? 100 : Math.max(progress, 0);
  }

  public void setProgress(int progress) {
    this.progress = progress;
  }

  /**
   * Number of the season this episode belongs to.
   */
  public int getSeason() {
    return season;
  }

  public int getNumber() {
    return number;
  }

  /**
   * True when no creation date is known or when created plus 20 days is still ahead.
   */
  public boolean isNew() {
    if (getCreated() == null) {
      return true;
    }
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(getCreated());
    calendar.add(Calendar.DAY_OF_MONTH, 20);
    Date time = calendar.getTime();
    return time.after(Calendar.getInstance().getTime());
  }

  @Override
  public String toString() {
    return "TvShowEpisode{" +
                "title='" + title + '\'' +
                ", id=" + getId() +
                '}';
  }
}
