/*
 * Binds the fragment_today layout, rooted in a ScrollView, to twenty-nine typed fields: two
 * ViewEmptyStateBinding instances, eight LinearLayouts, one RingProgressView and eighteen
 * TextViews. inflate builds the tree and forwards it to bind, and bind can also wrap a tree
 * inflated elsewhere. bind walks the ids in the order the fields are declared and builds each
 * nested binding right after its view is found. It reaches the private constructor only when every
 * lookup succeeds, so no field is null. Otherwise it throws a NullPointerException naming the
 * first id that was not found.
 */
package com.cylelor.adapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelor.adapp.R;
import com.cylelor.adapp.widget.RingProgressView;

/**
 * Final and built only by bind, so each field refers to the same view for the life of the binding.
 */
public final class FragmentTodayBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root it is given to ScrollView, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as TextView despite its name, so only TextView members are reachable through this field.
   * The same holds for btnGoPlans.
   */
  @NonNull
  public final TextView btnChangeTip;

  @NonNull
  public final TextView btnGoPlans;

  /**
   * emptyPlans and emptyTasks share the ViewEmptyStateBinding type but are built from two
   * different views under two different ids. Each binding reaches only the views inside its own
   * included view.
   */
  @NonNull
  public final ViewEmptyStateBinding emptyPlans;

  @NonNull
  public final ViewEmptyStateBinding emptyTasks;

  /**
   * groupRecommend and llRecommend are separate LinearLayouts found under separate ids. bind fills
   * neither with children.
   */
  @NonNull
  public final LinearLayout groupRecommend;

  /**
   * The ll fields are found as they are in the layout. bind adds no child views to any of them.
   */
  @NonNull
  public final LinearLayout llAchievements;

  @NonNull
  public final LinearLayout llKnowledge;

  @NonNull
  public final LinearLayout llPlans;

  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final LinearLayout llTasks;

  @NonNull
  public final LinearLayout llWeekStrip;

  /**
   * A LinearLayout found by id like the others. Nothing in this class attaches a listener to it.
   */
  @NonNull
  public final LinearLayout quizCard;

  /**
   * Typed as the app's own RingProgressView, so the view under ringToday must be that class for
   * the lookup in bind to succeed.
   */
  @NonNull
  public final RingProgressView ringToday;

  @NonNull
  public final TextView tvAchieveCount;

  @NonNull
  public final TextView tvAchieveMore;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvEncourage;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvKnowledgeMore;

  @NonNull
  public final TextView tvPlansMore;

  @NonNull
  public final TextView tvQuizGo;

  @NonNull
  public final TextView tvQuizSub;

  @NonNull
  public final TextView tvRecommendMore;

  @NonNull
  public final TextView tvRingLabel;

  @NonNull
  public final TextView tvRingValue;

  @NonNull
  public final TextView tvTasksSummary;

  @NonNull
  public final TextView tvTipSummary;

  @NonNull
  public final TextView tvTipTitle;

  @NonNull
  public final TextView tvWeekRate;

  /**
   * Stores the twenty-nine references plus the root without checking any of them. bind has already
   * ruled out nulls, and the argument order here must match the order bind passes them in.
   */
  private FragmentTodayBinding(@NonNull ScrollView rootView, @NonNull TextView btnChangeTip,
      @NonNull TextView btnGoPlans, @NonNull ViewEmptyStateBinding emptyPlans,
      @NonNull ViewEmptyStateBinding emptyTasks, @NonNull LinearLayout groupRecommend,
      @NonNull LinearLayout llAchievements, @NonNull LinearLayout llKnowledge,
      @NonNull LinearLayout llPlans, @NonNull LinearLayout llRecommend,
      @NonNull LinearLayout llTasks, @NonNull LinearLayout llWeekStrip,
      @NonNull LinearLayout quizCard, @NonNull RingProgressView ringToday,
      @NonNull TextView tvAchieveCount, @NonNull TextView tvAchieveMore, @NonNull TextView tvDate,
      @NonNull TextView tvEncourage, @NonNull TextView tvGreeting,
      @NonNull TextView tvKnowledgeMore, @NonNull TextView tvPlansMore, @NonNull TextView tvQuizGo,
      @NonNull TextView tvQuizSub, @NonNull TextView tvRecommendMore,
      @NonNull TextView tvRingLabel, @NonNull TextView tvRingValue,
      @NonNull TextView tvTasksSummary, @NonNull TextView tvTipSummary,
      @NonNull TextView tvTipTitle, @NonNull TextView tvWeekRate) {
    this.rootView = rootView;
    this.btnChangeTip = btnChangeTip;
    this.btnGoPlans = btnGoPlans;
    this.emptyPlans = emptyPlans;
    this.emptyTasks = emptyTasks;
    this.groupRecommend = groupRecommend;
    this.llAchievements = llAchievements;
    this.llKnowledge = llKnowledge;
    this.llPlans = llPlans;
    this.llRecommend = llRecommend;
    this.llTasks = llTasks;
    this.llWeekStrip = llWeekStrip;
    this.quizCard = quizCard;
    this.ringToday = ringToday;
    this.tvAchieveCount = tvAchieveCount;
    this.tvAchieveMore = tvAchieveMore;
    this.tvDate = tvDate;
    this.tvEncourage = tvEncourage;
    this.tvGreeting = tvGreeting;
    this.tvKnowledgeMore = tvKnowledgeMore;
    this.tvPlansMore = tvPlansMore;
    this.tvQuizGo = tvQuizGo;
    this.tvQuizSub = tvQuizSub;
    this.tvRecommendMore = tvRecommendMore;
    this.tvRingLabel = tvRingLabel;
    this.tvRingValue = tvRingValue;
    this.tvTasksSummary = tvTasksSummary;
    this.tvTipSummary = tvTipSummary;
    this.tvTipTitle = tvTipTitle;
    this.tvWeekRate = tvWeekRate;
  }

  /**
   * Returns the stored ScrollView, narrowing the View type that ViewBinding declares.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than parent,
    // which is the view bind must search.
    View root = inflater.inflate(R.layout.fragment_today, parent, false);
    // parent is used directly, so it must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a lookup failure throws while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentTodayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      // Lookups run in field order. If several ids are missing, only the first in this sequence is
      // reported, because break leaves the block at once.
      id = R.id.btnChangeTip;
      TextView btnChangeTip = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeTip == null) {
        break missingId;
      }

      id = R.id.btnGoPlans;
      TextView btnGoPlans = ViewBindings.findChildViewById(rootView, id);
      if (btnGoPlans == null) {
        break missingId;
      }

      id = R.id.emptyPlans;
      View emptyPlans = ViewBindings.findChildViewById(rootView, id);
      if (emptyPlans == null) {
        break missingId;
      }
      // Built only after the null check, and before emptyTasks is looked up. A failure here
      // happens before any later id is checked.
      ViewEmptyStateBinding binding_emptyPlans = ViewEmptyStateBinding.bind(emptyPlans);

      id = R.id.emptyTasks;
      View emptyTasks = ViewBindings.findChildViewById(rootView, id);
      if (emptyTasks == null) {
        break missingId;
      }
      // A second, independent ViewEmptyStateBinding, built from the view under emptyTasks.
      ViewEmptyStateBinding binding_emptyTasks = ViewEmptyStateBinding.bind(emptyTasks);

      id = R.id.groupRecommend;
      LinearLayout groupRecommend = ViewBindings.findChildViewById(rootView, id);
      if (groupRecommend == null) {
        break missingId;
      }

      id = R.id.llAchievements;
      LinearLayout llAchievements = ViewBindings.findChildViewById(rootView, id);
      if (llAchievements == null) {
        break missingId;
      }

      id = R.id.llKnowledge;
      LinearLayout llKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (llKnowledge == null) {
        break missingId;
      }

      id = R.id.llPlans;
      LinearLayout llPlans = ViewBindings.findChildViewById(rootView, id);
      if (llPlans == null) {
        break missingId;
      }

      id = R.id.llRecommend;
      LinearLayout llRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llRecommend == null) {
        break missingId;
      }

      id = R.id.llTasks;
      LinearLayout llTasks = ViewBindings.findChildViewById(rootView, id);
      if (llTasks == null) {
        break missingId;
      }

      id = R.id.llWeekStrip;
      LinearLayout llWeekStrip = ViewBindings.findChildViewById(rootView, id);
      if (llWeekStrip == null) {
        break missingId;
      }

      id = R.id.quizCard;
      LinearLayout quizCard = ViewBindings.findChildViewById(rootView, id);
      if (quizCard == null) {
        break missingId;
      }

      id = R.id.ringToday;
      // findChildViewById is generic, so the cast to RingProgressView happens at this assignment.
      // A view of another class under this id throws ClassCastException here instead of breaking
      // to the missing-id error.
      RingProgressView ringToday = ViewBindings.findChildViewById(rootView, id);
      if (ringToday == null) {
        break missingId;
      }

      id = R.id.tvAchieveCount;
      TextView tvAchieveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAchieveCount == null) {
        break missingId;
      }

      id = R.id.tvAchieveMore;
      TextView tvAchieveMore = ViewBindings.findChildViewById(rootView, id);
      if (tvAchieveMore == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEncourage;
      TextView tvEncourage = ViewBindings.findChildViewById(rootView, id);
      if (tvEncourage == null) {
        break missingId;
      }

      id = R.id.tvGreeting;
      TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = R.id.tvKnowledgeMore;
      TextView tvKnowledgeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowledgeMore == null) {
        break missingId;
      }

      id = R.id.tvPlansMore;
      TextView tvPlansMore = ViewBindings.findChildViewById(rootView, id);
      if (tvPlansMore == null) {
        break missingId;
      }

      id = R.id.tvQuizGo;
      TextView tvQuizGo = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizGo == null) {
        break missingId;
      }

      id = R.id.tvQuizSub;
      TextView tvQuizSub = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizSub == null) {
        break missingId;
      }

      id = R.id.tvRecommendMore;
      TextView tvRecommendMore = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendMore == null) {
        break missingId;
      }

      id = R.id.tvRingLabel;
      TextView tvRingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRingLabel == null) {
        break missingId;
      }

      id = R.id.tvRingValue;
      TextView tvRingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRingValue == null) {
        break missingId;
      }

      id = R.id.tvTasksSummary;
      TextView tvTasksSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvTasksSummary == null) {
        break missingId;
      }

      id = R.id.tvTipSummary;
      TextView tvTipSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvTipSummary == null) {
        break missingId;
      }

      id = R.id.tvTipTitle;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      id = R.id.tvWeekRate;
      TextView tvWeekRate = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekRate == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups succeeded. The ScrollView cast throws
      // ClassCastException if bind was given a root of another type.
      return new FragmentTodayBinding((ScrollView) rootView, btnChangeTip, btnGoPlans,
          binding_emptyPlans, binding_emptyTasks, groupRecommend, llAchievements, llKnowledge,
          llPlans, llRecommend, llTasks, llWeekStrip, quizCard, ringToday, tvAchieveCount,
          tvAchieveMore, tvDate, tvEncourage, tvGreeting, tvKnowledgeMore, tvPlansMore, tvQuizGo,
          tvQuizSub, tvRecommendMore, tvRingLabel, tvRingValue, tvTasksSummary, tvTipSummary,
          tvTipTitle, tvWeekRate);
    }
    // Reached only through break. For example, a missing date label gives
    // "com.cylelor.adapp:id/tvDate".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by break. The message pairs the fixed prefix with the one name that
    // getResourceName returns for the failing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
