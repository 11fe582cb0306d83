/*
 * Binds the view_episode_finishing layout: a video surface, a next-episode poster and play icon,
 * season, title and description texts, two buttons, a background image, and eight plain views
 * named as borders around the video and the poster. Its only inflate overload inflates the layout
 * attached to a required parent and then binds that parent, so the parent becomes the root. bind
 * looks up all eighteen children by id in a fixed order and throws on the first one it cannot
 * find.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.google.android.material.button.MaterialButton;

public final class ViewEpisodeFinishingBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate or the view passed to bind, not a view created from the
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton backToCatalog;

  /**
   * The eight border fields are typed as plain View. Only View methods, such as visibility or
   * background, apply to them without a cast.
   */
  @NonNull
  public final View bottomVideoBorder;

  @NonNull
  public final View leftVideoBorder;

  @NonNull
  public final MaterialButton moreEpisodes;

  @NonNull
  public final TextView nextEpisodeDescription;

  @NonNull
  public final ImageViewCompat nextEpisodePoster;

  @NonNull
  public final TextView nextEpisodeTitle;

  @NonNull
  public final ImageViewCompat playNextEpisode;

  @NonNull
  public final View posterBottomBorder;

  @NonNull
  public final View posterLeftBorder;

  @NonNull
  public final View posterRightBorder;

  @NonNull
  public final View posterTopBorder;

  @NonNull
  public final View rightVideoBorder;

  @NonNull
  public final TextView seasonTitle;

  @NonNull
  public final View topVideoBorder;

  @NonNull
  public final ImageViewCompat tvShowBackground;

  /**
   * A SurfaceView, so its content is drawn through its surface holder rather than the normal view
   * draw pass.
   */
  @NonNull
  public final SurfaceView videoFrame;

  @NonNull
  public final TextView watchNextTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ViewEpisodeFinishingBinding(@NonNull View rootView,
      @NonNull MaterialButton backToCatalog, @NonNull View bottomVideoBorder,
      @NonNull View leftVideoBorder, @NonNull MaterialButton moreEpisodes,
      @NonNull TextView nextEpisodeDescription, @NonNull ImageViewCompat nextEpisodePoster,
      @NonNull TextView nextEpisodeTitle, @NonNull ImageViewCompat playNextEpisode,
      @NonNull View posterBottomBorder, @NonNull View posterLeftBorder,
      @NonNull View posterRightBorder, @NonNull View posterTopBorder,
      @NonNull View rightVideoBorder, @NonNull TextView seasonTitle,
      @NonNull View topVideoBorder, @NonNull ImageViewCompat tvShowBackground,
      @NonNull SurfaceView videoFrame, @NonNull TextView watchNextTitle) {
    this.rootView = rootView;
    this.backToCatalog = backToCatalog;
    this.bottomVideoBorder = bottomVideoBorder;
    this.leftVideoBorder = leftVideoBorder;
    this.moreEpisodes = moreEpisodes;
    this.nextEpisodeDescription = nextEpisodeDescription;
    this.nextEpisodePoster = nextEpisodePoster;
    this.nextEpisodeTitle = nextEpisodeTitle;
    this.playNextEpisode = playNextEpisode;
    this.posterBottomBorder = posterBottomBorder;
    this.posterLeftBorder = posterLeftBorder;
    this.posterRightBorder = posterRightBorder;
    this.posterTopBorder = posterTopBorder;
    this.rightVideoBorder = rightVideoBorder;
    this.seasonTitle = seasonTitle;
    this.topVideoBorder = topVideoBorder;
    this.tvShowBackground = tvShowBackground;
    this.videoFrame = videoFrame;
    this.watchNextTitle = watchNextTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent and no attach flag, because the layout's views always
   * end up inside parent.
   */
  @NonNull
  public static ViewEpisodeFinishingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails before inflating, since a null parent would leave nothing for bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The view returned by this inflate call is ignored. bind then searches parent for the
    // eighteen ids, so parent must hold the inflated children when this line returns.
    inflater.inflate(R.layout.view_episode_finishing, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEpisodeFinishingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup a single exit. id keeps the resource id of the
    // child that was not found, for the message after the block.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing.
      // Reordering them changes the message but not the outcome.
      id = R.id.backToCatalog;
      MaterialButton backToCatalog = ViewBindings.findChildViewById(rootView, id);
      if (backToCatalog == null) {
        break missingId;
      }

      id = R.id.bottomVideoBorder;
      View bottomVideoBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomVideoBorder == null) {
        break missingId;
      }

      id = R.id.leftVideoBorder;
      View leftVideoBorder = ViewBindings.findChildViewById(rootView, id);
      if (leftVideoBorder == null) {
        break missingId;
      }

      id = R.id.moreEpisodes;
      MaterialButton moreEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (moreEpisodes == null) {
        break missingId;
      }

      id = R.id.nextEpisodeDescription;
      TextView nextEpisodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (nextEpisodeDescription == null) {
        break missingId;
      }

      id = R.id.nextEpisodePoster;
      ImageViewCompat nextEpisodePoster = ViewBindings.findChildViewById(rootView, id);
      if (nextEpisodePoster == null) {
        break missingId;
      }

      id = R.id.nextEpisodeTitle;
      TextView nextEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextEpisodeTitle == null) {
        break missingId;
      }

      id = R.id.playNextEpisode;
      ImageViewCompat playNextEpisode = ViewBindings.findChildViewById(rootView, id);
      if (playNextEpisode == null) {
        break missingId;
      }

      id = R.id.posterBottomBorder;
      View posterBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (posterBottomBorder == null) {
        break missingId;
      }

      id = R.id.posterLeftBorder;
      View posterLeftBorder = ViewBindings.findChildViewById(rootView, id);
      if (posterLeftBorder == null) {
        break missingId;
      }

      id = R.id.posterRightBorder;
      View posterRightBorder = ViewBindings.findChildViewById(rootView, id);
      if (posterRightBorder == null) {
        break missingId;
      }

      id = R.id.posterTopBorder;
      View posterTopBorder = ViewBindings.findChildViewById(rootView, id);
      if (posterTopBorder == null) {
        break missingId;
      }

      id = R.id.rightVideoBorder;
      View rightVideoBorder = ViewBindings.findChildViewById(rootView, id);
      if (rightVideoBorder == null) {
        break missingId;
      }

      id = R.id.seasonTitle;
      TextView seasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (seasonTitle == null) {
        break missingId;
      }

      id = R.id.topVideoBorder;
      View topVideoBorder = ViewBindings.findChildViewById(rootView, id);
      if (topVideoBorder == null) {
        break missingId;
      }

      id = R.id.tvShowBackground;
      ImageViewCompat tvShowBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvShowBackground == null) {
        break missingId;
      }

      // findChildViewById is generic, so the SurfaceView type is applied by a cast at this
      // assignment. A view of another type under this id throws ClassCastException here, not the
      // missing-view error.
      id = R.id.videoFrame;
      SurfaceView videoFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame == null) {
        break missingId;
      }

      id = R.id.watchNextTitle;
      TextView watchNextTitle = ViewBindings.findChildViewById(rootView, id);
      if (watchNextTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. rootView is passed without a cast because
      // any View may serve as the root of this binding.
      return new ViewEpisodeFinishingBinding(rootView, backToCatalog, bottomVideoBorder,
          leftVideoBorder, moreEpisodes, nextEpisodeDescription, nextEpisodePoster,
          nextEpisodeTitle, playNextEpisode, posterBottomBorder, posterLeftBorder,
          posterRightBorder, posterTopBorder, rightVideoBorder, seasonTitle, topVideoBorder,
          tvShowBackground, videoFrame, watchNextTitle);
    }
    // For example, if only seasonTitle is missing, the first thirteen lookups pass and the
    // fourteenth breaks out. id then holds R.id.seasonTitle, whose full resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
