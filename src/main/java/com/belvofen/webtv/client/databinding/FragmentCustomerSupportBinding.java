/*
 * Binds the customer support layout, a ScrollView holding twenty-six TextViews. Eleven values come
 * paired with a matching Label view, while address, deviceType, providerName and site stand alone.
 * Callers reach bind either directly or through inflate, which inflates fragment_customer_support
 * first. bind resolves each id in alphabetical order and throws on the first absent one, so a
 * returned instance has every field set. The root is exposed only through getRoot, with no public
 * field of its own.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvofen.webtv.client.R;

public final class FragmentCustomerSupportBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so bind's cast fails with ClassCastException if the layout's root is any
   * other type. Unlike the MultiStateView roots in the other bindings, no public field shares this
   * object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView customerEmail;

  @NonNull
  public final TextView customerEmailLabel;

  @NonNull
  public final TextView customerId;

  @NonNull
  public final TextView customerIdLabel;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final TextView customerNameLabel;

  @NonNull
  public final TextView deviceBrand;

  @NonNull
  public final TextView deviceBrandLabel;

  @NonNull
  public final TextView deviceModel;

  @NonNull
  public final TextView deviceModelLabel;

  @NonNull
  public final TextView deviceType;

  @NonNull
  public final TextView ethernetMac;

  @NonNull
  public final TextView ethernetMacLabel;

  @NonNull
  public final TextView infoEmail;

  @NonNull
  public final TextView infoEmailLabel;

  @NonNull
  public final TextView providerName;

  @NonNull
  public final TextView publicIp;

  @NonNull
  public final TextView publicIpLabel;

  @NonNull
  public final TextView site;

  @NonNull
  public final TextView supportEmail;

  @NonNull
  public final TextView supportEmailLabel;

  @NonNull
  public final TextView udid;

  @NonNull
  public final TextView udidLabel;

  @NonNull
  public final TextView wifiMac;

  @NonNull
  public final TextView wifiMacLabel;

  /**
   * Private and called only from bind. The twenty-six TextView arguments follow the same
   * alphabetical order as the lookups, so adding a view means inserting it at the matching
   * position in the fields, here and in bind.
   */
  private FragmentCustomerSupportBinding(@NonNull ScrollView rootView, @NonNull TextView address,
      @NonNull TextView customerEmail, @NonNull TextView customerEmailLabel,
      @NonNull TextView customerId, @NonNull TextView customerIdLabel,
      @NonNull TextView customerName, @NonNull TextView customerNameLabel,
      @NonNull TextView deviceBrand, @NonNull TextView deviceBrandLabel,
      @NonNull TextView deviceModel, @NonNull TextView deviceModelLabel,
      @NonNull TextView deviceType, @NonNull TextView ethernetMac,
      @NonNull TextView ethernetMacLabel, @NonNull TextView infoEmail,
      @NonNull TextView infoEmailLabel, @NonNull TextView providerName, @NonNull TextView publicIp,
      @NonNull TextView publicIpLabel, @NonNull TextView site, @NonNull TextView supportEmail,
      @NonNull TextView supportEmailLabel, @NonNull TextView udid, @NonNull TextView udidLabel,
      @NonNull TextView wifiMac, @NonNull TextView wifiMacLabel) {
    this.rootView = rootView;
    this.address = address;
    this.customerEmail = customerEmail;
    this.customerEmailLabel = customerEmailLabel;
    this.customerId = customerId;
    this.customerIdLabel = customerIdLabel;
    this.customerName = customerName;
    this.customerNameLabel = customerNameLabel;
    this.deviceBrand = deviceBrand;
    this.deviceBrandLabel = deviceBrandLabel;
    this.deviceModel = deviceModel;
    this.deviceModelLabel = deviceModelLabel;
    this.deviceType = deviceType;
    this.ethernetMac = ethernetMac;
    this.ethernetMacLabel = ethernetMacLabel;
    this.infoEmail = infoEmail;
    this.infoEmailLabel = infoEmailLabel;
    this.providerName = providerName;
    this.publicIp = publicIp;
    this.publicIpLabel = publicIpLabel;
    this.site = site;
    this.supportEmail = supportEmail;
    this.supportEmailLabel = supportEmailLabel;
    this.udid = udid;
    this.udidLabel = udidLabel;
    this.wifiMac = wifiMac;
    this.wifiMacLabel = wifiMacLabel;
  }

  /**
   * Returns the ScrollView stored by the constructor. All twenty-six fields are its descendants,
   * since bind finds them by searching below it.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomerSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, which uses parent only to create layout
    // params. The root is attached afterwards by addView, so a true flag with a null parent fails
    // with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_customer_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomerSupportBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that it survives the break and still holds the last id
    // tried.
    int id;
    // Each of the twenty-six steps assigns id, looks the view up below rootView and breaks out on
    // null. For example, if deviceType is absent, the eleven views before it were found, and the
    // fourteen from ethernetMac through wifiMacLabel are never checked.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.customerEmail;
      TextView customerEmail = ViewBindings.findChildViewById(rootView, id);
      if (customerEmail == null) {
        break missingId;
      }

      id = R.id.customerEmailLabel;
      TextView customerEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (customerEmailLabel == null) {
        break missingId;
      }

      id = R.id.customerId;
      TextView customerId = ViewBindings.findChildViewById(rootView, id);
      if (customerId == null) {
        break missingId;
      }

      id = R.id.customerIdLabel;
      TextView customerIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (customerIdLabel == null) {
        break missingId;
      }

      id = R.id.customerName;
      TextView customerName = ViewBindings.findChildViewById(rootView, id);
      if (customerName == null) {
        break missingId;
      }

      id = R.id.customerNameLabel;
      TextView customerNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (customerNameLabel == null) {
        break missingId;
      }

      id = R.id.deviceBrand;
      TextView deviceBrand = ViewBindings.findChildViewById(rootView, id);
      if (deviceBrand == null) {
        break missingId;
      }

      id = R.id.deviceBrandLabel;
      TextView deviceBrandLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceBrandLabel == null) {
        break missingId;
      }

      id = R.id.deviceModel;
      TextView deviceModel = ViewBindings.findChildViewById(rootView, id);
      if (deviceModel == null) {
        break missingId;
      }

      id = R.id.deviceModelLabel;
      TextView deviceModelLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceModelLabel == null) {
        break missingId;
      }

      id = R.id.deviceType;
      TextView deviceType = ViewBindings.findChildViewById(rootView, id);
      if (deviceType == null) {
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

      id = R.id.infoEmail;
      TextView infoEmail = ViewBindings.findChildViewById(rootView, id);
      if (infoEmail == null) {
        break missingId;
      }

      id = R.id.infoEmailLabel;
      TextView infoEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoEmailLabel == null) {
        break missingId;
      }

      id = R.id.providerName;
      TextView providerName = ViewBindings.findChildViewById(rootView, id);
      if (providerName == null) {
        break missingId;
      }

      id = R.id.publicIp;
      TextView publicIp = ViewBindings.findChildViewById(rootView, id);
      if (publicIp == null) {
        break missingId;
      }

      id = R.id.publicIpLabel;
      TextView publicIpLabel = ViewBindings.findChildViewById(rootView, id);
      if (publicIpLabel == null) {
        break missingId;
      }

      // Like address, deviceType and providerName, site has no label lookup after it, so the next
      // step moves straight to supportEmail.
      id = R.id.site;
      TextView site = ViewBindings.findChildViewById(rootView, id);
      if (site == null) {
        break missingId;
      }

      id = R.id.supportEmail;
      TextView supportEmail = ViewBindings.findChildViewById(rootView, id);
      if (supportEmail == null) {
        break missingId;
      }

      id = R.id.supportEmailLabel;
      TextView supportEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (supportEmailLabel == null) {
        break missingId;
      }

      id = R.id.udid;
      TextView udid = ViewBindings.findChildViewById(rootView, id);
      if (udid == null) {
        break missingId;
      }

      id = R.id.udidLabel;
      TextView udidLabel = ViewBindings.findChildViewById(rootView, id);
      if (udidLabel == null) {
        break missingId;
      }

      id = R.id.wifiMac;
      TextView wifiMac = ViewBindings.findChildViewById(rootView, id);
      if (wifiMac == null) {
        break missingId;
      }

      // Last lookup. If only wifiMacLabel is missing, all other views were found, yet no binding
      // is returned and the message names wifiMacLabel.
      id = R.id.wifiMacLabel;
      TextView wifiMacLabel = ViewBindings.findChildViewById(rootView, id);
      if (wifiMacLabel == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups returned non-null. The ScrollView cast is the
      // only check on the root's type and throws ClassCastException for any other type.
      return new FragmentCustomerSupportBinding((ScrollView) rootView, address, customerEmail,
          customerEmailLabel, customerId, customerIdLabel, customerName, customerNameLabel,
          deviceBrand, deviceBrandLabel, deviceModel, deviceModelLabel, deviceType, ethernetMac,
          ethernetMacLabel, infoEmail, infoEmailLabel, providerName, publicIp, publicIpLabel, site,
          supportEmail, supportEmailLabel, udid, udidLabel, wifiMac, wifiMacLabel);
    }
    // Runs only after a break. getResourceName, taken from rootView's resources, converts the int
    // id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
