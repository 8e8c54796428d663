/*
 * Holds the seven views of an inflated item_plan row under a LinearLayout root: an icon, a
 * ProgressBar and title, status, member, percent and extra texts. Both inflate overloads create
 * the row and pass it to bind; bind may also be called on an existing view, looks up each child by
 * ID in field order, and either returns a fully populated holder or throws a NullPointerException
 * naming the first ID it could not resolve.
 */
package com.cylelor.adapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelor.adapp.R;

/**
 * ViewBinding for item_plan.xml
 */
public final class ItemPlanBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView ivIcon;
    public final ProgressBar pbProgress;
    public final TextView tvExtra;
    public final TextView tvMember;
    public final TextView tvPercent;
    public final TextView tvStatus;
    public final TextView tvTitle;

    private ItemPlanBinding(LinearLayout rootView,
            ImageView ivIcon, ProgressBar pbProgress, TextView tvExtra,
            TextView tvMember, TextView tvPercent, TextView tvStatus, TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.pbProgress = pbProgress;
        this.tvExtra = tvExtra;
        this.tvMember = tvMember;
        this.tvPercent = tvPercent;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }

    @Override public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlanBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout params matching the
        // parent; the explicit addView below then does the attach.
        View root = inflater.inflate(R.layout.item_plan, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemPlanBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.ivIcon;
        ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivIcon == null) throw missing(rootView, id);
        id = R.id.pbProgress;
        ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
        // This check covers only absence; the view must also be a ProgressBar to be assigned
        // above.
        if (pbProgress == null) throw missing(rootView, id);
        id = R.id.tvExtra;
        TextView tvExtra = ViewBindings.findChildViewById(rootView, id);
        if (tvExtra == null) throw missing(rootView, id);
        id = R.id.tvMember;
        TextView tvMember = ViewBindings.findChildViewById(rootView, id);
        // With seven sequential checks, a layout missing several IDs reports only the earliest;
        // here tvMember comes before tvPercent, tvStatus or tvTitle.
        if (tvMember == null) throw missing(rootView, id);
        id = R.id.tvPercent;
        TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
        if (tvPercent == null) throw missing(rootView, id);
        id = R.id.tvStatus;
        TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
        if (tvStatus == null) throw missing(rootView, id);
        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) throw missing(rootView, id);
        // All seven references are non-null here, so code using the holder needs no null checks on
        // its fields.
        return new ItemPlanBinding((LinearLayout) rootView, ivIcon, pbProgress, tvExtra, tvMember, tvPercent, tvStatus, tvTitle);
    }

    @NonNull
    private static NullPointerException missing(@NonNull View rootView, int id) {
        // Resolves the ID to its package:type/entry name for the message.
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
