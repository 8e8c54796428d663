/*
 * Gives typed fields for the date, note, title and value TextViews of an inflated item_metric_log
 * row with a LinearLayout root. Each entry point ends in bind, which fills the four fields by ID
 * lookup under the root or throws a NullPointerException for the first ID with no view.
 */
package com.cylelor.adapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelor.adapp.R;

/**
 * ViewBinding for item_metric_log.xml
 */
public final class ItemMetricLogBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvDate;
    public final TextView tvNote;
    public final TextView tvTitle;
    public final TextView tvValue;

    private ItemMetricLogBinding(LinearLayout rootView,
            TextView tvDate, TextView tvNote, TextView tvTitle, TextView tvValue) {
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.tvNote = tvNote;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    @Override public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ItemMetricLogBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment, so the returned root is not yet in
        // any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMetricLogBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_metric_log, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemMetricLogBinding bind(@NonNull View rootView) {
        // Checks follow field order: date, note, title, value; the first null stops binding.
        int id;
        id = R.id.tvDate;
        TextView tvDate = ViewBindings.findChildViewById(rootView, id);
        if (tvDate == null) throw missing(rootView, id);
        id = R.id.tvNote;
        TextView tvNote = ViewBindings.findChildViewById(rootView, id);
        if (tvNote == null) throw missing(rootView, id);
        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) throw missing(rootView, id);
        id = R.id.tvValue;
        TextView tvValue = ViewBindings.findChildViewById(rootView, id);
        if (tvValue == null) throw missing(rootView, id);
        // Only reached once all four lookups succeed, so no field is null; the root must be a
        // LinearLayout for the cast to succeed.
        return new ItemMetricLogBinding((LinearLayout) rootView, tvDate, tvNote, tvTitle, tvValue);
    }

    @NonNull
    private static NullPointerException missing(@NonNull View rootView, int id) {
        // getResourceName turns the numeric ID back into a readable name so the failure message
        // points at the layout entry.
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
