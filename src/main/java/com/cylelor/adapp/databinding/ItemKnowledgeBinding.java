/*
 * Binds the category, summary and title TextViews inside an inflated item_knowledge row with a
 * LinearLayout root. Callers get a holder from inflate or bind; bind looks up each TextView by ID
 * under the root and throws a NullPointerException naming the first one absent, so a returned
 * holder never has a null field.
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
 * ViewBinding for item_knowledge.xml
 */
public final class ItemKnowledgeBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final TextView tvCategory;
    public final TextView tvSummary;
    public final TextView tvTitle;

    private ItemKnowledgeBinding(LinearLayout rootView,
            TextView tvCategory, TextView tvSummary, TextView tvTitle) {
        this.rootView = rootView;
        this.tvCategory = tvCategory;
        this.tvSummary = tvSummary;
        this.tvTitle = tvTitle;
    }

    @Override public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ItemKnowledgeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent leaves the root's own layout params unresolved, and the view stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemKnowledgeBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_knowledge, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemKnowledgeBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.tvCategory;
        TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
        if (tvCategory == null) throw missing(rootView, id);
        id = R.id.tvSummary;
        TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
        // Lookups go category, summary, title; a missing summary is reported even if the title is
        // missing too.
        if (tvSummary == null) throw missing(rootView, id);
        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) throw missing(rootView, id);
        return new ItemKnowledgeBinding((LinearLayout) rootView, tvCategory, tvSummary, tvTitle);
    }

    @NonNull
    private static NullPointerException missing(@NonNull View rootView, int id) {
        // Builds rather than throws the exception, so bind can use a throw statement that ends the
        // branch for the compiler.
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
