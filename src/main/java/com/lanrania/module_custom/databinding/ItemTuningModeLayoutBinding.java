/*
 * Binds the views of the item_tuning_mode_layout resource to typed fields. inflate builds the view
 * tree and hands it to bind, which finds each required child by ID and creates the instance;
 * getRoot returns the ConstraintLayout root. The constructor is private and is called only from
 * bind once all seven lookups succeed, so every instance holds seven non-null children.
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

public final class ItemTuningModeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final LinearLayout layoutItemContent;

  @NonNull
  public final TextView tvCustomBadge;

  @NonNull
  public final TextView tvModeDot;

  @NonNull
  public final TextView tvModeName;

  @NonNull
  public final TextView tvModeNotes;

  @NonNull
  public final TextView tvSectionLabel;

  private ItemTuningModeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSelected, @NonNull LinearLayout layoutItemContent,
      @NonNull TextView tvCustomBadge, @NonNull TextView tvModeDot, @NonNull TextView tvModeName,
      @NonNull TextView tvModeNotes, @NonNull TextView tvSectionLabel) {
    this.rootView = rootView;
    this.ivSelected = ivSelected;
    this.layoutItemContent = layoutItemContent;
    this.tvCustomBadge = tvCustomBadge;
    this.tvModeDot = tvModeDot;
    this.tvModeName = tvModeName;
    this.tvModeNotes = tvModeNotes;
    this.tvSectionLabel = tvSectionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTuningModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTuningModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params for the root, while the call
    // still returns the inflated root rather than the parent, so attaching is done by hand below;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tuning_mode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTuningModeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id naming the view that
    // was not found; the return inside the block is reached only when all seven were found.
    missingId: {
      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.layoutItemContent;
      LinearLayout layoutItemContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemContent == null) {
        break missingId;
      }

      id = R.id.tvCustomBadge;
      TextView tvCustomBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomBadge == null) {
        break missingId;
      }

      id = R.id.tvModeDot;
      TextView tvModeDot = ViewBindings.findChildViewById(rootView, id);
      if (tvModeDot == null) {
        break missingId;
      }

      id = R.id.tvModeName;
      TextView tvModeName = ViewBindings.findChildViewById(rootView, id);
      if (tvModeName == null) {
        break missingId;
      }

      id = R.id.tvModeNotes;
      TextView tvModeNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvModeNotes == null) {
        break missingId;
      }

      id = R.id.tvSectionLabel;
      TextView tvSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other view type throws
      // ClassCastException here.
      return new ItemTuningModeLayoutBinding((ConstraintLayout) rootView, ivSelected,
          layoutItemContent, tvCustomBadge, tvModeDot, tvModeName, tvModeNotes, tvSectionLabel);
    }
    // For example, if ivSelected is found but layoutItemContent is not, id still holds
    // R.id.layoutItemContent and the message carries that resource's full name; only the first
    // missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
