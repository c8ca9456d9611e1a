/*
 * Wraps the inflated home-fragment layout in an object that holds typed references to its views,
 * so callers avoid repeated id lookups. A caller either calls inflate, which inflates the layout
 * resource and hands the result to bind, or calls bind on a view tree it already has. bind
 * resolves each view by id and passes all of them to the private constructor. Any id that cannot
 * be found stops binding with an exception naming that id, so a returned instance has every field
 * set. After construction the object only holds references and does no further work.
 */
package com.lanrania.module_custom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrania.module_custom.R;
import com.lanrania.module_custom.view.TuningMeterView;

/**
 * Instances come only from bind, because the constructor is private; both inflate overloads end in
 * bind too.
 */
public final class FragmentHomeLayoutBinding implements ViewBinding {
    /**
     * Root of the layout, kept private and exposed through getRoot; it is typed as
     * ConstraintLayout because bind casts the root to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAutoCheck;

    @NonNull
    public final ImageView ivBgTop;

    @NonNull
    public final ImageView ivPipaHeadstock;

    @NonNull
    public final LinearLayout layoutAutoToggle;

    @NonNull
    public final ConstraintLayout layoutControlBar;

    @NonNull
    public final ConstraintLayout layoutHeaderInfo;

    @NonNull
    public final LinearLayout layoutManualSelect;

    @NonNull
    public final ConstraintLayout layoutMeterSection;

    /**
     * Unlike the other fields this is a nested binding for an included layout rather than a view,
     * so the prompt's own child views are reached through it.
     */
    @NonNull
    public final LayoutMicPermissionPromptBinding layoutMicPermission;

    @NonNull
    public final ConstraintLayout layoutPipaPanel;

    /**
     * The module's own meter view, located by id in the same way as the platform widgets.
     */
    @NonNull
    public final TuningMeterView tuningMeterView;

    @NonNull
    public final TextView tvAuto;

    @NonNull
    public final TextView tvCentsLabel;

    @NonNull
    public final TextView tvCentsValue;

    @NonNull
    public final TextView tvCurrentHz;

    @NonNull
    public final TextView tvCurrentLabel;

    @NonNull
    public final TextView tvManualStrings;

    @NonNull
    public final TextView tvNoteName;

    @NonNull
    public final TextView tvStandardHz;

    @NonNull
    public final TextView tvStandardLabel;

    @NonNull
    public final TextView tvStringA2;

    @NonNull
    public final TextView tvStringA3;

    @NonNull
    public final TextView tvStringCs3;

    @NonNull
    public final TextView tvStringE3;

    @NonNull
    public final TextView tvStringName;

    @NonNull
    public final TextView tvTuneHint;

    /**
     * Typed as a plain View because bind looks it up without a narrower widget type.
     */
    @NonNull
    public final View viewBottomGradient;

    private FragmentHomeLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAutoCheck,
            @NonNull ImageView ivBgTop, @NonNull ImageView ivPipaHeadstock,
            @NonNull LinearLayout layoutAutoToggle, @NonNull ConstraintLayout layoutControlBar,
            @NonNull ConstraintLayout layoutHeaderInfo, @NonNull LinearLayout layoutManualSelect,
            @NonNull ConstraintLayout layoutMeterSection,
            @NonNull LayoutMicPermissionPromptBinding layoutMicPermission,
            @NonNull ConstraintLayout layoutPipaPanel, @NonNull TuningMeterView tuningMeterView,
            @NonNull TextView tvAuto, @NonNull TextView tvCentsLabel, @NonNull TextView tvCentsValue,
            @NonNull TextView tvCurrentHz, @NonNull TextView tvCurrentLabel,
            @NonNull TextView tvManualStrings, @NonNull TextView tvNoteName,
            @NonNull TextView tvStandardHz, @NonNull TextView tvStandardLabel,
            @NonNull TextView tvStringA2, @NonNull TextView tvStringA3, @NonNull TextView tvStringCs3,
            @NonNull TextView tvStringE3, @NonNull TextView tvStringName, @NonNull TextView tvTuneHint,
            @NonNull View viewBottomGradient) {
        this.rootView = rootView;
        this.ivAutoCheck = ivAutoCheck;
        this.ivBgTop = ivBgTop;
        this.ivPipaHeadstock = ivPipaHeadstock;
        this.layoutAutoToggle = layoutAutoToggle;
        this.layoutControlBar = layoutControlBar;
        this.layoutHeaderInfo = layoutHeaderInfo;
        this.layoutManualSelect = layoutManualSelect;
        this.layoutMeterSection = layoutMeterSection;
        this.layoutMicPermission = layoutMicPermission;
        this.layoutPipaPanel = layoutPipaPanel;
        this.tuningMeterView = tuningMeterView;
        this.tvAuto = tvAuto;
        this.tvCentsLabel = tvCentsLabel;
        this.tvCentsValue = tvCentsValue;
        this.tvCurrentHz = tvCurrentHz;
        this.tvCurrentLabel = tvCurrentLabel;
        this.tvManualStrings = tvManualStrings;
        this.tvNoteName = tvNoteName;
        this.tvStandardHz = tvStandardHz;
        this.tvStandardLabel = tvStandardLabel;
        this.tvStringA2 = tvStringA2;
        this.tvStringA3 = tvStringA3;
        this.tvStringCs3 = tvStringCs3;
        this.tvStringE3 = tvStringE3;
        this.tvStringName = tvStringName;
        this.tvTuneHint = tvTuneHint;
        this.viewBottomGradient = viewBottomGradient;
    }

    /**
     * Returns the root that bind received and cast; the covariant return type spares callers a
     * cast back to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    @SuppressWarnings("unused")
    public static FragmentHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root gets no layout parameters from a container and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    @SuppressWarnings("unused")
    public static FragmentHomeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot set to false even when attaching, so the parent (if any)
        // still supplies layout parameters for the root while the attachment itself is done
        // separately by addView below.
        View root = inflater.inflate(R.layout.fragment_home_layout, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs the same way whether or not the root was just added to a parent.
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("unused")
    public static FragmentHomeLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // id is assigned before each lookup, so when a break leaves the block it still holds
            // the id that failed. For example, if ivAutoCheck and ivBgTop are found but
            // ivPipaHeadstock is not, id equals R.id.ivPipaHeadstock at the break, and the message
            // names that view.
            id = R.id.ivAutoCheck;
            ImageView ivAutoCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivAutoCheck == null) {
                break missingId;
            }

            id = R.id.ivBgTop;
            ImageView ivBgTop = ViewBindings.findChildViewById(rootView, id);
            if (ivBgTop == null) {
                break missingId;
            }

            id = R.id.ivPipaHeadstock;
            ImageView ivPipaHeadstock = ViewBindings.findChildViewById(rootView, id);
            if (ivPipaHeadstock == null) {
                break missingId;
            }

            id = R.id.layoutAutoToggle;
            LinearLayout layoutAutoToggle = ViewBindings.findChildViewById(rootView, id);
            if (layoutAutoToggle == null) {
                break missingId;
            }

            id = R.id.layoutControlBar;
            ConstraintLayout layoutControlBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutControlBar == null) {
                break missingId;
            }

            id = R.id.layoutHeaderInfo;
            ConstraintLayout layoutHeaderInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeaderInfo == null) {
                break missingId;
            }

            id = R.id.layoutManualSelect;
            LinearLayout layoutManualSelect = ViewBindings.findChildViewById(rootView, id);
            if (layoutManualSelect == null) {
                break missingId;
            }

            id = R.id.layoutMeterSection;
            ConstraintLayout layoutMeterSection = ViewBindings.findChildViewById(rootView, id);
            if (layoutMeterSection == null) {
                break missingId;
            }

            id = R.id.layoutMicPermission;
            // The included layout's root is found as a plain View and only then wrapped, so a
            // missing include is reported here like any other missing view.
            View layoutMicPermission = ViewBindings.findChildViewById(rootView, id);
            if (layoutMicPermission == null) {
                break missingId;
            }
            // Wraps the include's root by passing it to the nested binding's own bind before the
            // remaining lookups continue.
            LayoutMicPermissionPromptBinding binding_layoutMicPermission = LayoutMicPermissionPromptBinding.bind(layoutMicPermission);

            id = R.id.layoutPipaPanel;
            ConstraintLayout layoutPipaPanel = ViewBindings.findChildViewById(rootView, id);
            if (layoutPipaPanel == null) {
                break missingId;
            }

            id = R.id.tuningMeterView;
            TuningMeterView tuningMeterView = ViewBindings.findChildViewById(rootView, id);
            if (tuningMeterView == null) {
                break missingId;
            }

            id = R.id.tvAuto;
            TextView tvAuto = ViewBindings.findChildViewById(rootView, id);
            if (tvAuto == null) {
                break missingId;
            }

            id = R.id.tvCentsLabel;
            TextView tvCentsLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCentsLabel == null) {
                break missingId;
            }

            id = R.id.tvCentsValue;
            TextView tvCentsValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCentsValue == null) {
                break missingId;
            }

            id = R.id.tvCurrentHz;
            TextView tvCurrentHz = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentHz == null) {
                break missingId;
            }

            id = R.id.tvCurrentLabel;
            TextView tvCurrentLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentLabel == null) {
                break missingId;
            }

            id = R.id.tvManualStrings;
            TextView tvManualStrings = ViewBindings.findChildViewById(rootView, id);
            if (tvManualStrings == null) {
                break missingId;
            }

            id = R.id.tvNoteName;
            TextView tvNoteName = ViewBindings.findChildViewById(rootView, id);
            if (tvNoteName == null) {
                break missingId;
            }

            id = R.id.tvStandardHz;
            TextView tvStandardHz = ViewBindings.findChildViewById(rootView, id);
            if (tvStandardHz == null) {
                break missingId;
            }

            id = R.id.tvStandardLabel;
            TextView tvStandardLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvStandardLabel == null) {
                break missingId;
            }

            id = R.id.tvStringA2;
            TextView tvStringA2 = ViewBindings.findChildViewById(rootView, id);
            if (tvStringA2 == null) {
                break missingId;
            }

            id = R.id.tvStringA3;
            TextView tvStringA3 = ViewBindings.findChildViewById(rootView, id);
            if (tvStringA3 == null) {
                break missingId;
            }

            id = R.id.tvStringCs3;
            TextView tvStringCs3 = ViewBindings.findChildViewById(rootView, id);
            if (tvStringCs3 == null) {
                break missingId;
            }

            id = R.id.tvStringE3;
            TextView tvStringE3 = ViewBindings.findChildViewById(rootView, id);
            if (tvStringE3 == null) {
                break missingId;
            }

            id = R.id.tvStringName;
            TextView tvStringName = ViewBindings.findChildViewById(rootView, id);
            if (tvStringName == null) {
                break missingId;
            }

            id = R.id.tvTuneHint;
            TextView tvTuneHint = ViewBindings.findChildViewById(rootView, id);
            if (tvTuneHint == null) {
                break missingId;
            }

            id = R.id.viewBottomGradient;
            View viewBottomGradient = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomGradient == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast assumes the layout's root element
            // is a ConstraintLayout.
            return new FragmentHomeLayoutBinding((ConstraintLayout) rootView, ivAutoCheck, ivBgTop,
                    ivPipaHeadstock, layoutAutoToggle, layoutControlBar, layoutHeaderInfo,
                    layoutManualSelect, layoutMeterSection, binding_layoutMicPermission, layoutPipaPanel,
                    tuningMeterView, tvAuto, tvCentsLabel, tvCentsValue, tvCurrentHz, tvCurrentLabel,
                    tvManualStrings, tvNoteName, tvStandardHz, tvStandardLabel, tvStringA2, tvStringA3,
                    tvStringCs3, tvStringE3, tvStringName, tvTuneHint, viewBottomGradient);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name, so the exception message identifies which view the layout lacks instead
        // of showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
