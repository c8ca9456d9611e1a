/*
 * Binds the metronome fragment's layout, which exposes no child views, only its ConstraintLayout
 * root. inflate inflates the layout resource and passes the result to bind, which rejects a null
 * view and wraps the root.
 */
package com.lanrania.module_custom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanrania.module_custom.R;

public final class FragmentMetronomeLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private FragmentMetronomeLayoutBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    @SuppressWarnings("unused")
    public static FragmentMetronomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @SuppressWarnings("unused")
    public static FragmentMetronomeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Same attach pattern as elsewhere: inflate unattached, then call addView only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_metronome_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("unused")
    public static FragmentMetronomeLayoutBinding bind(@NonNull View rootView) {
        // With no child lookups to dereference rootView, this check is the only thing stopping a
        // null root from being stored, since casting null succeeds.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Fails with ClassCastException if the root is not a ConstraintLayout.
        return new FragmentMetronomeLayoutBinding((ConstraintLayout) rootView);
    }
}
