/*
 * Binds the tuning-mode screen's inflated layout to typed view references, so callers reach each
 * child through a field instead of repeated id lookups. Both inflate overloads lead into bind.
 * bind looks up every required child in a fixed order and only then calls the private constructor,
 * so every instance a caller holds has all fourteen child fields set. A layout lacking one of
 * those ids makes bind throw instead of returning a partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrania.module_custom.R;

public final class ActivityTuningModeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBgTop;

  @NonNull
  public final LinearLayout layoutPreview;

  @NonNull
  public final RecyclerView rvTuningModes;

  @NonNull
  public final TextView tvAddCustom;

  @NonNull
  public final TextView tvDeleteHint;

  @NonNull
  public final TextView tvPreviewFrequencies;

  @NonNull
  public final TextView tvPreviewLabel;

  @NonNull
  public final TextView tvPreviewName;

  @NonNull
  public final TextView tvPreviewNotes;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBgOverlay;

  @NonNull
  public final View viewBottomGradient;

  /**
   * Private, so instances come only from bind, which has already found every argument; the body
   * just stores references and does no checking of its own.
   */
  private ActivityTuningModeLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBgTop, @NonNull LinearLayout layoutPreview,
      @NonNull RecyclerView rvTuningModes, @NonNull TextView tvAddCustom,
      @NonNull TextView tvDeleteHint, @NonNull TextView tvPreviewFrequencies,
      @NonNull TextView tvPreviewLabel, @NonNull TextView tvPreviewName,
      @NonNull TextView tvPreviewNotes, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull View viewBgOverlay, @NonNull View viewBottomGradient) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBgTop = ivBgTop;
    this.layoutPreview = layoutPreview;
    this.rvTuningModes = rvTuningModes;
    this.tvAddCustom = tvAddCustom;
    this.tvDeleteHint = tvDeleteHint;
    this.tvPreviewFrequencies = tvPreviewFrequencies;
    this.tvPreviewLabel = tvPreviewLabel;
    this.tvPreviewName = tvPreviewName;
    this.tvPreviewNotes = tvPreviewNotes;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewBgOverlay = viewBgOverlay;
    this.viewBottomGradient = viewBottomGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTuningModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTuningModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root, not the parent,
    // and bind receives the view it expects; parent, when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_tuning_mode_layout, parent, false);
    // attachToParent true needs a non-null parent; the one-argument overload always passes false,
    // so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTuningModeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBgTop;
      ImageView ivBgTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTop == null) {
        break missingId;
      }

      id = R.id.layoutPreview;
      LinearLayout layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.rvTuningModes;
      RecyclerView rvTuningModes = ViewBindings.findChildViewById(rootView, id);
      if (rvTuningModes == null) {
        break missingId;
      }

      id = R.id.tvAddCustom;
      TextView tvAddCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCustom == null) {
        break missingId;
      }

      id = R.id.tvDeleteHint;
      TextView tvDeleteHint = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteHint == null) {
        break missingId;
      }

      id = R.id.tvPreviewFrequencies;
      TextView tvPreviewFrequencies = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewFrequencies == null) {
        break missingId;
      }

      id = R.id.tvPreviewLabel;
      TextView tvPreviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewLabel == null) {
        break missingId;
      }

      id = R.id.tvPreviewName;
      TextView tvPreviewName = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewName == null) {
        break missingId;
      }

      id = R.id.tvPreviewNotes;
      TextView tvPreviewNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewNotes == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBgOverlay;
      View viewBgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewBgOverlay == null) {
        break missingId;
      }

      id = R.id.viewBottomGradient;
      View viewBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomGradient == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException even when all children were found.
      return new ActivityTuningModeLayoutBinding((ConstraintLayout) rootView, ivBack, ivBgTop,
          layoutPreview, rvTuningModes, tvAddCustom, tvDeleteHint, tvPreviewFrequencies,
          tvPreviewLabel, tvPreviewName, tvPreviewNotes, tvSubtitle, tvTitle, viewBgOverlay,
          viewBottomGradient);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
