/*
 * Wraps the view_account_details_title layout, whose root is itself an AccountDetailsTitleView, so
 * one object serves as both the root and browseTitleGroup. inflate builds the tree and hands it to
 * bind, which only rejects null and casts.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.modern.view.title.AccountDetailsTitleView;

public final class ViewAccountDetailsTitleBinding implements ViewBinding {
  private final AccountDetailsTitleView rootView;

  /**
   * Same instance as rootView: the layout's root carries this id, so bind needs no child lookup.
   */
  public final AccountDetailsTitleView browseTitleGroup;

  private ViewAccountDetailsTitleBinding(AccountDetailsTitleView rootView,
      AccountDetailsTitleView browseTitleGroup) {
    this.rootView = rootView;
    this.browseTitleGroup = browseTitleGroup;
  }

  @Override
  public AccountDetailsTitleView getRoot() {
    return rootView;
  }

  public static ViewAccountDetailsTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewAccountDetailsTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps root as the inflated view,
    // because inflating with attach set to true would return the parent instead. A true flag with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_account_details_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewAccountDetailsTitleBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AccountDetailsTitleView browseTitleGroup = (AccountDetailsTitleView) rootView;

    return new ViewAccountDetailsTitleBinding((AccountDetailsTitleView) rootView, browseTitleGroup);
  }
}
