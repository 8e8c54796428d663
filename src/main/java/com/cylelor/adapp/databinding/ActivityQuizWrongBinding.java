/*
 * Binds the wrong-answers screen layout, rooted in a LinearLayout, to a Button, an ImageView, a
 * RecyclerView, two TextViews and an included empty-state view. The included view is held as a
 * ViewEmptyStateBinding. inflate creates the tree and passes its root to bind, which resolves ids
 * in field order. bind either returns the binding or throws a NullPointerException naming the
 * first id not found.
 */
package com.cylelor.adapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelor.adapp.R;

public final class ActivityQuizWrongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRedo;

  /**
   * Holds a nested binding built from the included view, so its child views are reached through
   * this object instead of this class.
   */
  @NonNull
  public final ViewEmptyStateBinding emptyState;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvWrong;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvSummary;

  private ActivityQuizWrongBinding(@NonNull LinearLayout rootView, @NonNull Button btnRedo,
      @NonNull ViewEmptyStateBinding emptyState, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvWrong, @NonNull TextView tvClear, @NonNull TextView tvSummary) {
    this.rootView = rootView;
    this.btnRedo = btnRedo;
    this.emptyState = emptyState;
    this.ivBack = ivBack;
    this.rvWrong = rvWrong;
    this.tvClear = tvClear;
    this.tvSummary = tvSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizWrongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizWrongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; whether the root is added to it is decided
    // by attachToParent below.
    View root = inflater.inflate(R.layout.activity_quiz_wrong, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizWrongBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnRedo;
      Button btnRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnRedo == null) {
        break missingId;
      }

      id = R.id.emptyState;
      // Typed as a plain View because it is only wrapped in a nested binding, not used directly.
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Runs only after the included view was found, so the nested bind starts from a non-null
      // view; its own missing-view failure would occur here, before the remaining lookups.
      ViewEmptyStateBinding binding_emptyState = ViewEmptyStateBinding.bind(emptyState);

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvWrong;
      RecyclerView rvWrong = ViewBindings.findChildViewById(rootView, id);
      if (rvWrong == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException here.
      return new ActivityQuizWrongBinding((LinearLayout) rootView, btnRedo, binding_emptyState,
          ivBack, rvWrong, tvClear, tvSummary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
