/*
 * Holds typed references to the views of the fragment_sign_up_email_simple layout, whose root must
 * be a ScrollView. Both inflate overloads end in bind, and a caller holding an already inflated
 * root can call bind directly. bind looks up the eleven child views by id and creates an instance
 * only when all of them are found, so every public field of an existing instance is non-null. A
 * missing view raises a NullPointerException that names its id.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.kennyc.view.MultiStateView;

public final class FragmentSignUpEmailSimpleBinding implements ViewBinding {
  /**
   * The inflated root. It is kept private and exposed through getRoot with its concrete ScrollView
   * type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button back;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatEditText confirmPassword;

  @NonNull
  public final AppCompatEditText email;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final Button next;

  @NonNull
  public final AppCompatEditText password;

  @NonNull
  public final MultiStateView stateView;

  @NonNull
  public final SubpixelTextView subtitle;

  @NonNull
  public final Button support;

  @NonNull
  public final SubpixelTextView title;

  /**
   * Private, so bind is the only way to create an instance, and its null checks cover every
   * argument.
   */
  private FragmentSignUpEmailSimpleBinding(@NonNull ScrollView rootView, @NonNull Button back,
      @NonNull Barrier barrier, @NonNull AppCompatEditText confirmPassword,
      @NonNull AppCompatEditText email, @NonNull AppCompatImageView logo, @NonNull Button next,
      @NonNull AppCompatEditText password, @NonNull MultiStateView stateView,
      @NonNull SubpixelTextView subtitle, @NonNull Button support,
      @NonNull SubpixelTextView title) {
    this.rootView = rootView;
    this.back = back;
    this.barrier = barrier;
    this.confirmPassword = confirmPassword;
    this.email = email;
    this.logo = logo;
    this.next = next;
    this.password = password;
    this.stateView = stateView;
    this.subtitle = subtitle;
    this.support = support;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent there is nothing to build LayoutParams from, so the root's layout_* attributes
   * from the XML are not applied.
   */
  @NonNull
  public static FragmentSignUpEmailSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpEmailSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams for root from parent without
    // adding it; the add is done explicitly below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sign_up_email_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing, root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpEmailSimpleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the id being searched,
    // which skips the constructor call. Lookups run in field order, so if both email and title are
    // missing, the message names email.
    missingId: {
      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.confirmPassword;
      AppCompatEditText confirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.email;
      AppCompatEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.password;
      AppCompatEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.stateView;
      MultiStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      SubpixelTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.support;
      Button support = ViewBindings.findChildViewById(rootView, id);
      if (support == null) {
        break missingId;
      }

      id = R.id.title;
      SubpixelTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast needs rootView to be a ScrollView
      // and throws ClassCastException otherwise.
      return new FragmentSignUpEmailSimpleBinding((ScrollView) rootView, back, barrier,
          confirmPassword, email, logo, next, password, stateView, subtitle, support, title);
    }
    // getResourceName turns the int id into its full name of the form package:id/entry, so the
    // message names the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
