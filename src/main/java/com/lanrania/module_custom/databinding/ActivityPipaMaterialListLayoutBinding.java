/*
 * Binds the views of the activity_pipa_material_list_layout screen to typed final fields. inflate
 * calls lead to bind, which finds each child by ID and calls the private constructor only when all
 * are found; the first missing child stops the search and is reported by name. The binding keeps
 * only these references, and any content, including the list's adapter, is supplied by calling
 * code.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.lanrania.module_custom.R;

public final class ActivityPipaMaterialListLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot and cast to ConstraintLayout by
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeableImageView ivHeroCover;

  @NonNull
  public final ConstraintLayout layoutHero;

  @NonNull
  public final LinearLayout layoutSummaryCard;

  /**
   * Found and stored with no adapter or layout manager set here, so calling code must attach both
   * before the list shows any rows.
   */
  @NonNull
  public final RecyclerView rvMaterials;

  @NonNull
  public final NestedScrollView scrollList;

  @NonNull
  public final TextView tvArticleCount;

  @NonNull
  public final TextView tvListSection;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewHeroScrim;

  /**
   * Called only by bind after every lookup returned a view; it stores the arguments unchanged.
   */
  private ActivityPipaMaterialListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ShapeableImageView ivHeroCover,
      @NonNull ConstraintLayout layoutHero, @NonNull LinearLayout layoutSummaryCard,
      @NonNull RecyclerView rvMaterials, @NonNull NestedScrollView scrollList,
      @NonNull TextView tvArticleCount, @NonNull TextView tvListSection, @NonNull TextView tvSummary,
      @NonNull TextView tvTitle, @NonNull View viewHeroScrim) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHeroCover = ivHeroCover;
    this.layoutHero = layoutHero;
    this.layoutSummaryCard = layoutSummaryCard;
    this.rvMaterials = rvMaterials;
    this.scrollList = scrollList;
    this.tvArticleCount = tvArticleCount;
    this.tvListSection = tvListSection;
    this.tvSummary = tvSummary;
    this.tvTitle = tvTitle;
    this.viewHeroScrim = viewHeroScrim;
  }

  /**
   * Returns the root that bind received, ready for setContentView or adding to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given container LayoutParams.
   */
  @NonNull
  public static ActivityPipaMaterialListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPipaMaterialListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, comes back for bind; the parent
    // only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.activity_pipa_material_list_layout, parent, false);
    // When attaching is requested, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPipaMaterialListLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A failed lookup leaves this block through break, skipping the return, with id naming the
    // view that was not found.
    missingId: {
      // Lookups follow field order; if ivBack and ivHeroCover exist but layoutHero does not, id
      // ends as R.id.layoutHero and nothing after it is searched.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivHeroCover;
      ShapeableImageView ivHeroCover = ViewBindings.findChildViewById(rootView, id);
      if (ivHeroCover == null) {
        break missingId;
      }

      id = R.id.layoutHero;
      ConstraintLayout layoutHero = ViewBindings.findChildViewById(rootView, id);
      if (layoutHero == null) {
        break missingId;
      }

      id = R.id.layoutSummaryCard;
      LinearLayout layoutSummaryCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummaryCard == null) {
        break missingId;
      }

      id = R.id.rvMaterials;
      RecyclerView rvMaterials = ViewBindings.findChildViewById(rootView, id);
      if (rvMaterials == null) {
        break missingId;
      }

      id = R.id.scrollList;
      NestedScrollView scrollList = ViewBindings.findChildViewById(rootView, id);
      if (scrollList == null) {
        break missingId;
      }

      id = R.id.tvArticleCount;
      TextView tvArticleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleCount == null) {
        break missingId;
      }

      id = R.id.tvListSection;
      TextView tvListSection = ViewBindings.findChildViewById(rootView, id);
      if (tvListSection == null) {
        break missingId;
      }

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewHeroScrim;
      View viewHeroScrim = ViewBindings.findChildViewById(rootView, id);
      if (viewHeroScrim == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout as the layout root; any other root type throws
      // ClassCastException here.
      return new ActivityPipaMaterialListLayoutBinding((ConstraintLayout) rootView, ivBack,
          ivHeroCover, layoutHero, layoutSummaryCard, rvMaterials, scrollList, tvArticleCount,
          tvListSection, tvSummary, tvTitle, viewHeroScrim);
    }
    // Produces a readable name such as package:id/rvMaterials from the failing ID for the message
    // below.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, means callers get either every view or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
