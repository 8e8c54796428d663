/*
 * Wraps an inflated item_plan_rank row, a LinearLayout holding a ProgressBar with name and percent
 * texts. The inflate overloads build the row and call bind, which finds the three children by ID
 * and returns the holder, or throws a NullPointerException naming the first child it could not
 * find.
 */
package com.cylelor.adapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelor.adapp.R;

/**
 * ViewBinding for item_plan_rank.xml
 */
public final class ItemPlanRankBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ProgressBar pbProgress;
    public final TextView tvName;
    public final TextView tvPercent;

    private ItemPlanRankBinding(LinearLayout rootView,
            ProgressBar pbProgress, TextView tvName, TextView tvPercent) {
        this.rootView = rootView;
        this.pbProgress = pbProgress;
        this.tvName = tvName;
        this.tvPercent = tvPercent;
    }

    @Override public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ItemPlanRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlanRankBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent helps the inflater choose layout params but is not attached to here;
        // attachment waits on attachToParent.
        View root = inflater.inflate(R.layout.item_plan_rank, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemPlanRankBinding bind(@NonNull View rootView) {
        // Each lookup assigns its ID first so a failure can report it; with pbProgress and tvName
        // both absent, only pbProgress is named.
        int id;
        id = R.id.pbProgress;
        ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
        if (pbProgress == null) throw missing(rootView, id);
        id = R.id.tvName;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) throw missing(rootView, id);
        id = R.id.tvPercent;
        TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
        if (tvPercent == null) throw missing(rootView, id);
        // The root must be a LinearLayout, since it is cast without a type check.
        return new ItemPlanRankBinding((LinearLayout) rootView, pbProgress, tvName, tvPercent);
    }

    @NonNull
    private static NullPointerException missing(@NonNull View rootView, int id) {
        // Callers throw the returned exception, which keeps the throw visible at each check.
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
