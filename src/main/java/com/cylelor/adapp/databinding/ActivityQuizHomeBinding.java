/*
 * Binds the quiz home layout, rooted in a ScrollView, to fourteen typed child views: a Button, an
 * ImageView, two LinearLayouts, a ProgressBar and nine TextViews. Callers either inflate the
 * layout, optionally adding it to a parent, or pass an already inflated root to bind. bind
 * resolves the ids in the same order the fields are declared. It returns a binding only when all
 * fourteen are present; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.cylelor.adapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelor.adapp.R;

public final class ActivityQuizHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnDaily;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llCategories;

  @NonNull
  public final ProgressBar pbLevel;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvLevelTip;

  @NonNull
  public final TextView tvStatAccuracy;

  @NonNull
  public final TextView tvStatCorrect;

  @NonNull
  public final TextView tvStatStreak;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTodayDesc;

  @NonNull
  public final TextView tvTodayState;

  @NonNull
  public final TextView tvWrongCount;

  @NonNull
  public final LinearLayout wrongCard;

  /**
   * Checks nothing itself; its arguments are trusted to be non-null because bind calls it only
   * after every lookup succeeded.
   */
  private ActivityQuizHomeBinding(@NonNull ScrollView rootView, @NonNull Button btnDaily,
      @NonNull ImageView ivBack, @NonNull LinearLayout llCategories, @NonNull ProgressBar pbLevel,
      @NonNull TextView tvLevelName, @NonNull TextView tvLevelTip, @NonNull TextView tvStatAccuracy,
      @NonNull TextView tvStatCorrect, @NonNull TextView tvStatStreak, @NonNull TextView tvTitle,
      @NonNull TextView tvTodayDesc, @NonNull TextView tvTodayState, @NonNull TextView tvWrongCount,
      @NonNull LinearLayout wrongCard) {
    this.rootView = rootView;
    this.btnDaily = btnDaily;
    this.ivBack = ivBack;
    this.llCategories = llCategories;
    this.pbLevel = pbLevel;
    this.tvLevelName = tvLevelName;
    this.tvLevelTip = tvLevelTip;
    this.tvStatAccuracy = tvStatAccuracy;
    this.tvStatCorrect = tvStatCorrect;
    this.tvStatStreak = tvStatStreak;
    this.tvTitle = tvTitle;
    this.tvTodayDesc = tvTodayDesc;
    this.tvTodayState = tvTodayState;
    this.tvWrongCount = tvWrongCount;
    this.wrongCard = wrongCard;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets it generate the root's layout
    // parameters, but the inflater does not add the view.
    View root = inflater.inflate(R.layout.activity_quiz_home, parent, false);
    // Attaching is done here instead, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnDaily;
      // findChildViewById returns its result cast to the local's type; a view of another class
      // with this id fails at this assignment with ClassCastException, not with the missing-id
      // error.
      Button btnDaily = ViewBindings.findChildViewById(rootView, id);
      if (btnDaily == null) {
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

      id = R.id.pbLevel;
      ProgressBar pbLevel = ViewBindings.findChildViewById(rootView, id);
      if (pbLevel == null) {
        break missingId;
      }

      id = R.id.tvLevelName;
      TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelName == null) {
        break missingId;
      }

      id = R.id.tvLevelTip;
      TextView tvLevelTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelTip == null) {
        break missingId;
      }

      id = R.id.tvStatAccuracy;
      TextView tvStatAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvStatAccuracy == null) {
        break missingId;
      }

      id = R.id.tvStatCorrect;
      TextView tvStatCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvStatCorrect == null) {
        break missingId;
      }

      id = R.id.tvStatStreak;
      TextView tvStatStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvStatStreak == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTodayDesc;
      TextView tvTodayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayDesc == null) {
        break missingId;
      }

      id = R.id.tvTodayState;
      TextView tvTodayState = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayState == null) {
        break missingId;
      }

      id = R.id.tvWrongCount;
      TextView tvWrongCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWrongCount == null) {
        break missingId;
      }

      // Last lookup. If only tvLevelTip were absent, the first five lookups succeed, id stays at
      // R.id.tvLevelTip and the message names it; later ids are never looked up, so a second
      // missing view is reported only once this one exists.
      id = R.id.wrongCard;
      LinearLayout wrongCard = ViewBindings.findChildViewById(rootView, id);
      if (wrongCard == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; a root of another type throws
      // ClassCastException here.
      return new ActivityQuizHomeBinding((ScrollView) rootView, btnDaily, ivBack, llCategories,
          pbLevel, tvLevelName, tvLevelTip, tvStatAccuracy, tvStatCorrect, tvStatStreak, tvTitle,
          tvTodayDesc, tvTodayState, tvWrongCount, wrongCard);
    }
    // Reached only through a break, so id holds the lookup that failed; getResourceName turns that
    // number into its package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
