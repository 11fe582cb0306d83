/*
 * Gives typed, final references to the 24 child views of the fragment_display_and_audio_settings
 * layout, whose root is a PersistentFocusWrapper. Both inflate overloads inflate that layout and
 * pass the root to bind. bind looks up every child by ID in alphabetical order of the IDs and
 * builds the binding only when all 24 are found; otherwise it throws a NullPointerException naming
 * the first missing ID. The binding holds no state beyond these references, all of which are
 * assigned once in the private constructor.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.PersistentFocusWrapper;

public final class FragmentDisplayAndAudioSettingsBinding implements ViewBinding {
  /**
   * This is private so that callers reach it through getRoot; it is the inflated view itself, cast
   * in bind, not a child found by ID.
   */
  @NonNull
  private final PersistentFocusWrapper rootView;

  /**
   * Each public field below is assigned exactly once from the constructor argument of the same
   * name, and bind passes a non-null value for every one of them.
   */
  @NonNull
  public final TextView aspectRatio;

  @NonNull
  public final GridLayout aspectRatioItem;

  /**
   * Each field's type is the class that bind assigns from its lookup. Changing a widget's class in
   * the layout therefore needs the matching type change here, or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout checkForUpdates;

  @NonNull
  public final CheckBox confirmExit;

  @NonNull
  public final GridLayout confirmExitItem;

  @NonNull
  public final TextView devToolsTitle;

  @NonNull
  public final LinearLayout endpoint;

  @NonNull
  public final TextView endpointValue;

  @NonNull
  public final LinearLayout language;

  @NonNull
  public final LinearLayout logOut;

  @NonNull
  public final AppCompatImageButton nextAspectRatio;

  @NonNull
  public final AppCompatImageButton prevAspectRatio;

  @NonNull
  public final LinearLayout primaryAudioLanguage;

  @NonNull
  public final TextView primaryAudioLanguageSummary;

  @NonNull
  public final LinearLayout primarySubtitlesLanguage;

  @NonNull
  public final TextView primarySubtitlesLanguageSummary;

  @NonNull
  public final LinearLayout secondaryAudioLanguage;

  @NonNull
  public final TextView secondaryAudioLanguageSummary;

  @NonNull
  public final LinearLayout secondarySubtitlesLanguage;

  @NonNull
  public final TextView secondarySubtitlesLanguageSummary;

  @NonNull
  public final LinearLayout systemSettings;

  @NonNull
  public final LinearLayout uiStyle;

  @NonNull
  public final LinearLayout updatesChannel;

  @NonNull
  public final TextView updatesChannelValue;

  /**
   * The constructor is private, so bind is the only way in. bind's positional argument list must
   * match this parameter order, because many neighbouring parameters share a type and a swap would
   * still compile.
   */
  private FragmentDisplayAndAudioSettingsBinding(@NonNull PersistentFocusWrapper rootView,
      @NonNull TextView aspectRatio, @NonNull GridLayout aspectRatioItem,
      @NonNull LinearLayout checkForUpdates, @NonNull CheckBox confirmExit,
      @NonNull GridLayout confirmExitItem, @NonNull TextView devToolsTitle,
      @NonNull LinearLayout endpoint, @NonNull TextView endpointValue,
      @NonNull LinearLayout language, @NonNull LinearLayout logOut,
      @NonNull AppCompatImageButton nextAspectRatio,
      @NonNull AppCompatImageButton prevAspectRatio,
      @NonNull LinearLayout primaryAudioLanguage,
      @NonNull TextView primaryAudioLanguageSummary,
      @NonNull LinearLayout primarySubtitlesLanguage,
      @NonNull TextView primarySubtitlesLanguageSummary,
      @NonNull LinearLayout secondaryAudioLanguage,
      @NonNull TextView secondaryAudioLanguageSummary,
      @NonNull LinearLayout secondarySubtitlesLanguage,
      @NonNull TextView secondarySubtitlesLanguageSummary,
      @NonNull LinearLayout systemSettings, @NonNull LinearLayout uiStyle,
      @NonNull LinearLayout updatesChannel, @NonNull TextView updatesChannelValue) {
    this.rootView = rootView;
    this.aspectRatio = aspectRatio;
    this.aspectRatioItem = aspectRatioItem;
    this.checkForUpdates = checkForUpdates;
    this.confirmExit = confirmExit;
    this.confirmExitItem = confirmExitItem;
    this.devToolsTitle = devToolsTitle;
    this.endpoint = endpoint;
    this.endpointValue = endpointValue;
    this.language = language;
    this.logOut = logOut;
    this.nextAspectRatio = nextAspectRatio;
    this.prevAspectRatio = prevAspectRatio;
    this.primaryAudioLanguage = primaryAudioLanguage;
    this.primaryAudioLanguageSummary = primaryAudioLanguageSummary;
    this.primarySubtitlesLanguage = primarySubtitlesLanguage;
    this.primarySubtitlesLanguageSummary = primarySubtitlesLanguageSummary;
    this.secondaryAudioLanguage = secondaryAudioLanguage;
    this.secondaryAudioLanguageSummary = secondaryAudioLanguageSummary;
    this.secondarySubtitlesLanguage = secondarySubtitlesLanguage;
    this.secondarySubtitlesLanguageSummary = secondarySubtitlesLanguageSummary;
    this.systemSettings = systemSettings;
    this.uiStyle = uiStyle;
    this.updatesChannel = updatesChannel;
    this.updatesChannelValue = updatesChannelValue;
  }

  @Override
  @NonNull
  public PersistentFocusWrapper getRoot() {
    // Returns the same object that was passed to bind, typed as PersistentFocusWrapper rather than
    // View.
    return rootView;
  }

  @NonNull
  public static FragmentDisplayAndAudioSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root element's layout_* attributes are not applied until the view is
    // added to a container that supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisplayAndAudioSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so that the returned view is the layout root that bind needs,
    // while a non-null parent still provides its layout params. When attachToParent is true,
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_display_and_audio_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a lookup failure throws with the view already attached to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDisplayAndAudioSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The block always ends in either the return or a break, so the code after it runs only when a
    // lookup has failed.
    missingId: {
      id = R.id.aspectRatio;
      // findChildViewById is generic and searches the root's descendants. A view of another class
      // under this ID throws ClassCastException at this assignment rather than returning null.
      TextView aspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatio == null) {
        break missingId;
      }

      id = R.id.aspectRatioItem;
      // Order matters only for the error message. If both aspectRatioItem and uiStyle are missing,
      // the message names aspectRatioItem, checked second, not uiStyle, checked twenty-second.
      GridLayout aspectRatioItem = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioItem == null) {
        break missingId;
      }

      id = R.id.checkForUpdates;
      LinearLayout checkForUpdates = ViewBindings.findChildViewById(rootView, id);
      if (checkForUpdates == null) {
        break missingId;
      }

      id = R.id.confirmExit;
      // A new required view needs a step like this one, plus a field, a constructor parameter and
      // a matching argument in the constructor call below.
      CheckBox confirmExit = ViewBindings.findChildViewById(rootView, id);
      if (confirmExit == null) {
        break missingId;
      }

      id = R.id.confirmExitItem;
      GridLayout confirmExitItem = ViewBindings.findChildViewById(rootView, id);
      if (confirmExitItem == null) {
        break missingId;
      }

      id = R.id.devToolsTitle;
      TextView devToolsTitle = ViewBindings.findChildViewById(rootView, id);
      if (devToolsTitle == null) {
        break missingId;
      }

      id = R.id.endpoint;
      LinearLayout endpoint = ViewBindings.findChildViewById(rootView, id);
      if (endpoint == null) {
        break missingId;
      }

      id = R.id.endpointValue;
      TextView endpointValue = ViewBindings.findChildViewById(rootView, id);
      if (endpointValue == null) {
        break missingId;
      }

      id = R.id.language;
      LinearLayout language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.logOut;
      LinearLayout logOut = ViewBindings.findChildViewById(rootView, id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.nextAspectRatio;
      AppCompatImageButton nextAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (nextAspectRatio == null) {
        break missingId;
      }

      id = R.id.prevAspectRatio;
      AppCompatImageButton prevAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (prevAspectRatio == null) {
        break missingId;
      }

      id = R.id.primaryAudioLanguage;
      LinearLayout primaryAudioLanguage = ViewBindings.findChildViewById(rootView, id);
      if (primaryAudioLanguage == null) {
        break missingId;
      }

      id = R.id.primaryAudioLanguageSummary;
      TextView primaryAudioLanguageSummary = ViewBindings.findChildViewById(rootView, id);
      if (primaryAudioLanguageSummary == null) {
        break missingId;
      }

      id = R.id.primarySubtitlesLanguage;
      LinearLayout primarySubtitlesLanguage = ViewBindings.findChildViewById(rootView, id);
      if (primarySubtitlesLanguage == null) {
        break missingId;
      }

      id = R.id.primarySubtitlesLanguageSummary;
      TextView primarySubtitlesLanguageSummary = ViewBindings.findChildViewById(rootView, id);
      if (primarySubtitlesLanguageSummary == null) {
        break missingId;
      }

      id = R.id.secondaryAudioLanguage;
      LinearLayout secondaryAudioLanguage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAudioLanguage == null) {
        break missingId;
      }

      id = R.id.secondaryAudioLanguageSummary;
      TextView secondaryAudioLanguageSummary = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAudioLanguageSummary == null) {
        break missingId;
      }

      id = R.id.secondarySubtitlesLanguage;
      LinearLayout secondarySubtitlesLanguage = ViewBindings.findChildViewById(rootView, id);
      if (secondarySubtitlesLanguage == null) {
        break missingId;
      }

      id = R.id.secondarySubtitlesLanguageSummary;
      TextView secondarySubtitlesLanguageSummary = ViewBindings.findChildViewById(rootView, id);
      if (secondarySubtitlesLanguageSummary == null) {
        break missingId;
      }

      id = R.id.systemSettings;
      LinearLayout systemSettings = ViewBindings.findChildViewById(rootView, id);
      if (systemSettings == null) {
        break missingId;
      }

      id = R.id.uiStyle;
      LinearLayout uiStyle = ViewBindings.findChildViewById(rootView, id);
      if (uiStyle == null) {
        break missingId;
      }

      id = R.id.updatesChannel;
      LinearLayout updatesChannel = ViewBindings.findChildViewById(rootView, id);
      if (updatesChannel == null) {
        break missingId;
      }

      id = R.id.updatesChannelValue;
      // This is the last of the 24 lookups, so reaching the return below means every required view
      // was found.
      TextView updatesChannelValue = ViewBindings.findChildViewById(rootView, id);
      if (updatesChannelValue == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes, so a missing child is reported before a
      // root of the wrong type, which would throw ClassCastException here.
      return new FragmentDisplayAndAudioSettingsBinding((PersistentFocusWrapper) rootView,
          aspectRatio, aspectRatioItem, checkForUpdates, confirmExit, confirmExitItem, devToolsTitle,
          endpoint, endpointValue, language, logOut, nextAspectRatio, prevAspectRatio,
          primaryAudioLanguage, primaryAudioLanguageSummary, primarySubtitlesLanguage,
          primarySubtitlesLanguageSummary, secondaryAudioLanguage, secondaryAudioLanguageSummary,
          secondarySubtitlesLanguage, secondarySubtitlesLanguageSummary, systemSettings, uiStyle,
          updatesChannel, updatesChannelValue);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
