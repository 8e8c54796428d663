/*
 * Holds typed references to the member-edit screen's views. It can inflate the layout itself or
 * take a root that is already inflated. Both inflate overloads end in bind, which looks up every
 * required child by ID in a fixed order and hands them all to the private constructor. A binding
 * therefore never exists with a view missing. The first failed lookup stops the search and throws,
 * and the root must be a LinearLayout because bind casts it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelor.adapp.R;

/**
 * Typed view references for activity_member_edit. The gender chips are TextViews, since the
 * screen restyles them as TextViews when one is picked.
 */
public final class ActivityMemberEditBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, and typed as LinearLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView chipFemale;

  @NonNull
  public final TextView chipMale;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvRelation;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so bind is the only way in, and it passes only views it has
   * already checked for null.
   */
  private ActivityMemberEditBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDelete,
      @NonNull TextView btnSave, @NonNull TextView chipFemale, @NonNull TextView chipMale,
      @NonNull EditText etName, @NonNull ImageView ivBack, @NonNull TextView tvBirthday,
      @NonNull TextView tvRelation, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.chipFemale = chipFemale;
    this.chipMale = chipMale;
    this.etName = etName;
    this.ivBack = ivBack;
    this.tvBirthday = tvBirthday;
    this.tvRelation = tvRelation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params, and
    // whatever container later holds the root supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. The view is added with addView only
    // when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_member_edit, parent, false);
    if (attachToParent) {
      // The view is added here rather than by the inflater, so bind always receives the layout's
      // own root and not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberEditBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the code after the block can report which one was missing.
    int id;
    // Lookups search the views beneath the root, never the root itself. The first ID missing ends
    // the block and is the one reported.
    missingId: {
      id = R.id.btnDelete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.chipFemale;
      TextView chipFemale = ViewBindings.findChildViewById(rootView, id);
      if (chipFemale == null) {
        break missingId;
      }

      id = R.id.chipMale;
      TextView chipMale = ViewBindings.findChildViewById(rootView, id);
      if (chipMale == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvRelation;
      TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
      if (tvRelation == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityMemberEditBinding((LinearLayout) rootView, btnDelete, btnSave,
          chipFemale, chipMale, etName, ivBack, tvBirthday, tvRelation, tvTitle);
    }
    // getResourceName gives the full package:type/entry name, such as
    // com.cylelor.adapp:id/btnSave, so the message names the exact layout entry that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a complete binding whose @NonNull fields all hold views, or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
