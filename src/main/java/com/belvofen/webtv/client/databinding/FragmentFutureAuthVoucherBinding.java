/*
 * Holds the voucher login layout's views as public final fields and the bound VoucherAuthFragment.
 * A subclass implements setFragment and the binding logic; here getFragment only returns the
 * stored fragment. All inflate and bind overloads target fragment_future_auth_voucher, passing
 * DataBindingUtil's default component when none is given.
 */
package com.belvofen.webtv.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belvofen.webtv.client.R;
import com.belvofen.webtv.client.SubpixelTextView;
import com.belvofen.webtv.client.future.ui.fragment.auth.VoucherAuthFragment;
import com.belvofen.webtv.client.future.ui.veiw.TextInput;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentFutureAuthVoucherBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton back;
    @NonNull
    public final SubpixelTextView credentials;
    @NonNull
    public final AppCompatImageView logo;
    @NonNull
    public final MaterialButton next;
    @NonNull
    public final MaterialButton support;
    @NonNull
    public final SubpixelTextView title;
    @NonNull
    public final TextInput voucher;
    /**
     * Bindable so that a change made through setFragment can be announced to property observers;
     * it may be null, as getFragment's annotation shows.
     */
    @Bindable
    protected VoucherAuthFragment mFragment;

    /**
     * _localFieldCount tells ViewDataBinding how many observed values the subclass tracks, two for
     * FragmentFutureAuthVoucherBindingImpl; the views are stored exactly as passed.
     */
    protected FragmentFutureAuthVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton back, SubpixelTextView credentials, AppCompatImageView logo,
        MaterialButton next, MaterialButton support, SubpixelTextView title, TextInput voucher) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.credentials = credentials;
        this.logo = logo;
        this.next = next;
        this.support = support;
        this.title = title;
        this.voucher = voucher;
    }

    /**
     * FragmentFutureAuthVoucherBindingImpl stores the fragment, marks it dirty and requests a
     * rebind.
     */
    public abstract void setFragment(@Nullable VoucherAuthFragment fragment);

    @Nullable
    public VoucherAuthFragment getFragment() {
        return mFragment;
    }

    /**
     * With attachToRoot true the inflated tree is added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static FragmentFutureAuthVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFutureAuthVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentFutureAuthVoucherBinding>inflateInternal(inflater, R.layout.fragment_future_auth_voucher, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so layout parameters from the layout's root element are not
     * applied.
     */
    @NonNull
    public static FragmentFutureAuthVoucherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFutureAuthVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentFutureAuthVoucherBinding>inflateInternal(inflater, R.layout.fragment_future_auth_voucher, null, false, component);
    }
    /**
     * Binds a view that was already inflated from this layout instead of inflating a new one.
     */
    @NonNull
    public static FragmentFutureAuthVoucherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentFutureAuthVoucherBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentFutureAuthVoucherBinding)bind(component, view, R.layout.fragment_future_auth_voucher);
    }
}
