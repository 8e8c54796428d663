/*
 * Holds typed references to the six views of activity_achievements, all beneath a LinearLayout
 * root. Both inflate overloads lead into bind, which resolves each ID in a fixed sequence and
 * builds the object only when every lookup succeeds. On the first failure it throws, naming that
 * ID's resource. The fields are final and set once in the private constructor.
 */
package com.cylelor.adapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelor.adapp.R;

/**
 * Typed view references for activity_achievements.
 */
public final class ActivityAchievementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar pbOverview;

  @NonNull
  public final RecyclerView rvAchievements;

  @NonNull
  public final TextView tvNextTarget;

  @NonNull
  public final TextView tvOverview;

  @NonNull
  public final TextView tvOverviewCount;

  private ActivityAchievementsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ProgressBar pbOverview, @NonNull RecyclerView rvAchievements,
      @NonNull TextView tvNextTarget, @NonNull TextView tvOverview,
      @NonNull TextView tvOverviewCount) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.pbOverview = pbOverview;
    this.rvAchievements = rvAchievements;
    this.tvNextTarget = tvNextTarget;
    this.tvOverview = tvOverview;
    this.tvOverviewCount = tvOverviewCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. With attachToRoot false the inflater returns the
    // new root, and addView below is the only way it joins the parent, so the parent must not be
    // null on that path.
    View root = inflater.inflate(R.layout.activity_achievements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAchievementsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error code while id still
    // holds the failing ID. For example, if ivBack is found but pbOverview is not, the break
    // leaves id as R.id.pbOverview and the message names it, even if later views are also missing.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pbOverview;
      ProgressBar pbOverview = ViewBindings.findChildViewById(rootView, id);
      if (pbOverview == null) {
        break missingId;
      }

      id = R.id.rvAchievements;
      RecyclerView rvAchievements = ViewBindings.findChildViewById(rootView, id);
      if (rvAchievements == null) {
        break missingId;
      }

      id = R.id.tvNextTarget;
      TextView tvNextTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvNextTarget == null) {
        break missingId;
      }

      id = R.id.tvOverview;
      TextView tvOverview = ViewBindings.findChildViewById(rootView, id);
      if (tvOverview == null) {
        break missingId;
      }

      id = R.id.tvOverviewCount;
      TextView tvOverviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOverviewCount == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout. Any other root type fails
      // here with a ClassCastException rather than the missing-ID error.
      return new ActivityAchievementsBinding((LinearLayout) rootView, ivBack, pbOverview,
          rvAchievements, tvNextTarget, tvOverview, tvOverviewCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
