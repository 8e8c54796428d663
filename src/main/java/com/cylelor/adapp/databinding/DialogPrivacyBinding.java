/*
 * Gives typed access to the agree and disagree buttons and the two link texts of the
 * dialog_privacy layout. inflate builds the view tree from the layout and hands the root to bind.
 * bind finds the four children in a fixed order and throws a NullPointerException naming the first
 * one missing. Otherwise it stores them in final fields. Click handling and link behaviour are not
 * set here and are up to whoever holds the binding.
 */
package com.cylelor.adapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelor.adapp.R;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnDisagree;

  /**
   * The link views are plain TextViews. Any link styling or click handling has to be applied to
   * them by the caller.
   */
  @NonNull
  public final TextView tvAgreementLink;

  @NonNull
  public final TextView tvPrivacyLink;

  private DialogPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAgree,
      @NonNull TextView btnDisagree, @NonNull TextView tvAgreementLink,
      @NonNull TextView tvPrivacyLink) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.tvAgreementLink = tvAgreementLink;
    this.tvPrivacyLink = tvPrivacyLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to resolve layout parameters during inflation. The result is added to
   * the parent through addView, and only when attachToParent is true.
   */
  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first sets id, so a break leaves id pointing at the failing view. For example, if
   * tvAgreementLink is absent, btnAgree and btnDisagree pass, the message names tvAgreementLink,
   * and tvPrivacyLink is skipped.
   */
  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAgree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btnDisagree;
      TextView btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.tvAgreementLink;
      TextView tvAgreementLink = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementLink == null) {
        break missingId;
      }

      id = R.id.tvPrivacyLink;
      TextView tvPrivacyLink = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyLink == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new DialogPrivacyBinding((LinearLayout) rootView, btnAgree, btnDisagree,
          tvAgreementLink, tvPrivacyLink);
    }
    // Only reached through a break. getResourceName turns the int id into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
