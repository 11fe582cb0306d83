/*
 * Binds the main fragment layout, whose root is a MultiStateView, to typed fields for fifteen
 * named children and for the root itself. inflate inflates the layout and passes the root to bind;
 * bind can also be called on an existing root. bind looks up each child id in a fixed order and
 * builds the object only once all of them are found, so every public field is non-null. The root
 * appears twice: once as the private rootView returned by getRoot, and once as the public
 * loadingView field.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.Pager;
import com.kennyc.view.MultiStateView;
import com.rd.PageIndicatorView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final MultiStateView rootView;

  @NonNull
  public final CircleImageView accountDetails;

  /**
   * Declared as a plain View, so the lookup accepts any view type under the
   * accountDetailsForeground id.
   */
  @NonNull
  public final View accountDetailsForeground;

  @NonNull
  public final Button activate;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final LinearLayout dates;

  @NonNull
  public final ImageViewCompat imageView;

  @NonNull
  public final PageIndicatorView indicator;

  /**
   * Not a child lookup: bind assigns the root itself here, so state changes made through
   * loadingView and through getRoot act on one view.
   */
  @NonNull
  public final MultiStateView loadingView;

  @NonNull
  public final ImageViewCompat logoBig;

  @NonNull
  public final ImageViewCompat logoSmall;

  @NonNull
  public final RecyclerView menu;

  @NonNull
  public final FrameLayout menuContainer;

  @NonNull
  public final AppCompatImageButton networkSettings;

  @NonNull
  public final CardView noSubscriptionsCard;

  @NonNull
  public final Pager promos;

  @NonNull
  public final AppCompatImageButton settings;

  /**
   * Private; the only caller is bind, which calls it after every argument has been found non-null.
   */
  private FragmentMainBinding(@NonNull MultiStateView rootView,
      @NonNull CircleImageView accountDetails, @NonNull View accountDetailsForeground,
      @NonNull Button activate, @NonNull TextClock clock, @NonNull LinearLayout dates,
      @NonNull ImageViewCompat imageView, @NonNull PageIndicatorView indicator,
      @NonNull MultiStateView loadingView, @NonNull ImageViewCompat logoBig,
      @NonNull ImageViewCompat logoSmall, @NonNull RecyclerView menu,
      @NonNull FrameLayout menuContainer, @NonNull AppCompatImageButton networkSettings,
      @NonNull CardView noSubscriptionsCard, @NonNull Pager promos,
      @NonNull AppCompatImageButton settings) {
    this.rootView = rootView;
    this.accountDetails = accountDetails;
    this.accountDetailsForeground = accountDetailsForeground;
    this.activate = activate;
    this.clock = clock;
    this.dates = dates;
    this.imageView = imageView;
    this.indicator = indicator;
    this.loadingView = loadingView;
    this.logoBig = logoBig;
    this.logoSmall = logoSmall;
    this.menu = menu;
    this.menuContainer = menuContainer;
    this.networkSettings = networkSettings;
    this.noSubscriptionsCard = noSubscriptionsCard;
    this.promos = promos;
    this.settings = settings;
  }

  @Override
  @NonNull
  public MultiStateView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: the root gets no layout parameters from a
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout parameters here. The addView below does the
    // attaching and needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Tracks the id looked up most recently, so the error after the labeled block can name the
    // first missing child.
    int id;
    // Any failed lookup breaks out of this block, and the checks run in order so the first null
    // decides the error. For example, with clock absent, id is left at the clock id and the later
    // lookups never run.
    missingId: {
      id = R.id.accountDetails;
      CircleImageView accountDetails = ViewBindings.findChildViewById(rootView, id);
      if (accountDetails == null) {
        break missingId;
      }

      id = R.id.accountDetailsForeground;
      View accountDetailsForeground = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsForeground == null) {
        break missingId;
      }

      id = R.id.activate;
      Button activate = ViewBindings.findChildViewById(rootView, id);
      if (activate == null) {
        break missingId;
      }

      id = R.id.clock;
      TextClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.dates;
      LinearLayout dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageViewCompat imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.indicator;
      PageIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The loading view is the root, so it needs no lookup or null check. A root that is not a
      // MultiStateView throws ClassCastException here, before the remaining lookups run.
      MultiStateView loadingView = (MultiStateView) rootView;

      id = R.id.logoBig;
      ImageViewCompat logoBig = ViewBindings.findChildViewById(rootView, id);
      if (logoBig == null) {
        break missingId;
      }

      id = R.id.logoSmall;
      ImageViewCompat logoSmall = ViewBindings.findChildViewById(rootView, id);
      if (logoSmall == null) {
        break missingId;
      }

      id = R.id.menu;
      RecyclerView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.menuContainer;
      FrameLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = R.id.networkSettings;
      AppCompatImageButton networkSettings = ViewBindings.findChildViewById(rootView, id);
      if (networkSettings == null) {
        break missingId;
      }

      id = R.id.noSubscriptionsCard;
      CardView noSubscriptionsCard = ViewBindings.findChildViewById(rootView, id);
      if (noSubscriptionsCard == null) {
        break missingId;
      }

      id = R.id.promos;
      Pager promos = ViewBindings.findChildViewById(rootView, id);
      if (promos == null) {
        break missingId;
      }

      id = R.id.settings;
      AppCompatImageButton settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // The same cast is repeated for the rootView argument, so rootView and loadingView refer to
      // one object.
      return new FragmentMainBinding((MultiStateView) rootView, accountDetails,
          accountDetailsForeground, activate, clock, dates, imageView, indicator, loadingView,
          logoBig, logoSmall, menu, menuContainer, networkSettings, noSubscriptionsCard, promos,
          settings);
    }
    // Converts the remembered id to its resource name, such as package:id/clock, so the exception
    // identifies the layout element that is absent or carries a different id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
