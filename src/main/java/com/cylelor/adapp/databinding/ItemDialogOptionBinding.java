/*
 * Wraps an item_dialog_option layout whose root is itself a TextView, so the holder has no child
 * views to look up and bind only checks and casts the given view.
 */
package com.cylelor.adapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cylelor.adapp.R;

/**
 * ViewBinding for item_dialog_option.xml
 */
public final class ItemDialogOptionBinding implements ViewBinding {

    private final TextView rootView;

    private ItemDialogOptionBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override public TextView getRoot() { return rootView; }

    @NonNull
    public static ItemDialogOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDialogOptionBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_dialog_option, parent, false);
        // Inflated detached, with the parent supplying layout params; a true attachToParent then
        // adds it and needs a non-null parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemDialogOptionBinding bind(@NonNull View rootView) {
        if (rootView == null) throw new NullPointerException("rootView");
        // Any view that is not a TextView fails this cast with ClassCastException.
        return new ItemDialogOptionBinding((TextView) rootView);
    }
}
