/*
 * Holds the icon and title views of an inflated item_mine_entry row with a LinearLayout root.
 * inflate creates the row, optionally adds it to a parent, and passes it to bind, which finds both
 * children by ID or throws a NullPointerException naming the missing one.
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
 * ViewBinding for item_mine_entry.xml
 */
public final class ItemMineEntryBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView ivIcon;
    public final TextView tvTitle;

    private ItemMineEntryBinding(LinearLayout rootView,
            ImageView ivIcon, TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @Override public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ItemMineEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMineEntryBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_mine_entry, parent, false);
        // attachToParent true with a null parent throws here; false leaves the row detached.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemMineEntryBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.ivIcon;
        ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
        // If the icon is absent the title is never looked up and the icon's ID is the one
        // reported.
        if (ivIcon == null) throw missing(rootView, id);
        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) throw missing(rootView, id);
        return new ItemMineEntryBinding((LinearLayout) rootView, ivIcon, tvTitle);
    }

    @NonNull
    private static NullPointerException missing(@NonNull View rootView, int id) {
        // Building the exception here keeps the failing ID's name in its message; callers throw
        // what this returns.
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
