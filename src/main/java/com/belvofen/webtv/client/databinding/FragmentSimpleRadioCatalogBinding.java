/*
 * Holds typed references to the views of the fragment_simple_radio_catalog layout, whose root must
 * be an RxFocusedFrameLayout. Both inflate overloads end in bind, which finds thirteen children by
 * id, wraps two of them, guide and instructions, in separate ViewNavigationInfoBinding objects,
 * and only then creates the instance. The root is stored twice, as the private rootView returned
 * by getRoot and as the public root field, and both refer to the same object. The first missing
 * child ends binding with a NullPointerException that names its id.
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

public final class FragmentSimpleRadioCatalogBinding implements ViewBinding {
  /**
   * The inflated root. It is the same object as the public root field.
   */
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

  /**
   * Typed as a plain View, so any view class in the layout satisfies this id.
   */
  @NonNull
  public final View dividerDown;

  @NonNull
  public final View dividerUp;

  /**
   * Bound from the id fragment_container; it is the only field whose id name differs from the
   * field name.
   */
  @NonNull
  public final RxFocusedFrameLayout fragmentContainer;

  /**
   * guide and instructions are two independent nested bindings of the same type, one per view.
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
   * Identical to rootView. bind obtains it by casting the root, not by a lookup.
   */
  @NonNull
  public final RxFocusedFrameLayout root;

  /**
   * Private; instances come only from bind, after every required view has been found.
   */
  private FragmentSimpleRadioCatalogBinding(@NonNull RxFocusedFrameLayout rootView,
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

  /**
   * Inflates with no parent and without attaching, so the root gets no parent-derived
   * LayoutParams.
   */
  @NonNull
  public static FragmentSimpleRadioCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleRadioCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens in the explicit addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_simple_radio_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows the attach, so a missing view throws after root is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleRadioCatalogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the failing id.
    // Lookups run in field order, so if both dividerUp and logo are missing, the message names
    // dividerUp.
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

      // Only presence is required for both dividers, since they are typed as plain View.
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

      // If this view is absent, the exception names fragment_container, not fragmentContainer.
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
      // Created immediately after the guide view is found; an exception from this bind propagates
      // before instructions and the later ids are checked.
      ViewNavigationInfoBinding binding_guide = ViewNavigationInfoBinding.bind(guide);

      id = R.id.instructions;
      View instructions = ViewBindings.findChildViewById(rootView, id);
      if (instructions == null) {
        break missingId;
      }
      // A second, separate nested binding over a different view, with the same early propagation
      // of any exception.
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

      // The root needs no lookup. It is rootView cast to its concrete type, which throws
      // ClassCastException for any other root type.
      RxFocusedFrameLayout root = (RxFocusedFrameLayout) rootView;

      // rootView is cast again for the first argument, so the rootView and root fields hold the
      // same object.
      return new FragmentSimpleRadioCatalogBinding((RxFocusedFrameLayout) rootView, arrowDown,
          arrowUp, categoriesContainer, categoriesList, clock, dates, dividerDown, dividerUp,
          fragmentContainer, binding_guide, binding_instructions, leftPanel, logo, root);
    }
    // Turns the failing numeric id into its package:id/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
