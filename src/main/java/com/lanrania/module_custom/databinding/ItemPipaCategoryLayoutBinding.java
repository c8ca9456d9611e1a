/*
 * View binding for one category row, whose LinearLayout root holds a cover image and five text
 * views. inflate creates the row without attaching it unless asked and passes the root to bind.
 * bind looks up each child by id in a fixed order and either builds the binding or throws, naming
 * the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrania.module_custom.R;

public final class ItemPipaCategoryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvCategorySummary;

  @NonNull
  public final TextView tvIndexBadge;

  @NonNull
  public final TextView tvMaterialCount;

  @NonNull
  public final TextView tvThemeLabel;

  /**
   * Only bind calls this, after all six child views were found.
   */
  private ItemPipaCategoryLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull TextView tvCategoryName, @NonNull TextView tvCategorySummary,
      @NonNull TextView tvIndexBadge, @NonNull TextView tvMaterialCount,
      @NonNull TextView tvThemeLabel) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvCategoryName = tvCategoryName;
    this.tvCategorySummary = tvCategorySummary;
    this.tvIndexBadge = tvIndexBadge;
    this.tvMaterialCount = tvMaterialCount;
    this.tvThemeLabel = tvThemeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPipaCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the layout params declared on the root in XML are dropped; rows in a list
    // usually need the three-argument form with the list as parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPipaCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the row root, which bind casts; parent only supplies
    // the layout params.
    View root = inflater.inflate(R.layout.item_pipa_category_layout, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPipaCategoryLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so on a break id names the view that was missing.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvCategoryName;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tvCategorySummary;
      TextView tvCategorySummary = ViewBindings.findChildViewById(rootView, id);
      if (tvCategorySummary == null) {
        break missingId;
      }

      id = R.id.tvIndexBadge;
      TextView tvIndexBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexBadge == null) {
        break missingId;
      }

      id = R.id.tvMaterialCount;
      TextView tvMaterialCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMaterialCount == null) {
        break missingId;
      }

      id = R.id.tvThemeLabel;
      TextView tvThemeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeLabel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even when all children
      // exist.
      return new ItemPipaCategoryLayoutBinding((LinearLayout) rootView, ivCover, tvCategoryName,
          tvCategorySummary, tvIndexBadge, tvMaterialCount, tvThemeLabel);
    }
    // Reports the missing view by resource name in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
