/*
 * Gives typed, non-null access to the views of the R.layout.activity_metric_log_edit layout. A
 * caller can inflate the layout through either inflate method, or pass an already inflated root to
 * bind. Both inflate methods end in bind, which looks up each required child id under the root and
 * passes the results to the private constructor. The returned object keeps a final reference to
 * each view, so the lookups happen only once. If any id is absent, bind throws instead of
 * returning a partly filled object, so every public field is set whenever an instance exists.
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
 * Instances cannot be built directly. bind is the only caller of the constructor, and every field
 * is final, so the set of bound views never changes after binding.
 */
public final class ActivityMetricLogEditBinding implements ViewBinding {

    /**
     * Kept private and read through getRoot. Its LinearLayout type is the reason bind casts the
     * root it was given.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnDelete;

    @NonNull
    public final EditText etNote;

    @NonNull
    public final EditText etValue;

    @NonNull
    public final EditText etValue2;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final TextView tvValueLabel;

    /**
     * Parameters are positional. If bind swapped two TextView arguments, the code would still
     * compile but the fields would point at the wrong views.
     */
    private ActivityMetricLogEditBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDelete,
            @NonNull EditText etNote, @NonNull EditText etValue, @NonNull EditText etValue2,
            @NonNull ImageView ivBack, @NonNull TextView tvDate, @NonNull TextView tvSave,
            @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvUnit,
            @NonNull TextView tvValueLabel) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.etNote = etNote;
        this.etValue = etValue;
        this.etValue2 = etValue2;
        this.ivBack = ivBack;
        this.tvDate = tvDate;
        this.tvSave = tvSave;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvUnit = tvUnit;
        this.tvValueLabel = tvValueLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMetricLogEditBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container from which to build layout params for the
        // root's layout attributes, and the root is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMetricLogEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and any attaching is done by addView below. Passing
        // parent still lets the inflater create layout params of the parent's type. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_metric_log_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMetricLogEditBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // Lookups run in a fixed order, from btnDelete to tvValueLabel. If btnDelete and etNote
        // are found but etValue is not, id still holds R.id.etValue when the break happens, and
        // that is the id reported below. The views after it are never searched.
        missingId: {
            id = R.id.btnDelete;
            TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.etNote;
            EditText etNote = ViewBindings.findChildViewById(rootView, id);
            if (etNote == null) {
                break missingId;
            }

            id = R.id.etValue;
            EditText etValue = ViewBindings.findChildViewById(rootView, id);
            if (etValue == null) {
                break missingId;
            }

            id = R.id.etValue2;
            EditText etValue2 = ViewBindings.findChildViewById(rootView, id);
            if (etValue2 == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvSave;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvUnit;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            id = R.id.tvValueLabel;
            TextView tvValueLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvValueLabel == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a LinearLayout, even
            // when every child id was found.
            return new ActivityMetricLogEditBinding((LinearLayout) rootView, btnDelete, etNote,
                    etValue, etValue2, ivBack, tvDate, tvSave, tvTime, tvTitle, tvUnit,
                    tvValueLabel);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // names the first missing view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
