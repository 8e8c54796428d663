/*
 * Collects typed references to the thirteen child views of activity_health_report under a
 * LinearLayout root: one button, one back arrow, three LinearLayout containers and eight
 * TextViews. Every instance is created through bind, called either directly or via inflate. bind
 * resolves each ID in a fixed order before calling the private constructor. If any ID cannot be
 * found, the whole bind throws a NullPointerException naming that ID, so callers never receive a
 * partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelor.adapp.R;

/**
 * Typed view references for activity_health_report.
 */
public final class ActivityHealthReportBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, whose LinearLayout return type narrows the View
   * that the ViewBinding interface declares.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCategories;

  @NonNull
  public final LinearLayout llHighlights;

  @NonNull
  public final LinearLayout llSuggests;

  @NonNull
  public final TextView tvCategoryEmpty;

  @NonNull
  public final TextView tvCheckinValue;

  @NonNull
  public final TextView tvDaysValue;

  @NonNull
  public final TextView tvMembersValue;

  @NonNull
  public final TextView tvMetricsValue;

  @NonNull
  public final TextView tvRange;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvVsLastWeek;

  /**
   * The parameter order matches the field order and the lookup order in bind. Many parameters
   * share the TextView type, so swapping two arguments would still compile but wire the wrong
   * views.
   */
  private ActivityHealthReportBinding(@NonNull LinearLayout rootView, @NonNull Button btnShare,
      @NonNull ImageView ivBack, @NonNull LinearLayout llCategories,
      @NonNull LinearLayout llHighlights, @NonNull LinearLayout llSuggests,
      @NonNull TextView tvCategoryEmpty, @NonNull TextView tvCheckinValue,
      @NonNull TextView tvDaysValue, @NonNull TextView tvMembersValue,
      @NonNull TextView tvMetricsValue, @NonNull TextView tvRange, @NonNull TextView tvRate,
      @NonNull TextView tvVsLastWeek) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.ivBack = ivBack;
    this.llCategories = llCategories;
    this.llHighlights = llHighlights;
    this.llSuggests = llSuggests;
    this.tvCategoryEmpty = tvCategoryEmpty;
    this.tvCheckinValue = tvCheckinValue;
    this.tvDaysValue = tvDaysValue;
    this.tvMembersValue = tvMembersValue;
    this.tvMetricsValue = tvMetricsValue;
    this.tvRange = tvRange;
    this.tvRate = tvRate;
    this.tvVsLastWeek = tvVsLastWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root, which bind needs.
    // The explicit addView below does the attaching and throws if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.activity_health_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthReportBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup is guarded the same way: id is set first, then a null result breaks out. With
    // thirteen IDs, a failure at tvRange means the first ten lookups succeeded and the last two
    // were never tried.
    missingId: {
      id = R.id.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llCategories;
      LinearLayout llCategories = ViewBindings.findChildViewById(rootView, id);
      if (llCategories == null) {
        break missingId;
      }

      id = R.id.llHighlights;
      LinearLayout llHighlights = ViewBindings.findChildViewById(rootView, id);
      if (llHighlights == null) {
        break missingId;
      }

      id = R.id.llSuggests;
      LinearLayout llSuggests = ViewBindings.findChildViewById(rootView, id);
      if (llSuggests == null) {
        break missingId;
      }

      id = R.id.tvCategoryEmpty;
      TextView tvCategoryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryEmpty == null) {
        break missingId;
      }

      id = R.id.tvCheckinValue;
      TextView tvCheckinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinValue == null) {
        break missingId;
      }

      id = R.id.tvDaysValue;
      TextView tvDaysValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysValue == null) {
        break missingId;
      }

      id = R.id.tvMembersValue;
      TextView tvMembersValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMembersValue == null) {
        break missingId;
      }

      id = R.id.tvMetricsValue;
      TextView tvMetricsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMetricsValue == null) {
        break missingId;
      }

      id = R.id.tvRange;
      TextView tvRange = ViewBindings.findChildViewById(rootView, id);
      if (tvRange == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvVsLastWeek;
      TextView tvVsLastWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvVsLastWeek == null) {
        break missingId;
      }

      return new ActivityHealthReportBinding((LinearLayout) rootView, btnShare, ivBack,
          llCategories, llHighlights, llSuggests, tvCategoryEmpty, tvCheckinValue, tvDaysValue,
          tvMembersValue, tvMetricsValue, tvRange, tvRate, tvVsLastWeek);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message reads
    // as a layout ID rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
