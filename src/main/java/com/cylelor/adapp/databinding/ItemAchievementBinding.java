/*
 * Holds the views of an inflated item_achievement row: a LinearLayout root with icon and lock
 * images plus title, description and progress text. Inflation and binding from an existing view
 * both end in bind, which resolves the five children in field order and builds the holder only
 * when all are present.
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
 * ViewBinding for item_achievement.xml
 */
public final class ItemAchievementBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView ivIcon;
    public final ImageView ivLock;
    public final TextView tvDesc;
    public final TextView tvProgress;
    public final TextView tvTitle;

    private ItemAchievementBinding(LinearLayout rootView,
            ImageView ivIcon, ImageView ivLock, TextView tvDesc,
            TextView tvProgress, TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivLock = ivLock;
        this.tvDesc = tvDesc;
        this.tvProgress = tvProgress;
        this.tvTitle = tvTitle;
    }

    @Override public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ItemAchievementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAchievementBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_achievement, parent, false);
        // The view is inflated with the parent only for layout params and then added explicitly;
        // with attachToParent true and a null parent this line throws.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemAchievementBinding bind(@NonNull View rootView) {
        // A single id variable is reused so whichever lookup fails passes its own ID to missing.
        int id;
        id = R.id.ivIcon;
        ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
        if (ivIcon == null) throw missing(rootView, id);
        id = R.id.ivLock;
        ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
        if (ivLock == null) throw missing(rootView, id);
        id = R.id.tvDesc;
        TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
        if (tvDesc == null) throw missing(rootView, id);
        id = R.id.tvProgress;
        TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
        // Reaching here means icon, lock and description were all found; a missing progress view
        // stops binding before the title is looked up.
        if (tvProgress == null) throw missing(rootView, id);
        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) throw missing(rootView, id);
        // The root is cast without a check, so a layout whose root is not a LinearLayout fails
        // with ClassCastException.
        return new ItemAchievementBinding((LinearLayout) rootView, ivIcon, ivLock, tvDesc, tvProgress, tvTitle);
    }

    @NonNull
    private static NullPointerException missing(@NonNull View rootView, int id) {
        // getResourceName yields the full package:type/entry name, for example ending in
        // id/tvProgress, which the message appends.
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
