/*
 * Gives typed access to the fragment_product_activation_instructions layout under a FrameLayout
 * root: contact and site texts with their labels, plus a card holding a QR image and its label.
 * The inflate overloads inflate the layout and hand the root to bind, which looks up all seven
 * children in field order. bind returns only a full binding. The first child it cannot find stops
 * the lookups and is reported by resource name in a NullPointerException.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.simple.util.ui.view.ImageViewCompat;

public final class FragmentProductActivationInstructionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contacts;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final CardView qrCard;

  @NonNull
  public final ImageViewCompat qrCode;

  @NonNull
  public final TextView qrLabel;

  @NonNull
  public final TextView site;

  @NonNull
  public final TextView siteLabel;

  private FragmentProductActivationInstructionsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView contacts, @NonNull TextView phoneLabel, @NonNull CardView qrCard,
      @NonNull ImageViewCompat qrCode, @NonNull TextView qrLabel, @NonNull TextView site,
      @NonNull TextView siteLabel) {
    this.rootView = rootView;
    this.contacts = contacts;
    this.phoneLabel = phoneLabel;
    this.qrCard = qrCard;
    this.qrCode = qrCode;
    this.qrLabel = qrLabel;
    this.site = site;
    this.siteLabel = siteLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductActivationInstructionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive the root's layout params from, and the
    // root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductActivationInstructionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root for bind, while the
    // parent, if any, still shapes its layout params. Attaching is done next only when asked, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_activation_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductActivationInstructionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break from any lookup skips the constructor call and lands on the throw after the block.
    // For example, if qrCode is missing, id ends as R.id.qrCode and qrLabel, site and siteLabel
    // are never looked up.
    missingId: {
      id = R.id.contacts;
      TextView contacts = ViewBindings.findChildViewById(rootView, id);
      if (contacts == null) {
        break missingId;
      }

      id = R.id.phoneLabel;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.qrCard;
      CardView qrCard = ViewBindings.findChildViewById(rootView, id);
      if (qrCard == null) {
        break missingId;
      }

      id = R.id.qrCode;
      ImageViewCompat qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.qrLabel;
      TextView qrLabel = ViewBindings.findChildViewById(rootView, id);
      if (qrLabel == null) {
        break missingId;
      }

      id = R.id.site;
      TextView site = ViewBindings.findChildViewById(rootView, id);
      if (site == null) {
        break missingId;
      }

      id = R.id.siteLabel;
      TextView siteLabel = ViewBindings.findChildViewById(rootView, id);
      if (siteLabel == null) {
        break missingId;
      }

      return new FragmentProductActivationInstructionsBinding((FrameLayout) rootView, contacts,
          phoneLabel, qrCard, qrCode, qrLabel, site, siteLabel);
    }
    // The message carries the full package:type/entry name, so a missing siteLabel is reported by
    // that id's name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
