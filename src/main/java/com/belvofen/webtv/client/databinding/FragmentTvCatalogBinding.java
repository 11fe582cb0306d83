/*
 * Gives typed access to the views of the TV catalog layout, whose root is an RxFocusedFrameLayout.
 * The inflate methods build the tree from R.layout.fragment_tv_catalog and hand it to bind. bind
 * finds each required view below the root in a fixed order, wraps the two included views in
 * ViewNavigationInfoBinding, and casts the root last. A missing view stops bind with a
 * NullPointerException naming its id, so an instance exists only when every view was found.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;
import com.belvofen.webtv.client.simple.util.ui.view.RxFocusedFrameLayout;

public final class FragmentTvCatalogBinding implements ViewBinding {
  @NonNull
  private final RxFocusedFrameLayout rootView;

  @NonNull
  public final ImageViewCompat arrowDown;

  @NonNull
  public final ImageViewCompat arrowUp;

  @NonNull
  public final RxFocusedFrameLayout categoriesContainer;

  @NonNull
  public final RecyclerView categoriesList;

  @NonNull
  public final TextClock clock;

  @NonNull
  public final LinearLayout dates;

  @NonNull
  public final View dividerDown;

  @NonNull
  public final View dividerUp;

  @NonNull
  public final RxFocusedFrameLayout fragmentContainer;

  /**
   * guide and instructions are separate instances of the same binding class, each wrapping its own
   * included view.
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
   * Same object as rootView and getRoot(), exposed as an ordinary field.
   */
  @NonNull
  public final RxFocusedFrameLayout root;

  private FragmentTvCatalogBinding(@NonNull RxFocusedFrameLayout rootView,
      @NonNull ImageViewCompat arrowDown, @NonNull ImageViewCompat arrowUp,
      @NonNull RxFocusedFrameLayout categoriesContainer, @NonNull RecyclerView categoriesList,
      @NonNull TextClock clock, @NonNull LinearLayout dates, @NonNull View dividerDown,
      @NonNull View dividerUp, @NonNull RxFocusedFrameLayout fragmentContainer,
      @NonNull ViewNavigationInfoBinding guide, @NonNull ViewNavigationInfoBinding instructions,
      @NonNull LinearLayout leftPanel, @NonNull ImageViewCompat logo,
      @NonNull RxFocusedFrameLayout root) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.categoriesContainer = categoriesContainer;
    this.categoriesList = categoriesList;
    this.clock = clock;
    this.dates = dates;
    this.dividerDown = dividerDown;
    this.dividerUp = dividerUp;
    this.fragmentContainer = fragmentContainer;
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
  public static FragmentTvCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams for the root. Attaching stays manual so
    // that bind gets the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_tv_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run alphabetically by field name. ViewBindings.findChildViewById searches only the
   * root's descendants, so the root's own reference comes from the cast near the end instead.
   */
  @NonNull
  public static FragmentTvCatalogBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id, which is reported below.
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

      id = R.id.categoriesContainer;
      RxFocusedFrameLayout categoriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (categoriesContainer == null) {
        break missingId;
      }

      id = R.id.categoriesList;
      RecyclerView categoriesList = ViewBindings.findChildViewById(rootView, id);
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

      // The resource id is fragment_container while the field is fragmentContainer, so a missing
      // view here is reported under the resource name, not the field name.
      id = R.id.fragment_container;
      RxFocusedFrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.guide;
      View guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }
      // Only the null check is done on the found guide view here. The view is then handed to
      // ViewNavigationInfoBinding.bind, and the field keeps the resulting binding, not the raw
      // view.
      ViewNavigationInfoBinding guideBinding = ViewNavigationInfoBinding.bind(guide);

      id = R.id.instructions;
      View instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }
      // Example: if guide is found but instructions is missing, id is R.id.instructions at the
      // break, and the guide binding already built is dropped along with the exception.
      ViewNavigationInfoBinding instructionsBinding = ViewNavigationInfoBinding.bind(instructions);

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

      // The root cast comes after all lookups. A root of another type therefore surfaces as
      // ClassCastException only when every view was found; a missing view is reported first.
      RxFocusedFrameLayout root = (RxFocusedFrameLayout) rootView;

      return new FragmentTvCatalogBinding((RxFocusedFrameLayout) rootView, arrowDown, arrowUp,
          categoriesContainer, categoriesList, clock, dates, dividerDown, dividerUp,
          fragmentContainer, guideBinding, instructionsBinding, leftPanel, logo, root);
    }
    // getResourceName gives the id's full package:type/entry name for the message. It throws
    // Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
