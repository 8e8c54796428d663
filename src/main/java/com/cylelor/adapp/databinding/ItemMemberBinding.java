/*
 * Holds the views of an inflated item_member row: an edit icon and avatar, name, relation and meta
 * texts under a LinearLayout root. The two inflate overloads create the row and hand it to bind,
 * which also serves callers holding an existing view; bind resolves all five children by ID and
 * throws on the first one missing.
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
 * ViewBinding for item_member.xml
 */
public final class ItemMemberBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final ImageView ivEdit;
    public final TextView tvAvatar;
    public final TextView tvMeta;
    public final TextView tvName;
    public final TextView tvRelation;

    private ItemMemberBinding(LinearLayout rootView,
            ImageView ivEdit, TextView tvAvatar, TextView tvMeta,
            TextView tvName, TextView tvRelation) {
        this.rootView = rootView;
        this.ivEdit = ivEdit;
        this.tvAvatar = tvAvatar;
        this.tvMeta = tvMeta;
        this.tvName = tvName;
        this.tvRelation = tvRelation;
    }

    @Override public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only to shape layout params, since attachToRoot is
        // false; adding to the parent happens on the next line.
        View root = inflater.inflate(R.layout.item_member, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemMemberBinding bind(@NonNull View rootView) {
        // The id variable tracks the lookup in progress, so the exception names exactly the view
        // that was not found.
        int id;
        id = R.id.ivEdit;
        ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
        if (ivEdit == null) throw missing(rootView, id);
        id = R.id.tvAvatar;
        TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
        if (tvAvatar == null) throw missing(rootView, id);
        id = R.id.tvMeta;
        TextView tvMeta = ViewBindings.findChildViewById(rootView, id);
        if (tvMeta == null) throw missing(rootView, id);
        id = R.id.tvName;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) throw missing(rootView, id);
        id = R.id.tvRelation;
        TextView tvRelation = ViewBindings.findChildViewById(rootView, id);
        // tvRelation is checked last, so it can only be reported once the edit icon, avatar, meta
        // and name were all found.
        if (tvRelation == null) throw missing(rootView, id);
        return new ItemMemberBinding((LinearLayout) rootView, ivEdit, tvAvatar, tvMeta, tvName, tvRelation);
    }

    @NonNull
    private static NullPointerException missing(@NonNull View rootView, int id) {
        // The message ends with the resource name in package:type/entry form, which identifies the
        // missing layout element.
        String name = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
