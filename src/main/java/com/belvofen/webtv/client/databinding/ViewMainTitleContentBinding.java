/*
 * Binds the browse badge image, search orb, title text and rss view of view_main_title_content.
 * inflate attaches the layout's content into the caller's parent, and that parent becomes the
 * binding's root. bind resolves the four children by id in a fixed order. It throws on the first
 * one absent, with a message naming it.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.leanback.widget.SearchOrbView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.veiw.MarqueeTextView;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class ViewMainTitleContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageViewCompat browseBadge;

  @NonNull
  public final SearchOrbView browseOrb;

  @NonNull
  public final SubpixelTextView browseTitle;

  @NonNull
  public final MarqueeTextView rss;

  private ViewMainTitleContentBinding(@NonNull View rootView,
      @NonNull ImageViewCompat browseBadge, @NonNull SearchOrbView browseOrb,
      @NonNull SubpixelTextView browseTitle, @NonNull MarqueeTextView rss) {
    this.rootView = rootView;
    this.browseBadge = browseBadge;
    this.browseOrb = browseOrb;
    this.browseTitle = browseTitle;
    this.rss = rss;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainTitleContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is mandatory because the content is attached into it and it becomes the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the children are found by searching parent
    // itself.
    inflater.inflate(R.layout.view_main_title_content, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMainTitleContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order browse_badge, browse_orb, browse_title, rss. id always holds the
    // one being searched, so an early exit reports the first missing view only.
    missingId: {
      id = R.id.browse_badge;
      ImageViewCompat browseBadge = ViewBindings.findChildViewById(rootView, id);
      if (browseBadge == null) {
        break missingId;
      }

      // findChildViewById searches rootView's descendants. A view with this id but of another type
      // would fail the implicit cast rather than report a missing id.
      id = R.id.browse_orb;
      SearchOrbView browseOrb = ViewBindings.findChildViewById(rootView, id);
      if (browseOrb == null) {
        break missingId;
      }

      id = R.id.browse_title;
      SubpixelTextView browseTitle = ViewBindings.findChildViewById(rootView, id);
      if (browseTitle == null) {
        break missingId;
      }

      id = R.id.rss;
      MarqueeTextView rss = ViewBindings.findChildViewById(rootView, id);
      if (rss == null) {
        break missingId;
      }

      return new ViewMainTitleContentBinding(rootView, browseBadge, browseOrb, browseTitle, rss);
    }
    // Converts the id left by the failed lookup into its resource name. getResourceName throws
    // NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
