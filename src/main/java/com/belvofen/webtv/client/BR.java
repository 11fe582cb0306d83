/*
 * Gives each bindable variable name an integer id, counting up from 0 in alphabetical order of the
 * names. Layouts and code refer to variables by these ids instead of by name, as
 * UISelectorActivity does with putExtra(BR.selectedItem, …).
 */
package com.belvofen.webtv.client;

public class BR {
  /**
   * Id 0 stands for every property at once. Passing it to notifyPropertyChanged tells a binding
   * that all of its bindable values changed.
   */
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int adapter = 2;

  public static final int backgroundUrl = 3;

  public static final int channel = 4;

  public static final int displayTvShowName = 5;

  public static final int filtersAdapter = 6;

  public static final int fixedWidth = 7;

  public static final int format = 8;

  public static final int fragment = 9;

  public static final int isCollapsed = 10;

  public static final int isExpanded = 11;

  public static final int isLongForm = 12;

  public static final int item = 13;

  public static final int itemInfo = 14;

  public static final int itemWidth = 15;

  public static final int itemsAdapter = 16;

  public static final int nextEpisode = 17;

  public static final int option = 18;

  public static final int profile = 19;

  public static final int profilesEnabled = 20;

  public static final int program = 21;

  public static final int progress = 22;

  public static final int screen = 23;

  public static final int selectedChannelId = 24;

  public static final int selectedDate = 25;

  /**
   * UISelectorActivity binds this id to the model's current UI type, so each option row can
   * compare itself with the chosen one.
   */
  public static final int selectedItem = 26;

  public static final int selectedLanguage = 27;

  public static final int selectedMovie = 28;

  public static final int selectedOption = 29;

  public static final int selectedSection = 30;

  public static final int selectedTab = 31;

  public static final int title = 32;

  public static final int useInGrid = 33;

  public static final int viewModel = 34;

  public static final int watchedProgress = 35;
}
