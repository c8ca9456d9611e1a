/*
 * Binds the find page layout to fifteen typed fields. The layout is a ConstraintLayout root that
 * contains a NestedScrollView, a header banner, a categories RecyclerView, and several text and
 * decoration views. Both inflate overloads inflate the layout and pass its root to bind. bind
 * resolves each child id in a fixed order and constructs the binding only once all of them are
 * found. A layout that lacks any one id makes bind throw a NullPointerException that names the
 * first missing resource, so a caller never receives a binding with an unset field.
 */
package com.lanrania.module_custom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrania.module_custom.R;

public final class FragmentFindLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBgTop;

  /**
   * A second ConstraintLayout, found by its own id beneath the root; it is a separate view from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout layoutHeaderBanner;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final NestedScrollView scrollFind;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvLibraryName;

  @NonNull
  public final TextView tvPageSubtitle;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvSectionHint;

  @NonNull
  public final TextView tvSectionTitle;

  @NonNull
  public final TextView tvStats;

  @NonNull
  public final TextView tvUpdatedAt;

  @NonNull
  public final View viewBgOverlay;

  @NonNull
  public final View viewBottomGradient;

  /**
   * Private so only bind, after every lookup has succeeded, can create an instance; the body
   * stores the references and adds no checks.
   */
  private FragmentFindLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBgTop,
      @NonNull ConstraintLayout layoutHeaderBanner, @NonNull RecyclerView rvCategories,
      @NonNull NestedScrollView scrollFind, @NonNull TextView tvDescription,
      @NonNull TextView tvEmpty, @NonNull TextView tvLibraryName,
      @NonNull TextView tvPageSubtitle, @NonNull TextView tvPageTitle,
      @NonNull TextView tvSectionHint, @NonNull TextView tvSectionTitle, @NonNull TextView tvStats,
      @NonNull TextView tvUpdatedAt, @NonNull View viewBgOverlay,
      @NonNull View viewBottomGradient) {
    this.rootView = rootView;
    this.ivBgTop = ivBgTop;
    this.layoutHeaderBanner = layoutHeaderBanner;
    this.rvCategories = rvCategories;
    this.scrollFind = scrollFind;
    this.tvDescription = tvDescription;
    this.tvEmpty = tvEmpty;
    this.tvLibraryName = tvLibraryName;
    this.tvPageSubtitle = tvPageSubtitle;
    this.tvPageTitle = tvPageTitle;
    this.tvSectionHint = tvSectionHint;
    this.tvSectionTitle = tvSectionTitle;
    this.tvStats = tvStats;
    this.tvUpdatedAt = tvUpdatedAt;
    this.viewBgOverlay = viewBgOverlay;
    this.viewBottomGradient = viewBottomGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent,
    // which bind needs; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_find_layout, parent, false);
    // attachToParent true requires a non-null parent for addView; the one-argument overload always
    // passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivBgTop;
      ImageView ivBgTop = ViewBindings.findChildViewById(rootView, id);
      if (ivBgTop == null) {
        break missingId;
      }

      id = R.id.layoutHeaderBanner;
      ConstraintLayout layoutHeaderBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderBanner == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.scrollFind;
      NestedScrollView scrollFind = ViewBindings.findChildViewById(rootView, id);
      if (scrollFind == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tvLibraryName;
      TextView tvLibraryName = ViewBindings.findChildViewById(rootView, id);
      if (tvLibraryName == null) {
        break missingId;
      }

      id = R.id.tvPageSubtitle;
      TextView tvPageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageSubtitle == null) {
        break missingId;
      }

      id = R.id.tvPageTitle;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tvSectionHint;
      TextView tvSectionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionHint == null) {
        break missingId;
      }

      id = R.id.tvSectionTitle;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      id = R.id.tvStats;
      TextView tvStats = ViewBindings.findChildViewById(rootView, id);
      if (tvStats == null) {
        break missingId;
      }

      id = R.id.tvUpdatedAt;
      TextView tvUpdatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatedAt == null) {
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

      // The cast assumes the root is a ConstraintLayout; a different root type throws
      // ClassCastException here even though every child lookup succeeded.
      return new FragmentFindLayoutBinding((ConstraintLayout) rootView, ivBgTop, layoutHeaderBanner,
          rvCategories, scrollFind, tvDescription, tvEmpty, tvLibraryName, tvPageSubtitle,
          tvPageTitle, tvSectionHint, tvSectionTitle, tvStats, tvUpdatedAt, viewBgOverlay,
          viewBottomGradient);
    }
    // Only reachable through a break; getResourceName converts the failing numeric id into its
    // resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
