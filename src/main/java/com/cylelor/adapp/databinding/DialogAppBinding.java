/*
 * Gives typed access to the title, message, icon, extra area and two buttons of the dialog_app
 * layout. inflate produces the view tree and passes its root to bind. bind verifies each required
 * child in a fixed order and stops at the first one missing, throwing a NullPointerException that
 * carries its resource name. When all are found, they go into final fields through the private
 * constructor. The binding holds no other state, so callers configure the dialog entirely through
 * these view fields.
 */
package com.cylelor.adapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelor.adapp.R;

public final class DialogAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDialogNegative;

  @NonNull
  public final TextView btnDialogPositive;

  /**
   * Holder around ivDialogIcon. Both are looked up separately, so the layout must give each of
   * them its own id.
   */
  @NonNull
  public final FrameLayout iconBox;

  @NonNull
  public final ImageView ivDialogIcon;

  @NonNull
  public final LinearLayout llDialogButtons;

  /**
   * A container found by id like the others, with nothing added to it here. Any extra content is
   * put in by the caller.
   */
  @NonNull
  public final LinearLayout llDialogExtra;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogAppBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnDialogNegative, @NonNull TextView btnDialogPositive,
      @NonNull FrameLayout iconBox, @NonNull ImageView ivDialogIcon,
      @NonNull LinearLayout llDialogButtons, @NonNull LinearLayout llDialogExtra,
      @NonNull TextView tvDialogMessage, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnDialogNegative = btnDialogNegative;
    this.btnDialogPositive = btnDialogPositive;
    this.iconBox = iconBox;
    this.ivDialogIcon = ivDialogIcon;
    this.llDialogButtons = llDialogButtons;
    this.llDialogExtra = llDialogExtra;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only guides layout-parameter resolution during inflation. The view joins the parent
   * through addView when attachToParent is true.
   */
  @NonNull
  public static DialogAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Eight lookups run in declaration order, and id is overwritten before each one, so after a
   * break it names the failed view. For example, if llDialogExtra is absent, the first five checks
   * pass, id is R.id.llDialogExtra, and tvDialogMessage and tvDialogTitle are never searched.
   */
  @NonNull
  public static DialogAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDialogNegative;
      TextView btnDialogNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogNegative == null) {
        break missingId;
      }

      id = R.id.btnDialogPositive;
      TextView btnDialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPositive == null) {
        break missingId;
      }

      id = R.id.iconBox;
      FrameLayout iconBox = ViewBindings.findChildViewById(rootView, id);
      if (iconBox == null) {
        break missingId;
      }

      id = R.id.ivDialogIcon;
      ImageView ivDialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogIcon == null) {
        break missingId;
      }

      id = R.id.llDialogButtons;
      LinearLayout llDialogButtons = ViewBindings.findChildViewById(rootView, id);
      if (llDialogButtons == null) {
        break missingId;
      }

      id = R.id.llDialogExtra;
      LinearLayout llDialogExtra = ViewBindings.findChildViewById(rootView, id);
      if (llDialogExtra == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      TextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tvDialogTitle;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the given root is not a LinearLayout, even when
      // every child exists.
      return new DialogAppBinding((LinearLayout) rootView, btnDialogNegative, btnDialogPositive,
          iconBox, ivDialogIcon, llDialogButtons, llDialogExtra, tvDialogMessage, tvDialogTitle);
    }
    // Only reachable through a break from the labeled block above. The numeric id is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
