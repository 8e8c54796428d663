/*
 * Gives typed, non-null access to the views of the R.layout.activity_plan_edit layout. Both
 * inflate methods inflate the layout and then delegate to bind. bind also accepts a root inflated
 * elsewhere. bind looks up 20 child ids in a fixed order, and either passes them all to the
 * private constructor or throws for the first one that is absent. The instance then holds a final
 * reference to each view, so later code reads fields rather than searching the view tree. Because
 * of this all-or-nothing check, every field is set whenever an instance exists.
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
 * Only bind builds instances, and every field is final. The bound views therefore stay fixed for
 * the life of the object.
 */
public final class ActivityPlanEditBinding implements ViewBinding {

    /**
     * Read through getRoot. Its LinearLayout type is why bind casts the root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnDelete;

    @NonNull
    public final EditText etNote;

    @NonNull
    public final EditText etStart;

    @NonNull
    public final EditText etTarget;

    @NonNull
    public final EditText etTitle;

    @NonNull
    public final EditText etUnit;

    /**
     * Like the other LinearLayout fields, this requires the view at its id to be a LinearLayout.
     * Any other container class there throws ClassCastException during binding.
     */
    @NonNull
    public final LinearLayout groupHabit;

    @NonNull
    public final LinearLayout groupMetric;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout llCategories;

    @NonNull
    public final LinearLayout llMembers;

    @NonNull
    public final LinearLayout llMetricNames;

    @NonNull
    public final TextView tvRemindTime;

    @NonNull
    public final TextView tvSave;

    @NonNull
    public final TextView tvTimes;

    @NonNull
    public final TextView tvTimesMinus;

    @NonNull
    public final TextView tvTimesPlus;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LinearLayout vKindHabit;

    @NonNull
    public final LinearLayout vKindMetric;

    /**
     * Takes the root plus 20 views, all by position. Several arguments share EditText, TextView or
     * LinearLayout types, so a misordered call could compile but bind the wrong views.
     */
    private ActivityPlanEditBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDelete,
            @NonNull EditText etNote, @NonNull EditText etStart, @NonNull EditText etTarget,
            @NonNull EditText etTitle, @NonNull EditText etUnit, @NonNull LinearLayout groupHabit,
            @NonNull LinearLayout groupMetric, @NonNull ImageView ivBack,
            @NonNull LinearLayout llCategories, @NonNull LinearLayout llMembers,
            @NonNull LinearLayout llMetricNames, @NonNull TextView tvRemindTime,
            @NonNull TextView tvSave, @NonNull TextView tvTimes, @NonNull TextView tvTimesMinus,
            @NonNull TextView tvTimesPlus, @NonNull TextView tvTitle,
            @NonNull LinearLayout vKindHabit, @NonNull LinearLayout vKindMetric) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.etNote = etNote;
        this.etStart = etStart;
        this.etTarget = etTarget;
        this.etTitle = etTitle;
        this.etUnit = etUnit;
        this.groupHabit = groupHabit;
        this.groupMetric = groupMetric;
        this.ivBack = ivBack;
        this.llCategories = llCategories;
        this.llMembers = llMembers;
        this.llMetricNames = llMetricNames;
        this.tvRemindTime = tvRemindTime;
        this.tvSave = tvSave;
        this.tvTimes = tvTimes;
        this.tvTimesMinus = tvTimesMinus;
        this.tvTimesPlus = tvTimesPlus;
        this.tvTitle = tvTitle;
        this.vKindHabit = vKindHabit;
        this.vKindMetric = vKindMetric;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPlanEditBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is left unattached and gets no layout params built from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlanEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, and attaching is done by addView below only on request.
        // Passing parent lets the inflater create layout params of the parent's type. parent must
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_plan_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so the same root is both in parent and returned by
        // getRoot.
        return bind(root);
    }

    @NonNull
    public static ActivityPlanEditBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // The 20 lookups run in a fixed order, from btnDelete to vKindMetric. For example, if
        // etTitle is absent, btnDelete, etNote, etStart and etTarget are found first, and id holds
        // R.id.etTitle at the break. The rest are not searched, so only the first missing id is
        // reported.
        missingId: {
            id = R.id.btnDelete;
            // findChildViewById is generic, so this assignment checks the found view's class. A
            // view at this id that is not a TextView throws ClassCastException here instead of a
            // missing-view error.
            TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.etNote;
            EditText etNote = ViewBindings.findChildViewById(rootView, id);
            if (etNote == null) {
                break missingId;
            }

            id = R.id.etStart;
            EditText etStart = ViewBindings.findChildViewById(rootView, id);
            if (etStart == null) {
                break missingId;
            }

            id = R.id.etTarget;
            EditText etTarget = ViewBindings.findChildViewById(rootView, id);
            if (etTarget == null) {
                break missingId;
            }

            id = R.id.etTitle;
            EditText etTitle = ViewBindings.findChildViewById(rootView, id);
            if (etTitle == null) {
                break missingId;
            }

            id = R.id.etUnit;
            EditText etUnit = ViewBindings.findChildViewById(rootView, id);
            if (etUnit == null) {
                break missingId;
            }

            id = R.id.groupHabit;
            LinearLayout groupHabit = ViewBindings.findChildViewById(rootView, id);
            if (groupHabit == null) {
                break missingId;
            }

            id = R.id.groupMetric;
            LinearLayout groupMetric = ViewBindings.findChildViewById(rootView, id);
            if (groupMetric == null) {
                break missingId;
            }

            // R.id.ivBack is the same app-wide constant used by the other bindings. The lookup is
            // scoped to rootView, so the same id elsewhere does not interfere.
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

            id = R.id.llMembers;
            LinearLayout llMembers = ViewBindings.findChildViewById(rootView, id);
            if (llMembers == null) {
                break missingId;
            }

            id = R.id.llMetricNames;
            LinearLayout llMetricNames = ViewBindings.findChildViewById(rootView, id);
            if (llMetricNames == null) {
                break missingId;
            }

            id = R.id.tvRemindTime;
            TextView tvRemindTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRemindTime == null) {
                break missingId;
            }

            id = R.id.tvSave;
            TextView tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }

            id = R.id.tvTimes;
            TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
            if (tvTimes == null) {
                break missingId;
            }

            id = R.id.tvTimesMinus;
            TextView tvTimesMinus = ViewBindings.findChildViewById(rootView, id);
            if (tvTimesMinus == null) {
                break missingId;
            }

            id = R.id.tvTimesPlus;
            TextView tvTimesPlus = ViewBindings.findChildViewById(rootView, id);
            if (tvTimesPlus == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vKindHabit;
            LinearLayout vKindHabit = ViewBindings.findChildViewById(rootView, id);
            if (vKindHabit == null) {
                break missingId;
            }

            id = R.id.vKindMetric;
            LinearLayout vKindMetric = ViewBindings.findChildViewById(rootView, id);
            if (vKindMetric == null) {
                break missingId;
            }

            // The arguments must match the constructor's parameter order. The cast throws
            // ClassCastException if the root is not a LinearLayout.
            return new ActivityPlanEditBinding((LinearLayout) rootView, btnDelete, etNote, etStart,
                    etTarget, etTitle, etUnit, groupHabit, groupMetric, ivBack, llCategories,
                    llMembers, llMetricNames, tvRemindTime, tvSave, tvTimes, tvTimesMinus,
                    tvTimesPlus, tvTitle, vKindHabit, vKindMetric);
        }
        // getResourceName turns the id left by the break into its package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
