/*
 * Binds the fragment_movies_catalog layout, whose root is an RxFocusedFrameLayout, to typed
 * fields: up and down arrows and dividers, a clock, date and left panels, a logo, a
 * VerticalGridView of genres and two container frames. The guide and instructions children are not
 * exposed as raw views. Each is handed to ViewNavigationInfoBinding.bind and kept as that nested
 * binding. Both inflate overloads end in bind, which checks each required child in turn inside a
 * labeled block and builds the instance only when all are present. The root and rootView fields
 * end up pointing at the same view object.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.RxFocusedFrameLayout;

public final class FragmentMoviesCatalogBinding implements ViewBinding {
  /**
   * Returned by getRoot. The public root field below refers to the same object.
   */
  @NonNull
  private final RxFocusedFrameLayout rootView;

  @NonNull
  public final ImageViewCompat arrowDown;

  @NonNull
  public final ImageViewCompat arrowUp;

  @NonNull
  public final RxFocusedFrameLayout catalogFragmentContainer;

  @NonNull
  public final RxFocusedFrameLayout categoriesList;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final LinearLayout dates;

  @NonNull
  public final View dividerDown;

  @NonNull
  public final View dividerUp;

  @NonNull
  public final VerticalGridView genresList;

  /**
   * A nested binding over the child with id guide, not the view itself. The same holds for
   * instructions.
   */
  @NonNull
  public final ViewNavigationInfoBinding guide;

  @NonNull
  public final ViewNavigationInfoBinding instructions;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final ImageViewCompat logo;

  /**
   * Not a looked-up child: bind fills it by casting rootView, so it is identical to getRoot().
   */
  @NonNull
  public final RxFocusedFrameLayout root;

  /**
   * Private. bind is the only caller and passes rootView twice, once as rootView and once as root.
   */
  private FragmentMoviesCatalogBinding(@NonNull RxFocusedFrameLayout rootView,
      @NonNull ImageViewCompat arrowDown, @NonNull ImageViewCompat arrowUp,
      @NonNull RxFocusedFrameLayout catalogFragmentContainer,
      @NonNull RxFocusedFrameLayout categoriesList, @NonNull TextClock clock,
      @NonNull LinearLayout dates, @NonNull View dividerDown, @NonNull View dividerUp,
      @NonNull VerticalGridView genresList, @NonNull ViewNavigationInfoBinding guide,
      @NonNull ViewNavigationInfoBinding instructions, @NonNull LinearLayout leftPanel,
      @NonNull ImageViewCompat logo, @NonNull RxFocusedFrameLayout root) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.catalogFragmentContainer = catalogFragmentContainer;
    this.categoriesList = categoriesList;
    this.clock = clock;
    this.dates = dates;
    this.dividerDown = dividerDown;
    this.dividerUp = dividerUp;
    this.genresList = genresList;
    this.guide = guide;
    this.instructions = instructions;
    this.leftPanel = leftPanel;
    this.logo = logo;
    this.root = root;
  }

  @Override
  @NonNull
  public RxFocusedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoviesCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoviesCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params. Attaching happens
    // afterwards, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_movies_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoviesCatalogBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so the first absent view in this order is the one reported.
    // The order runs from arrowDown through logo. If arrowUp and clock are both missing, only
    // arrowUp is named.
    int id;
    missingId: {
      id = R.id.arrowDown;
      ImageViewCompat arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.arrowUp;
      ImageViewCompat arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.catalog_fragment_container;
      RxFocusedFrameLayout catalogFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (catalogFragmentContainer == null) {
        break missingId;
      }

      id = R.id.categoriesList;
      RxFocusedFrameLayout categoriesList = ViewBindings.findChildViewById(rootView, id);
      if (categoriesList == null) {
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

      id = R.id.dividerDown;
      View dividerDown = ViewBindings.findChildViewById(rootView, id);
      if (dividerDown == null) {
        break missingId;
      }

      id = R.id.dividerUp;
      View dividerUp = ViewBindings.findChildViewById(rootView, id);
      if (dividerUp == null) {
        break missingId;
      }

      id = R.id.genresList;
      VerticalGridView genresList = ViewBindings.findChildViewById(rootView, id);
      if (genresList == null) {
        break missingId;
      }

      id = R.id.guide;
      // The child is first found as a plain View so that a missing id is reported here. Only then
      // is it wrapped by ViewNavigationInfoBinding.bind, and that happens before instructions is
      // looked up.
      View guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }
      ViewNavigationInfoBinding binding_guide = ViewNavigationInfoBinding.bind(guide);

      id = R.id.instructions;
      View instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }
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

      // The root fills the root field, so no lookup or null check is needed. The cast throws
      // ClassCastException if the layout's root is a different type.
      RxFocusedFrameLayout root = (RxFocusedFrameLayout) rootView;

      return new FragmentMoviesCatalogBinding((RxFocusedFrameLayout) rootView, arrowDown, arrowUp,
          catalogFragmentContainer, categoriesList, clock, dates, dividerDown, dividerUp,
          genresList, binding_guide, binding_instructions, leftPanel, logo, root);
    }
    // The resource name of the last id tried goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
