/*
 * Exposes typed references to the views of activity_knowledge: a chip container, a search field
 * with a clear icon, a list and a count label. The emptyState field is not a View but a nested
 * binding. bind first finds the included layout's root by ID, then binds that root with
 * ViewEmptyStateBinding. As with the other views, construction goes only through bind, and the
 * first ID not found stops it.
 */
package com.cylelor.adapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelor.adapp.R;

/**
 * Typed view references for activity_knowledge. emptyState is an included layout, exposed through
 * its own binding.
 */
public final class ActivityKnowledgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chipContainer;

  /**
   * Built inside bind from the included layout's root view, which sits in the same view tree as
   * this binding's other references.
   */
  @NonNull
  public final ViewEmptyStateBinding emptyState;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final RecyclerView rvKnowledge;

  @NonNull
  public final TextView tvCount;

  private ActivityKnowledgeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chipContainer, @NonNull ViewEmptyStateBinding emptyState,
      @NonNull EditText etSearch, @NonNull ImageView ivBack, @NonNull ImageView ivClear,
      @NonNull RecyclerView rvKnowledge, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.chipContainer = chipContainer;
    this.emptyState = emptyState;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.rvKnowledge = rvKnowledge;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The view is added with addView only
    // when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_knowledge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on every inflate, so a layout missing any listed ID fails right here instead of
    // later at first use.
    return bind(root);
  }

  @NonNull
  public static ActivityKnowledgeBinding bind(@NonNull View rootView) {
    // Lookups search the views beneath the root, never the root itself. The first missing ID ends
    // the block and is the one reported.
    int id;
    missingId: {
      id = R.id.chipContainer;
      LinearLayout chipContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipContainer == null) {
        break missingId;
      }

      // The include is located like any other child, by its ID, and is handed to the nested
      // binding only after it is found.
      id = R.id.emptyState;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so the nested binding is created even when a later
      // ID such as etSearch then turns out to be missing and the whole bind throws.
      ViewEmptyStateBinding binding_emptyState = ViewEmptyStateBinding.bind(emptyState);

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.rvKnowledge;
      RecyclerView rvKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (rvKnowledge == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout; otherwise this line
      // throws ClassCastException after all seven lookups have succeeded.
      return new ActivityKnowledgeBinding((LinearLayout) rootView, chipContainer,
          binding_emptyState, etSearch, ivBack, ivClear, rvKnowledge, tvCount);
    }
    // If emptyState was the missing ID, the message names it, because id was set to
    // R.id.emptyState before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
