/*
 * Declares typed references to the views of the fragment_ellas_tv_show_details layout and the
 * bindable TvShowDetailsFragment variable, for a concrete subclass that supplies setFragment and
 * the binding logic. The static inflate overloads create the view tree from that layout id through
 * ViewDataBinding.inflateInternal. The bind overloads wrap an already inflated view. The
 * two-argument forms pass DataBindingUtil's default component to the deprecated overloads that
 * take one explicitly.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.ellas.ui.fragment.show.TvShowDetailsFragment;
import com.belvofen.webtv.client.ellas.ui.view.FocusHandlingHorizontalGridView;
import com.belvofen.webtv.client.ellas.ui.view.FocusHandlingVerticalGridView;
import com.belvofen.webtv.client.future.ui.veiw.FocusKeeper;
import com.google.android.material.button.MaterialButton;

/**
 * Holds one public final reference for each view with an id in the details layout, set once in the
 * constructor and never reassigned.
 */
public abstract class FragmentEllasTvShowDetailsBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton addToMyList;

  @NonNull
  public final FocusHandlingVerticalGridView content;

  @NonNull
  public final FocusKeeper contentContainer;

  @NonNull
  public final SubpixelTextView description;

  @NonNull
  public final SubpixelTextView episodeGenre;

  @NonNull
  public final SubpixelTextView episodeTitle;

  @NonNull
  public final MaterialButton sortByRecent;

  @NonNull
  public final FocusHandlingHorizontalGridView tabs;

  /**
   * The fragment whose view model feeds the bindings. Only setFragment in the subclass assigns it,
   * and that also schedules a rebind.
   */
  @Bindable
  protected TvShowDetailsFragment mFragment;

  /**
   * _localFieldCount is the number of observable slots the subclass will register; the view
   * arguments arrive already cast from the subclass's binding array.
   */
  protected FragmentEllasTvShowDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton addToMyList,
      FocusHandlingVerticalGridView content, FocusKeeper contentContainer,
      SubpixelTextView description, SubpixelTextView episodeGenre, SubpixelTextView episodeTitle,
      MaterialButton sortByRecent, FocusHandlingHorizontalGridView tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToMyList = addToMyList;
    this.content = content;
    this.contentContainer = contentContainer;
    this.description = description;
    this.episodeGenre = episodeGenre;
    this.episodeTitle = episodeTitle;
    this.sortByRecent = sortByRecent;
    this.tabs = tabs;
  }

  public abstract void setFragment(@Nullable TvShowDetailsFragment fragment);

  @Nullable
  public TvShowDetailsFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentEllasTvShowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasTvShowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasTvShowDetailsBinding>inflateInternal(inflater, R.layout.fragment_ellas_tv_show_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEllasTvShowDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasTvShowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEllasTvShowDetailsBinding>inflateInternal(inflater, R.layout.fragment_ellas_tv_show_details, null, false, component);
  }

  @NonNull
  public static FragmentEllasTvShowDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEllasTvShowDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentEllasTvShowDetailsBinding)bind(component, view, R.layout.fragment_ellas_tv_show_details);
  }
}
