/*
 * Gives typed access to the views of the fragment_members layout, whose top element is a
 * FrameLayout rather than a LinearLayout. These are a member list, an add button, summary text
 * fields and an included empty-state block. inflate builds the view tree and passes its root to
 * bind. bind wraps the empty-state child in its own ViewEmptyStateBinding, then checks the
 * remaining children in order. It throws a NullPointerException naming the first one absent, or
 * stores them all in final fields through the private constructor.
 */
package com.cylelor.adapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.cylelor.adapp.R;

public final class FragmentMembersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding for the included empty-state view, giving access to that layout's own
   * children.
   */
  @NonNull
  public final ViewEmptyStateBinding emptyState;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final RecyclerView rvMembers;

  @NonNull
  public final TextView tvBestStreak;

  @NonNull
  public final TextView tvFamilyMeta;

  @NonNull
  public final TextView tvTodayCount;

  @NonNull
  public final TextView tvTodayRate;

  private FragmentMembersBinding(@NonNull FrameLayout rootView,
      @NonNull ViewEmptyStateBinding emptyState, @NonNull FloatingActionButton fabAdd,
      @NonNull RecyclerView rvMembers, @NonNull TextView tvBestStreak,
      @NonNull TextView tvFamilyMeta, @NonNull TextView tvTodayCount,
      @NonNull TextView tvTodayRate) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.fabAdd = fabAdd;
    this.rvMembers = rvMembers;
    this.tvBestStreak = tvBestStreak;
    this.tvFamilyMeta = tvFamilyMeta;
    this.tvTodayCount = tvTodayCount;
    this.tvTodayRate = tvTodayRate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is only for layout-parameter resolution during inflation. The view is attached
   * through addView only when attachToParent is true.
   */
  @NonNull
  public static FragmentMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The emptyState check and wrap come first, so a missing include is reported before any of the
   * other views is searched. For example, with both emptyState and rvMembers absent, the message
   * names only emptyState. If only tvTodayCount is missing, the first five checks pass and id ends
   * at R.id.tvTodayCount.
   */
  @NonNull
  public static FragmentMembersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyState;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Runs only after the null check, so ViewEmptyStateBinding.bind never receives a null view.
      ViewEmptyStateBinding binding_emptyState = ViewEmptyStateBinding.bind(emptyState);

      id = R.id.fabAdd;
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.rvMembers;
      RecyclerView rvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvMembers == null) {
        break missingId;
      }

      id = R.id.tvBestStreak;
      TextView tvBestStreak = ViewBindings.findChildViewById(rootView, id);
      if (tvBestStreak == null) {
        break missingId;
      }

      id = R.id.tvFamilyMeta;
      TextView tvFamilyMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyMeta == null) {
        break missingId;
      }

      id = R.id.tvTodayCount;
      TextView tvTodayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCount == null) {
        break missingId;
      }

      id = R.id.tvTodayRate;
      TextView tvTodayRate = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayRate == null) {
        break missingId;
      }

      // The given root must be a FrameLayout, or this cast throws ClassCastException even when
      // every child was found.
      return new FragmentMembersBinding((FrameLayout) rootView, binding_emptyState, fabAdd, rvMembers,
          tvBestStreak, tvFamilyMeta, tvTodayCount, tvTodayRate);
    }
    // Only a break leads here. id still holds the lookup that failed, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
