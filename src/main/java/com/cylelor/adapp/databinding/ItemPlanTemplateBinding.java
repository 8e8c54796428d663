/*
 * Holds the views of an inflated item_plan_template row: an icon and add, description, tag and
 * title texts under a LinearLayout root. Whether the row is inflated here or supplied by the
 * caller, bind is the single place where children are resolved by ID; it stops at the first
 * missing one with a NullPointerException and otherwise returns a holder with every field set.
 */
package com.cylelor.adapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cylelor.adapp.R;

/**
 * ViewBinding for item_plan_template.xml
 */
public final class ItemPlanTemplateBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView ivIcon;
    public final TextView tvAdd;
    public final TextView tvDesc;
    public final TextView tvTag;
    public final TextView tvTitle;

    private ItemPlanTemplateBinding(LinearLayout rootView,
            ImageView ivIcon, TextView tvAdd, TextView tvDesc,
            TextView tvTag, TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvAdd = tvAdd;
        this.tvDesc = tvDesc;
        this.tvTag = tvTag;
        this.tvTitle = tvTitle;
    }

    @Override public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ItemPlanTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPlanTemplateBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the next line adds the row only when attachToParent is true,
        // which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_plan_template, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemPlanTemplateBinding bind(@NonNull View rootView) {
        // Lookup order is icon, add, description, tag, title, and that order decides which ID a
        // failure reports.
        int id;
        id = R.id.ivIcon;
        ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivIcon == null) throw missing(rootView, id);
        id = R.id.tvAdd;
        TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
        if (tvAdd == null) throw missing(rootView, id);
        id = R.id.tvDesc;
        TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
        if (tvDesc == null) throw missing(rootView, id);
        id = R.id.tvTag;
        TextView tvTag = ViewBindings.findChildViewById(rootView, id);
        // A missing tag is reported only after icon, add and description were found; the title is
        // then not checked.
        if (tvTag == null) throw missing(rootView, id);
        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) throw missing(rootView, id);
        return new ItemPlanTemplateBinding((LinearLayout) rootView, ivIcon, tvAdd, tvDesc, tvTag, tvTitle);
    }

    @NonNull
    private static NullPointerException missing(@NonNull View rootView, int id) {
        // The resolved name, in package:type/entry form, is appended to the fixed message prefix.
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
