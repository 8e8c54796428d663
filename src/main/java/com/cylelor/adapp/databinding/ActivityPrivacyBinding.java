/*
 * Binds the privacy screen layout to typed fields: two included entries, each held as its own
 * nested binding, and one ImageView. Both inflate overloads end in bind, which looks up every
 * required id beneath the root in a fixed order. It either builds the binding or throws, naming
 * the first id it could not find.
 */
package com.cylelor.adapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelor.adapp.R;

/**
 * The constructor is private, so instances come only from inflate or bind, after every view was
 * found.
 */
public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding made from the included view rather than the view itself.
   */
  @NonNull
  public final ItemMineEntryBinding entryAgreement;

  @NonNull
  public final ItemMineEntryBinding entryPolicy;

  @NonNull
  public final ImageView ivBack;

  private ActivityPrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull ItemMineEntryBinding entryAgreement, @NonNull ItemMineEntryBinding entryPolicy,
      @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.entryAgreement = entryAgreement;
    this.entryPolicy = entryPolicy;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it supply the root's layout parameters;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.entryAgreement;
      View entryAgreement = ViewBindings.findChildViewById(rootView, id);
      if (entryAgreement == null) {
        break missingId;
      }
      ItemMineEntryBinding binding_entryAgreement = ItemMineEntryBinding.bind(entryAgreement);

      id = R.id.entryPolicy;
      View entryPolicy = ViewBindings.findChildViewById(rootView, id);
      if (entryPolicy == null) {
        break missingId;
      }
      ItemMineEntryBinding binding_entryPolicy = ItemMineEntryBinding.bind(entryPolicy);

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; another root type fails here with ClassCastException
      // instead of the missing-view error.
      return new ActivityPrivacyBinding((LinearLayout) rootView, binding_entryAgreement,
          binding_entryPolicy, ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
