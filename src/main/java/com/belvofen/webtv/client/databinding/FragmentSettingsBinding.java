/*
 * Binds the settings screen layout to typed fields: menu entries, a clock, a content container,
 * side panels, a logo and an included instructions layout. Both inflate overloads create the tree
 * and pass it to bind. bind looks up each child by id in a fixed order and wraps the instructions
 * view in that included layout's binding. It treats the top view itself as the root field, and
 * throws a NullPointerException naming the first missing id. getRoot() and root both return the
 * same RxFocusedFrameLayout.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;
import com.belvofen.webtv.client.simple.util.ui.view.RxFocusedFrameLayout;
import com.belvofen.webtv.client.simple.util.ui.view.TextViewCompat;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final RxFocusedFrameLayout rootView;

  @NonNull
  public final TextViewCompat about;

  @NonNull
  public final TextClock clock;

  /**
   * Typed only as a FrameLayout; nothing in this binding places content in it.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout dates;

  @NonNull
  public final PersistentFocusWrapper focusWrapper;

  @NonNull
  public final TextViewCompat generalSettings;

  /**
   * A nested binding built in bind from the view with id R.id.instructions, not the bare view.
   */
  @NonNull
  public final ViewNavigationInfoBinding instructions;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final ImageViewCompat logo;

  @NonNull
  public final TextViewCompat myAccount;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final RxFocusedFrameLayout root;

  @NonNull
  public final TextViewCompat security;

  @NonNull
  public final TextViewCompat subscriptions;

  @NonNull
  public final TextViewCompat support;

  /**
   * Private, so instances come only from bind after all fourteen views have been found.
   */
  private FragmentSettingsBinding(@NonNull RxFocusedFrameLayout rootView,
      @NonNull TextViewCompat about, @NonNull TextClock clock, @NonNull FrameLayout container,
      @NonNull LinearLayout dates, @NonNull PersistentFocusWrapper focusWrapper,
      @NonNull TextViewCompat generalSettings, @NonNull ViewNavigationInfoBinding instructions,
      @NonNull LinearLayout leftPanel, @NonNull ImageViewCompat logo,
      @NonNull TextViewCompat myAccount, @NonNull RxFocusedFrameLayout root,
      @NonNull TextViewCompat security, @NonNull TextViewCompat subscriptions,
      @NonNull TextViewCompat support) {
    this.rootView = rootView;
    this.about = about;
    this.clock = clock;
    this.container = container;
    this.dates = dates;
    this.focusWrapper = focusWrapper;
    this.generalSettings = generalSettings;
    this.instructions = instructions;
    this.leftPanel = leftPanel;
    this.logo = logo;
    this.myAccount = myAccount;
    this.root = root;
    this.security = security;
    this.subscriptions = subscriptions;
    this.support = support;
  }

  @Override
  @NonNull
  public RxFocusedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so attaching happens only through the explicit addView below. A
    // null parent with attachToParent of true fails there.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the id of the lookup in progress when a break happens. For example, if logo
    // is absent, the message names R.id.logo, and the nine views found before it, plus the
    // instructions binding, are dropped.
    missingId: {
      id = R.id.about;
      TextViewCompat about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.clock;
      TextClock clock = ViewBindings.findChildViewById(rootView, id);
      if (clock == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dates;
      LinearLayout dates = ViewBindings.findChildViewById(rootView, id);
      if (dates == null) {
        break missingId;
      }

      id = R.id.focusWrapper;
      PersistentFocusWrapper focusWrapper = ViewBindings.findChildViewById(rootView, id);
      if (focusWrapper == null) {
        break missingId;
      }

      id = R.id.generalSettings;
      TextViewCompat generalSettings = ViewBindings.findChildViewById(rootView, id);
      if (generalSettings == null) {
        break missingId;
      }

      id = R.id.instructions;
      View instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }
      // Wraps the found container in the included layout's binding, so its inner views are reached
      // through instructions.
      ViewNavigationInfoBinding binding_instructions = ViewNavigationInfoBinding.bind(instructions);

      id = R.id.leftPanel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageViewCompat logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.myAccount;
      TextViewCompat myAccount = ViewBindings.findChildViewById(rootView, id);
      if (myAccount == null) {
        break missingId;
      }

      // A cast with no lookup, so it cannot break. A top view of another type throws
      // ClassCastException.
      RxFocusedFrameLayout root = (RxFocusedFrameLayout) rootView;

      id = R.id.security;
      TextViewCompat security = ViewBindings.findChildViewById(rootView, id);
      if (security == null) {
        break missingId;
      }

      id = R.id.subscriptions;
      TextViewCompat subscriptions = ViewBindings.findChildViewById(rootView, id);
      if (subscriptions == null) {
        break missingId;
      }

      id = R.id.support;
      TextViewCompat support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      // Passes binding_instructions in place of the bare view, matching the nested-binding field
      // type.
      return new FragmentSettingsBinding((RxFocusedFrameLayout) rootView, about, clock, container,
          dates, focusWrapper, generalSettings, binding_instructions, leftPanel, logo, myAccount,
          root, security, subscriptions, support);
    }
    // Reached only through a break, and it reports the full resource name of the saved id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
