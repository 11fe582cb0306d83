/*
 * Declares the typed view fields and the bindable fragment variable for the
 * fragment_ellas_movie_details layout. The static inflate and bind overloads hand that layout id
 * to ViewDataBinding. The subclass FragmentEllasMovieDetailsBindingImpl implements setFragment and
 * copies view model values into these views. Callers either inflate a new tree or wrap one that
 * already exists, then call setFragment so the binding has a source.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.movies.MovieDetailsFragment;
import com.belvofen.webtv.client.ellas.ui.view.GlowCardView;
import com.belvofen.webtv.client.ellas.ui.view.GridView;
import com.belvofen.webtv.client.future.ui.veiw.FocusKeeper;
import com.google.android.material.button.MaterialButton;

/**
 * Each public field is final and non-null, set once in the constructor, so callers can reach the
 * views directly without findViewById.
 */
public abstract class FragmentEllasMovieDetailsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addToMyList;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final SubpixelTextView castLabel;

  @NonNull
  public final SubpixelTextView castText;

  @NonNull
  public final SubpixelTextView descriptionText;

  @NonNull
  public final SubpixelTextView directorLabel;

  @NonNull
  public final SubpixelTextView directorText;

  @NonNull
  public final SubpixelTextView infoText;

  @NonNull
  public final SubpixelTextView listTitle;

  @NonNull
  public final MaterialButton playMovie;

  @NonNull
  public final GridView relatedList;

  @NonNull
  public final MaterialButton resumeMovie;

  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final FocusKeeper scrollContainer;

  @NonNull
  public final GlowCardView titleImage;

  @NonNull
  public final SubpixelTextView titleText;

  /**
   * Holds the fragment whose view model supplies all displayed data; it is written only through
   * setFragment, so a rebind is always requested with the change.
   */
  @Bindable
  protected MovieDetailsFragment mFragment;

  /**
   * Receives the views in one fixed parameter order; _localFieldCount is the number of observable
   * slots the base class reserves for this binding.
   */
  protected FragmentEllasMovieDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton addToMyList, AppCompatImageView backgroundImage,
      SubpixelTextView castLabel, SubpixelTextView castText, SubpixelTextView descriptionText,
      SubpixelTextView directorLabel, SubpixelTextView directorText, SubpixelTextView infoText,
      SubpixelTextView listTitle, MaterialButton playMovie, GridView relatedList,
      MaterialButton resumeMovie, NestedScrollView rootView, FocusKeeper scrollContainer,
      GlowCardView titleImage, SubpixelTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToMyList = addToMyList;
    this.backgroundImage = backgroundImage;
    this.castLabel = castLabel;
    this.castText = castText;
    this.descriptionText = descriptionText;
    this.directorLabel = directorLabel;
    this.directorText = directorText;
    this.infoText = infoText;
    this.listTitle = listTitle;
    this.playMovie = playMovie;
    this.relatedList = relatedList;
    this.resumeMovie = resumeMovie;
    this.rootView = rootView;
    this.scrollContainer = scrollContainer;
    this.titleImage = titleImage;
    this.titleText = titleText;
  }

  /**
   * Abstract so the subclass can pair storing the fragment with flagging it dirty and requesting a
   * rebind.
   */
  public abstract void setFragment(@Nullable MovieDetailsFragment fragment);

  /**
   * Returns null until setFragment has been called with a fragment.
   */
  @Nullable
  public MovieDetailsFragment getFragment() {
    return mFragment;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the inflated tree is added to
   * root or only uses its layout parameters.
   */
  @NonNull
  public static FragmentEllasMovieDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasMovieDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasMovieDetailsBinding>inflateInternal(inflater, R.layout.fragment_ellas_movie_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the root view itself.
   */
  @NonNull
  public static FragmentEllasMovieDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasMovieDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasMovieDetailsBinding>inflateInternal(inflater, R.layout.fragment_ellas_movie_details, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_ellas_movie_details instead of inflating a new
   * tree; the cast relies on that layout id.
   */
  public static FragmentEllasMovieDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEllasMovieDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentEllasMovieDetailsBinding)bind(component, view, R.layout.fragment_ellas_movie_details);
  }
}
