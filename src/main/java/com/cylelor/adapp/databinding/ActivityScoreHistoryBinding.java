/*
 * Binds the score history layout, rooted in a LinearLayout, to an included empty-state view held
 * as a ViewEmptyStateBinding, two ImageViews, a RecyclerView and a TextView. Both inflate
 * overloads delegate to bind, which resolves ids in field order. bind returns the binding only
 * when every lookup succeeds and otherwise throws a NullPointerException with the first missing
 * id's name.
 */
package com.cylelor.adapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelor.adapp.R;

public final class ActivityScoreHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; the included layout's own children are reached through
   * it.
   */
  @NonNull
  public final ViewEmptyStateBinding emptyState;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivExport;

  @NonNull
  public final RecyclerView rvRecords;

  @NonNull
  public final TextView tvTitle;

  private ActivityScoreHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ViewEmptyStateBinding emptyState, @NonNull ImageView ivBack,
      @NonNull ImageView ivExport, @NonNull RecyclerView rvRecords, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.ivBack = ivBack;
    this.ivExport = ivExport;
    this.rvRecords = rvRecords;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScoreHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScoreHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only shapes the root's layout parameters; a true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_score_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScoreHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.emptyState;
      // First lookup: if the included view is absent, no other id is checked and the message names
      // emptyState.
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // The nested bind runs against the found view before ivBack is looked up, so a failure
      // inside the included layout is raised first.
      ViewEmptyStateBinding binding_emptyState = ViewEmptyStateBinding.bind(emptyState);

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivExport;
      ImageView ivExport = ViewBindings.findChildViewById(rootView, id);
      if (ivExport == null) {
        break missingId;
      }

      id = R.id.rvRecords;
      RecyclerView rvRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvRecords == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new ActivityScoreHistoryBinding((LinearLayout) rootView, binding_emptyState, ivBack,
          ivExport, rvRecords, tvTitle);
    }
    // Reached only through a break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
