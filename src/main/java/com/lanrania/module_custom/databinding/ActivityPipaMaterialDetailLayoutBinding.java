/*
 * Holds typed references to the views of the activity_pipa_material_detail_layout screen, built by
 * inflating the layout or by binding an existing root. Both inflate overloads end in bind. bind
 * finds each child in a fixed order and builds the binding only when all of them exist; otherwise
 * it throws, naming the first missing ID. Callers fill the views themselves, since this class sets
 * no text, images or listeners.
 */
package com.lanrania.module_custom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.lanrania.module_custom.R;

public final class ActivityPipaMaterialDetailLayoutBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot; it is a separate view from layoutHero, which is a
   * ConstraintLayout found below the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Declared as ShapeableImageView from the Material library, so the child with this ID must be
   * that class or a subclass.
   */
  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final LinearLayout layoutContentPanel;

  @NonNull
  public final ConstraintLayout layoutHero;

  @NonNull
  public final LinearLayout layoutMeta;

  @NonNull
  public final LinearLayout layoutTags;

  /**
   * NestedScrollView and HorizontalScrollView references are handed over as found; their scroll
   * positions are left to calling code.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final HorizontalScrollView scrollTags;

  @NonNull
  public final TextView tvCategoryLabel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentLabel;

  @NonNull
  public final TextView tvReadingTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWordCount;

  @NonNull
  public final View viewCoverScrim;

  /**
   * Reached only from bind once all lookups have succeeded; it just stores each reference in its
   * final field.
   */
  private ActivityPipaMaterialDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ShapeableImageView ivCover,
      @NonNull LinearLayout layoutContentPanel, @NonNull ConstraintLayout layoutHero,
      @NonNull LinearLayout layoutMeta, @NonNull LinearLayout layoutTags,
      @NonNull NestedScrollView scrollContent, @NonNull HorizontalScrollView scrollTags,
      @NonNull TextView tvCategoryLabel, @NonNull TextView tvContent,
      @NonNull TextView tvContentLabel, @NonNull TextView tvReadingTime, @NonNull TextView tvTitle,
      @NonNull TextView tvWordCount, @NonNull View viewCoverScrim) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCover = ivCover;
    this.layoutContentPanel = layoutContentPanel;
    this.layoutHero = layoutHero;
    this.layoutMeta = layoutMeta;
    this.layoutTags = layoutTags;
    this.scrollContent = scrollContent;
    this.scrollTags = scrollTags;
    this.tvCategoryLabel = tvCategoryLabel;
    this.tvContent = tvContent;
    this.tvContentLabel = tvContentLabel;
    this.tvReadingTime = tvReadingTime;
    this.tvTitle = tvTitle;
    this.tvWordCount = tvWordCount;
    this.viewCoverScrim = viewCoverScrim;
  }

  /**
   * Gives the same root view that was passed to bind, for use with setContentView or a parent
   * container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching; the returned root has to be placed by the
   * caller.
   */
  @NonNull
  public static ActivityPipaMaterialDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPipaMaterialDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout root itself, while a given parent
    // only provides LayoutParams; attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_pipa_material_detail_layout, parent, false);
    // A true attachToParent needs a non-null parent, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPipaMaterialDetailLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // A missing child breaks out of this block past the return, leaving id set to the ID that
    // failed, which the code after the block reports.
    missingId: {
      // findChildViewById's result is assigned to the declared type, so a view with this ID but an
      // unrelated class would fail with ClassCastException rather than returning null.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layoutContentPanel;
      LinearLayout layoutContentPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutContentPanel == null) {
        break missingId;
      }

      id = R.id.layoutHero;
      ConstraintLayout layoutHero = ViewBindings.findChildViewById(rootView, id);
      if (layoutHero == null) {
        break missingId;
      }

      id = R.id.layoutMeta;
      LinearLayout layoutMeta = ViewBindings.findChildViewById(rootView, id);
      if (layoutMeta == null) {
        break missingId;
      }

      id = R.id.layoutTags;
      LinearLayout layoutTags = ViewBindings.findChildViewById(rootView, id);
      if (layoutTags == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.scrollTags;
      HorizontalScrollView scrollTags = ViewBindings.findChildViewById(rootView, id);
      if (scrollTags == null) {
        break missingId;
      }

      id = R.id.tvCategoryLabel;
      TextView tvCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryLabel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvContentLabel;
      TextView tvContentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLabel == null) {
        break missingId;
      }

      id = R.id.tvReadingTime;
      TextView tvReadingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReadingTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWordCount;
      TextView tvWordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordCount == null) {
        break missingId;
      }

      id = R.id.viewCoverScrim;
      View viewCoverScrim = ViewBindings.findChildViewById(rootView, id);
      if (viewCoverScrim == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout requires the layout to have that root type; otherwise
      // bind throws ClassCastException at this point.
      return new ActivityPipaMaterialDetailLayoutBinding((ConstraintLayout) rootView, ivBack,
          ivCover, layoutContentPanel, layoutHero, layoutMeta, layoutTags, scrollContent,
          scrollTags, tvCategoryLabel, tvContent, tvContentLabel, tvReadingTime, tvTitle,
          tvWordCount, viewCoverScrim);
    }
    // Converts the failing numeric ID into a name such as package:id/tvWordCount, so the exception
    // message points at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException, so bind either returns a fully filled binding
    // or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
