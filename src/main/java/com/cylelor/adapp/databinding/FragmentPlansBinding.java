/*
 * Binds the fragment_plans layout, whose root is a FrameLayout, to eight typed fields: one nested
 * ViewEmptyStateBinding and seven direct views. inflate builds the tree and passes it to bind, and
 * bind can also take a tree inflated elsewhere. bind checks the ids in the same order as the
 * fields and builds the binding only after all eight are found, so no field is ever null.
 * Otherwise it throws, naming the first id that was missing.
 */
package com.cylelor.adapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cylelor.adapp.R;

/**
 * Final and built only through bind, so its fields cannot be swapped out after binding.
 */
public final class FragmentPlansBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a binding built by ViewEmptyStateBinding.bind from the view found under emptyState, not
   * that view itself.
   */
  @NonNull
  public final ViewEmptyStateBinding emptyState;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final LinearLayout llMembers;

  /**
   * bind only finds this view by id and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvPlans;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvStats;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTemplates;

  /**
   * Private and unchecked, because bind has already ensured that every argument is non-null.
   */
  private FragmentPlansBinding(@NonNull FrameLayout rootView,
      @NonNull ViewEmptyStateBinding emptyState, @NonNull FloatingActionButton fabAdd,
      @NonNull LinearLayout llMembers, @NonNull RecyclerView rvPlans, @NonNull TextView tvReport,
      @NonNull TextView tvStats, @NonNull TextView tvSubtitle, @NonNull TextView tvTemplates) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.fabAdd = fabAdd;
    this.llMembers = llMembers;
    this.rvPlans = rvPlans;
    this.tvReport = tvReport;
    this.tvStats = tvStats;
    this.tvSubtitle = tvSubtitle;
    this.tvTemplates = tvTemplates;
  }

  /**
   * Returns the stored root typed as FrameLayout, narrowing the View return type of ViewBinding.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlansBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is created without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root and never
    // the parent. This is what bind expects.
    View root = inflater.inflate(R.layout.fragment_plans, parent, false);
    // parent must be non-null when this is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach has already happened by this point, so a failed lookup leaves the root in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPlansBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error below.
    int id;
    missingId: {
      id = R.id.emptyState;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Built only once emptyState is known to be non-null, and before any other id is looked up.
      ViewEmptyStateBinding binding_emptyState = ViewEmptyStateBinding.bind(emptyState);

      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.llMembers;
      LinearLayout llMembers = ViewBindings.findChildViewById(rootView, id);
      if (llMembers == null) {
        break missingId;
      }

      id = R.id.rvPlans;
      RecyclerView rvPlans = ViewBindings.findChildViewById(rootView, id);
      if (rvPlans == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvStats;
      TextView tvStats = ViewBindings.findChildViewById(rootView, id);
      if (tvStats == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTemplates;
      TextView tvTemplates = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplates == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a FrameLayout.
      return new FragmentPlansBinding((FrameLayout) rootView, binding_emptyState, fabAdd, llMembers,
          rvPlans, tvReport, tvStats, tvSubtitle, tvTemplates);
    }
    // For example, a missing list gives "com.cylelor.adapp:id/rvPlans".
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the value it had when break ran, so the message names exactly one id: the
    // first missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
