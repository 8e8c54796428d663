/*
 * Gives typed access to the seven views of one task row, including the FrameLayout behind the
 * check mark. Inflating goes through bind, which looks up each view beneath the root in field
 * order and passes them to the private constructor. The first ID not found throws a
 * NullPointerException carrying that ID's resource name. The root must be a LinearLayout.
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

/**
 * Typed view references for item_task, one row of today's tasks.
 */
public final class ItemTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMeta;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout vCheckBg;

  /**
   * The constructor is private, so a binding exists only after bind has found all seven views.
   */
  private ItemTaskBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivIcon, @NonNull ImageView ivMore, @NonNull TextView tvCount,
      @NonNull TextView tvMeta, @NonNull TextView tvTitle, @NonNull FrameLayout vCheckBg) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.tvCount = tvCount;
    this.tvMeta = tvMeta;
    this.tvTitle = tvTitle;
    this.vCheckBg = vCheckBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only lets the row's layout_ attributes become params that fit it.
    // Attaching happens below, so the row itself is returned.
    View root = inflater.inflate(R.layout.item_task, parent, false);
    if (attachToParent) {
      // When attachToParent is true with a null parent, this throws NullPointerException. The
      // parameter is @Nullable only for the detached case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskBinding bind(@NonNull View rootView) {
    // Tracks the ID under test, so the code after the labelled block knows which one failed.
    int id;
    missingId: {
      id = R.id.ivCheck;
      // Searches only the root's descendants, so a row whose own root carried this ID would still
      // fail here.
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvMeta;
      TextView tvMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvMeta == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vCheckBg;
      FrameLayout vCheckBg = ViewBindings.findChildViewById(rootView, id);
      if (vCheckBg == null) {
        break missingId;
      }

      // Reached only if every lookup returned a view. A root that is not a LinearLayout fails the
      // cast with ClassCastException.
      return new ItemTaskBinding((LinearLayout) rootView, ivCheck, ivIcon, ivMore, tvCount,
          tvMeta, tvTitle, vCheckBg);
    }
    // Turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
