/*
 * Binds the quiz play layout, rooted in a FrameLayout, to twenty-five typed child views. These are
 * four Buttons, four LinearLayouts, three ImageViews, two ScrollViews, one ProgressBar and eleven
 * TextViews. inflate creates the view tree and optionally adds it to a parent, then hands the root
 * to bind; bind alone works on a tree inflated elsewhere. bind checks each id in field order and
 * builds the binding only when every one is found. Otherwise it throws a NullPointerException
 * carrying the first missing id's name, which stops the lookups at that point.
 */
package com.cylelor.adapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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

/**
 * Immutable after construction: every field is final and set once by the private constructor.
 */
public final class ActivityQuizPlayBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as the FrameLayout the layout is expected to have at its
   * root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnResultAgain;

  @NonNull
  public final Button btnResultDone;

  @NonNull
  public final Button btnResultWrong;

  @NonNull
  public final LinearLayout cardExplain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivExplainIcon;

  @NonNull
  public final ImageView ivResultClose;

  @NonNull
  public final LinearLayout llOptions;

  @NonNull
  public final LinearLayout llResultWrong;

  @NonNull
  public final LinearLayout panelQuiz;

  /**
   * A ScrollView beneath the root, separate from it; code that needs the outer FrameLayout must
   * use getRoot, not this field.
   */
  @NonNull
  public final ScrollView panelResult;

  @NonNull
  public final ProgressBar pbQuiz;

  /**
   * The second ScrollView in the layout; panelResult and svQuiz are distinct objects bound by
   * different ids.
   */
  @NonNull
  public final ScrollView svQuiz;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvExplainTitle;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvResultComment;

  @NonNull
  public final TextView tvResultRate;

  @NonNull
  public final TextView tvResultScore;

  @NonNull
  public final TextView tvResultWrongEmpty;

  @NonNull
  public final TextView tvResultWrongTitle;

  @NonNull
  public final TextView tvRoundTag;

  /**
   * Callers outside this class cannot reach this constructor, so the only way to get a binding is
   * through bind, which proves each argument non-null first.
   */
  private ActivityQuizPlayBinding(@NonNull FrameLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnResultAgain, @NonNull Button btnResultDone, @NonNull Button btnResultWrong,
      @NonNull LinearLayout cardExplain, @NonNull ImageView ivClose,
      @NonNull ImageView ivExplainIcon, @NonNull ImageView ivResultClose,
      @NonNull LinearLayout llOptions, @NonNull LinearLayout llResultWrong,
      @NonNull LinearLayout panelQuiz, @NonNull ScrollView panelResult, @NonNull ProgressBar pbQuiz,
      @NonNull ScrollView svQuiz, @NonNull TextView tvCategory, @NonNull TextView tvExplain,
      @NonNull TextView tvExplainTitle, @NonNull TextView tvProgress, @NonNull TextView tvQuestion,
      @NonNull TextView tvResultComment, @NonNull TextView tvResultRate,
      @NonNull TextView tvResultScore, @NonNull TextView tvResultWrongEmpty,
      @NonNull TextView tvResultWrongTitle, @NonNull TextView tvRoundTag) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnResultAgain = btnResultAgain;
    this.btnResultDone = btnResultDone;
    this.btnResultWrong = btnResultWrong;
    this.cardExplain = cardExplain;
    this.ivClose = ivClose;
    this.ivExplainIcon = ivExplainIcon;
    this.ivResultClose = ivResultClose;
    this.llOptions = llOptions;
    this.llResultWrong = llResultWrong;
    this.panelQuiz = panelQuiz;
    this.panelResult = panelResult;
    this.pbQuiz = pbQuiz;
    this.svQuiz = svQuiz;
    this.tvCategory = tvCategory;
    this.tvExplain = tvExplain;
    this.tvExplainTitle = tvExplainTitle;
    this.tvProgress = tvProgress;
    this.tvQuestion = tvQuestion;
    this.tvResultComment = tvResultComment;
    this.tvResultRate = tvResultRate;
    this.tvResultScore = tvResultScore;
    this.tvResultWrongEmpty = tvResultWrongEmpty;
    this.tvResultWrongTitle = tvResultWrongTitle;
    this.tvRoundTag = tvRoundTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root receives no container layout parameters and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent only supplies layout parameters, and
    // attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_quiz_play, parent, false);
    // A true flag adds the root to the parent, so it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuizPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnNext;
      // Each lookup searches the views beneath rootView, so a view nested inside one of the
      // ScrollViews is found too; the root's own id is not matched.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        // The first null leaves the block, and the lookups after it are skipped.
        break missingId;
      }

      id = R.id.btnResultAgain;
      Button btnResultAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnResultAgain == null) {
        break missingId;
      }

      id = R.id.btnResultDone;
      Button btnResultDone = ViewBindings.findChildViewById(rootView, id);
      if (btnResultDone == null) {
        break missingId;
      }

      id = R.id.btnResultWrong;
      Button btnResultWrong = ViewBindings.findChildViewById(rootView, id);
      if (btnResultWrong == null) {
        break missingId;
      }

      id = R.id.cardExplain;
      LinearLayout cardExplain = ViewBindings.findChildViewById(rootView, id);
      if (cardExplain == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivExplainIcon;
      ImageView ivExplainIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExplainIcon == null) {
        break missingId;
      }

      id = R.id.ivResultClose;
      ImageView ivResultClose = ViewBindings.findChildViewById(rootView, id);
      if (ivResultClose == null) {
        break missingId;
      }

      id = R.id.llOptions;
      LinearLayout llOptions = ViewBindings.findChildViewById(rootView, id);
      if (llOptions == null) {
        break missingId;
      }

      id = R.id.llResultWrong;
      LinearLayout llResultWrong = ViewBindings.findChildViewById(rootView, id);
      if (llResultWrong == null) {
        break missingId;
      }

      id = R.id.panelQuiz;
      LinearLayout panelQuiz = ViewBindings.findChildViewById(rootView, id);
      if (panelQuiz == null) {
        break missingId;
      }

      id = R.id.panelResult;
      // The result is cast to ScrollView by the generic lookup; if this id belonged to a view of
      // another class, this line would throw ClassCastException, not the missing-view error.
      ScrollView panelResult = ViewBindings.findChildViewById(rootView, id);
      if (panelResult == null) {
        break missingId;
      }

      id = R.id.pbQuiz;
      ProgressBar pbQuiz = ViewBindings.findChildViewById(rootView, id);
      if (pbQuiz == null) {
        break missingId;
      }

      id = R.id.svQuiz;
      ScrollView svQuiz = ViewBindings.findChildViewById(rootView, id);
      if (svQuiz == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tvExplainTitle;
      TextView tvExplainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExplainTitle == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvResultComment;
      TextView tvResultComment = ViewBindings.findChildViewById(rootView, id);
      if (tvResultComment == null) {
        break missingId;
      }

      id = R.id.tvResultRate;
      TextView tvResultRate = ViewBindings.findChildViewById(rootView, id);
      if (tvResultRate == null) {
        break missingId;
      }

      id = R.id.tvResultScore;
      TextView tvResultScore = ViewBindings.findChildViewById(rootView, id);
      if (tvResultScore == null) {
        break missingId;
      }

      id = R.id.tvResultWrongEmpty;
      TextView tvResultWrongEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvResultWrongEmpty == null) {
        break missingId;
      }

      id = R.id.tvResultWrongTitle;
      TextView tvResultWrongTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvResultWrongTitle == null) {
        break missingId;
      }

      // Last check; reaching the return means all twenty-five ids resolved.
      id = R.id.tvRoundTag;
      TextView tvRoundTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRoundTag == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a different root type throws ClassCastException here
      // after all lookups have succeeded.
      return new ActivityQuizPlayBinding((FrameLayout) rootView, btnNext, btnResultAgain,
          btnResultDone, btnResultWrong, cardExplain, ivClose, ivExplainIcon, ivResultClose,
          llOptions, llResultWrong, panelQuiz, panelResult, pbQuiz, svQuiz, tvCategory, tvExplain,
          tvExplainTitle, tvProgress, tvQuestion, tvResultComment, tvResultRate, tvResultScore,
          tvResultWrongEmpty, tvResultWrongTitle, tvRoundTag);
    }
    // Only a break reaches this line, so id still holds the number of the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example "com.cylelor.adapp:id/btnNext" when
    // the first check failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
