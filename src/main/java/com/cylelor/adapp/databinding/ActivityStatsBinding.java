/*
 * Gives typed access to the views of the activity_stats layout, with a null check on each one.
 * inflate builds the view tree and passes its root to bind. bind looks up each required child by
 * id and stops at the first one that is absent, throwing with that id's resource name. Otherwise
 * it hands every view to the private constructor, which stores them in final fields. The
 * emptyState child is wrapped in its own ViewEmptyStateBinding, so callers reach its inner views
 * through that object rather than through a plain View.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelor.adapp.R;

public final class ActivityStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cardReport;

  @NonNull
  public final ViewEmptyStateBinding emptyState;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llPlanRanks;

  @NonNull
  public final LinearLayout llWeekChart;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvMetrics;

  @NonNull
  public final TextView tvPlans;

  @NonNull
  public final TextView tvTitle;

  private ActivityStatsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardReport,
      @NonNull ViewEmptyStateBinding emptyState, @NonNull ImageView ivBack,
      @NonNull LinearLayout llPlanRanks, @NonNull LinearLayout llWeekChart,
      @NonNull TextView tvDays, @NonNull TextView tvMetrics, @NonNull TextView tvPlans,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardReport = cardReport;
    this.emptyState = emptyState;
    this.ivBack = ivBack;
    this.llPlanRanks = llPlanRanks;
    this.llWeekChart = llWeekChart;
    this.tvDays = tvDays;
    this.tvMetrics = tvMetrics;
    this.tvPlans = tvPlans;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so that layout parameters are resolved against it.
   * Attaching happens afterwards through addView, and only when attachToParent is true, so bind
   * always receives the inflated root itself.
   */
  @NonNull
  public static ActivityStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order and leaves the labeled block at the first lookup that returns
   * null, so id always holds the missing view's id. For example, if only tvMetrics is absent, the
   * checks through tvDays pass, id becomes R.id.tvMetrics, and the exception names that resource.
   * Views later in the order are never checked.
   */
  @NonNull
  public static ActivityStatsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardReport;
      LinearLayout cardReport = ViewBindings.findChildViewById(rootView, id);
      if (cardReport == null) {
        break missingId;
      }

      id = R.id.emptyState;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so ViewEmptyStateBinding.bind is never handed
      // a null view.
      ViewEmptyStateBinding binding_emptyState = ViewEmptyStateBinding.bind(emptyState);

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llPlanRanks;
      LinearLayout llPlanRanks = ViewBindings.findChildViewById(rootView, id);
      if (llPlanRanks == null) {
        break missingId;
      }

      id = R.id.llWeekChart;
      LinearLayout llWeekChart = ViewBindings.findChildViewById(rootView, id);
      if (llWeekChart == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvMetrics;
      TextView tvMetrics = ViewBindings.findChildViewById(rootView, id);
      if (tvMetrics == null) {
        break missingId;
      }

      id = R.id.tvPlans;
      TextView tvPlans = ViewBindings.findChildViewById(rootView, id);
      if (tvPlans == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Even when every child was found, this cast throws ClassCastException if the given root is
      // not a LinearLayout.
      return new ActivityStatsBinding((LinearLayout) rootView, cardReport, binding_emptyState,
          ivBack, llPlanRanks, llWeekChart, tvDays, tvMetrics, tvPlans, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
