/*
 * Binds activity_knowledge_detail: a LinearLayout root with a back arrow, a collect icon and three
 * text views for category, content and title. Every instance is built through bind. bind checks
 * the five children in the order written and builds the object only if all are present. Otherwise
 * it throws with the name of the first one not found.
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

/**
 * Typed view references for activity_knowledge_detail.
 */
public final class ActivityKnowledgeDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDetailTitle;

  /**
   * Private and called only from bind once all five lookups succeed, so no field is ever null.
   */
  private ActivityKnowledgeDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCollect, @NonNull TextView tvCategory, @NonNull TextView tvContent,
      @NonNull TextView tvDetailTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.tvCategory = tvCategory;
    this.tvContent = tvContent;
    this.tvDetailTitle = tvDetailTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKnowledgeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and attachment is off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKnowledgeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The view is added with addView only
    // when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_knowledge_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because inflate always ends in bind, a layout that lacks one of the five IDs fails at
    // inflation time.
    return bind(root);
  }

  @NonNull
  public static ActivityKnowledgeDetailBinding bind(@NonNull View rootView) {
    // Lookups search the views beneath the root, never the root itself. The first missing ID ends
    // the block and is the one reported.
    int id;
    // For example, with every view present except tvCategory, the block stops after ivBack and
    // ivCollect are found, leaves id at R.id.tvCategory and skips the tvContent and tvDetailTitle
    // lookups.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCollect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDetailTitle;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      // This cast is the only check on the root's type; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityKnowledgeDetailBinding((LinearLayout) rootView, ivBack, ivCollect,
          tvCategory, tvContent, tvDetailTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
