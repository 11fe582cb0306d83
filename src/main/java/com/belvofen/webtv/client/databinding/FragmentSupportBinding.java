/*
 * Wraps the view tree of the support screen so callers get typed, non-null references to its views
 * instead of looking each one up. Either inflate method builds the tree from
 * R.layout.fragment_support and hands it to bind. bind resolves each required view below the root,
 * wraps the included header in FragmentSupportHeaderBinding, and only then calls the private
 * constructor. A missing view aborts bind with an exception naming that view's id, so an instance
 * exists only when every view was found.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

/**
 * Holds one final reference per bound view and does no lookups after construction.
 */
public final class FragmentSupportBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the same root into both this field and contentContainer, so
   * they are one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final Button back;

  @NonNull
  public final CardView content;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView deviceBrand;

  @NonNull
  public final TextView deviceModel;

  @NonNull
  public final TextView deviceSerial;

  @NonNull
  public final TextView deviceSerialLabel;

  @NonNull
  public final TextView deviceType;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView ethernetMac;

  @NonNull
  public final TextView ethernetMacLabel;

  @NonNull
  public final TextView generalEmail;

  /**
   * Holds the nested binding for the included header layout rather than a raw view, so the
   * header's view itself is reached through header.getRoot().
   */
  @NonNull
  public final FragmentSupportHeaderBinding header;

  @NonNull
  public final TextView localIp;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView publicIp;

  @NonNull
  public final TextView site;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView supportEmail;

  @NonNull
  public final CardView supportInfo;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView udid;

  @NonNull
  public final TextView wifiMac;

  @NonNull
  public final TextView wifiMacLabel;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * when it is stored.
   */
  private FragmentSupportBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull TextView appVersion, @NonNull Button back, @NonNull CardView content,
      @NonNull ConstraintLayout contentContainer, @NonNull LinearLayout contentLayout,
      @NonNull TextView description, @NonNull TextView deviceBrand, @NonNull TextView deviceModel,
      @NonNull TextView deviceSerial, @NonNull TextView deviceSerialLabel,
      @NonNull TextView deviceType, @NonNull TextView email, @NonNull TextView emailLabel,
      @NonNull TextView ethernetMac, @NonNull TextView ethernetMacLabel,
      @NonNull TextView generalEmail, @NonNull FragmentSupportHeaderBinding header,
      @NonNull TextView localIp, @NonNull TextView name, @NonNull TextView nameLabel,
      @NonNull TextView publicIp, @NonNull TextView site, @NonNull TextView subTitle,
      @NonNull TextView supportEmail, @NonNull CardView supportInfo, @NonNull TextView title,
      @NonNull TextView titleText, @NonNull TextView udid, @NonNull TextView wifiMac,
      @NonNull TextView wifiMacLabel) {
    this.rootView = rootView;
    this.address = address;
    this.appVersion = appVersion;
    this.back = back;
    this.content = content;
    this.contentContainer = contentContainer;
    this.contentLayout = contentLayout;
    this.description = description;
    this.deviceBrand = deviceBrand;
    this.deviceModel = deviceModel;
    this.deviceSerial = deviceSerial;
    this.deviceSerialLabel = deviceSerialLabel;
    this.deviceType = deviceType;
    this.email = email;
    this.emailLabel = emailLabel;
    this.ethernetMac = ethernetMac;
    this.ethernetMacLabel = ethernetMacLabel;
    this.generalEmail = generalEmail;
    this.header = header;
    this.localIp = localIp;
    this.name = name;
    this.nameLabel = nameLabel;
    this.publicIp = publicIp;
    this.site = site;
    this.subTitle = subTitle;
    this.supportEmail = supportEmail;
    this.supportInfo = supportInfo;
    this.title = title;
    this.titleText = titleText;
    this.udid = udid;
    this.wifiMac = wifiMac;
    this.wifiMacLabel = wifiMacLabel;
  }

  /**
   * Narrows the View type declared by ViewBinding to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the layout's root are not turned into LayoutParams,
   * because the inflater has no container to build them from.
   */
  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attaching is
    // always done by hand below, because inflating with attachment returns the parent, and bind
    // must receive the layout's own root.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in a fixed order. ViewBindings.findChildViewById searches only the
   * root's descendants, which is why the root's own reference for contentContainer is taken by a
   * cast instead.
   */
  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id, which is reported below.
    int id;
    // The block is left only by the return or by a break. Because id always holds the id of the
    // lookup in progress, a break leaves it on the view that failed.
    missingId: {
      id = R.id.address;
      // Example: if address is found but appVersion is not, id is R.id.appVersion when the break
      // runs, so the message names appVersion, and the views after it are never looked up.
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.appVersion;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.back;
      Button back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.content;
      CardView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // contentContainer is the root itself, so no lookup is needed. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the first four lookups have passed.
      ConstraintLayout contentContainer = (ConstraintLayout) rootView;

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.deviceBrand;
      TextView deviceBrand = ViewBindings.findChildViewById(rootView, id);
      if (deviceBrand == null) {
        break missingId;
      }

      id = R.id.deviceModel;
      TextView deviceModel = ViewBindings.findChildViewById(rootView, id);
      if (deviceModel == null) {
        break missingId;
      }

      id = R.id.deviceSerial;
      TextView deviceSerial = ViewBindings.findChildViewById(rootView, id);
      if (deviceSerial == null) {
        break missingId;
      }

      id = R.id.deviceSerialLabel;
      TextView deviceSerialLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceSerialLabel == null) {
        break missingId;
      }

      id = R.id.deviceType;
      TextView deviceType = ViewBindings.findChildViewById(rootView, id);
      if (deviceType == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.ethernetMac;
      TextView ethernetMac = ViewBindings.findChildViewById(rootView, id);
      if (ethernetMac == null) {
        break missingId;
      }

      id = R.id.ethernetMacLabel;
      TextView ethernetMacLabel = ViewBindings.findChildViewById(rootView, id);
      if (ethernetMacLabel == null) {
        break missingId;
      }

      id = R.id.generalEmail;
      TextView generalEmail = ViewBindings.findChildViewById(rootView, id);
      if (generalEmail == null) {
        break missingId;
      }

      id = R.id.header;
      // header is an included layout. It is found as a plain View and null-checked like the
      // others, then wrapped by FragmentSupportHeaderBinding.bind, which casts it to LinearLayout.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      FragmentSupportHeaderBinding headerBinding = FragmentSupportHeaderBinding.bind(header);

      id = R.id.localIp;
      TextView localIp = ViewBindings.findChildViewById(rootView, id);
      if (localIp == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.publicIp;
      TextView publicIp = ViewBindings.findChildViewById(rootView, id);
      if (publicIp == null) {
        break missingId;
      }

      id = R.id.site;
      TextView site = ViewBindings.findChildViewById(rootView, id);
      if (site == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.supportEmail;
      TextView supportEmail = ViewBindings.findChildViewById(rootView, id);
      if (supportEmail == null) {
        break missingId;
      }

      id = R.id.supportInfo;
      CardView supportInfo = ViewBindings.findChildViewById(rootView, id);
      if (supportInfo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.udid;
      TextView udid = ViewBindings.findChildViewById(rootView, id);
      if (udid == null) {
        break missingId;
      }

      id = R.id.wifiMac;
      TextView wifiMac = ViewBindings.findChildViewById(rootView, id);
      if (wifiMac == null) {
        break missingId;
      }

      id = R.id.wifiMacLabel;
      TextView wifiMacLabel = ViewBindings.findChildViewById(rootView, id);
      if (wifiMacLabel == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so getRoot() and contentContainer return
      // the same object.
      return new FragmentSupportBinding((ConstraintLayout) rootView, address, appVersion, back,
          content, contentContainer, contentLayout, description, deviceBrand, deviceModel,
          deviceSerial, deviceSerialLabel, deviceType, email, emailLabel, ethernetMac,
          ethernetMacLabel, generalEmail, headerBinding, localIp, name, nameLabel, publicIp, site,
          subTitle, supportEmail, supportInfo, title, titleText, udid, wifiMac, wifiMacLabel);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException for an id unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
