/*
 * Gives calling code typed, final references to the child views of the
 * activity_custom_tuning_layout screen, so it can read and change them without its own lookups.
 * Both inflate overloads lead to bind, which finds each required child under the root. Only when
 * every child is found does bind call the private constructor. The binding holds nothing but these
 * references and is built once, so each new inflated layout needs its own inflate or bind call.
 */
package com.lanrania.module_custom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrania.module_custom.R;

public final class ActivityCustomTuningLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, as the ViewBinding contract expects; it is the
   * same view that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etName;

  /**
   * A Guideline is a ConstraintLayout helper that draws nothing, yet bind still requires it to be
   * present, just like the visible views.
   */
  @NonNull
  public final Guideline guidelinePipaTop;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBgTop;

  @NonNull
  public final ImageView ivPipaHeadstock;

  @NonNull
  public final LinearLayout layoutPreviewCard;

  @NonNull
  public final TextView tvNameLabel;

  @NonNull
  public final TextView tvPreviewFrequencies;

  @NonNull
  public final TextView tvPreviewLabel;

  @NonNull
  public final TextView tvPreviewNotes;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSelectedHint;

  /**
   * tvString0 to tvString3 are four separate TextViews found by their own IDs; nothing in this
   * class groups or indexes them, so code that loops over them must build its own array.
   */
  @NonNull
  public final TextView tvString0;

  @NonNull
  public final TextView tvString1;

  @NonNull
  public final TextView tvString2;

  @NonNull
  public final TextView tvString3;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBottomGradient;

  private ActivityCustomTuningLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etName, @NonNull Guideline guidelinePipaTop, @NonNull ImageView ivBack,
      @NonNull ImageView ivBgTop, @NonNull ImageView ivPipaHeadstock,
      @NonNull LinearLayout layoutPreviewCard, @NonNull TextView tvNameLabel,
      @NonNull TextView tvPreviewFrequencies, @NonNull TextView tvPreviewLabel,
      @NonNull TextView tvPreviewNotes, @NonNull TextView tvSave, @NonNull TextView tvSelectedHint,
      @NonNull TextView tvString0, @NonNull TextView tvString1, @NonNull TextView tvString2,
      @NonNull TextView tvString3, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull View viewBottomGradient) {
    this.rootView = rootView;
    this.etName = etName;
    this.guidelinePipaTop = guidelinePipaTop;
    this.ivBack = ivBack;
    this.ivBgTop = ivBgTop;
    this.ivPipaHeadstock = ivPipaHeadstock;
    this.layoutPreviewCard = layoutPreviewCard;
    this.tvNameLabel = tvNameLabel;
    this.tvPreviewFrequencies = tvPreviewFrequencies;
    this.tvPreviewLabel = tvPreviewLabel;
    this.tvPreviewNotes = tvPreviewNotes;
    this.tvSave = tvSave;
    this.tvSelectedHint = tvSelectedHint;
    this.tvString0 = tvString0;
    this.tvString1 = tvString1;
    this.tvString2 = tvString2;
    this.tvString3 = tvString3;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.viewBottomGradient = viewBottomGradient;
  }

  /**
   * Returns the ConstraintLayout that bind was given, which is the view to pass to setContentView
   * or to add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is attached
   * nowhere; the caller must place it, for example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityCustomTuningLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomTuningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes LayoutInflater return the layout's own root rather than
    // the parent, which is what bind needs; a non-null parent still supplies the LayoutParams.
    View root = inflater.inflate(R.layout.activity_custom_tuning_layout, parent, false);
    // Adding the view here, after inflation, keeps the returned root the layout view while still
    // attaching it when asked; a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomTuningLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control falls
    // to the throw below with id still holding the ID that was not found.
    missingId: {
      // Lookups run in field order and stop at the first miss; for example, if etName is found but
      // guidelinePipaTop is not, id ends as R.id.guidelinePipaTop and the later views are never
      // searched.
      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.guidelinePipaTop;
      Guideline guidelinePipaTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelinePipaTop == null) {
        break missingId;
      }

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

      id = R.id.ivPipaHeadstock;
      ImageView ivPipaHeadstock = ViewBindings.findChildViewById(rootView, id);
      if (ivPipaHeadstock == null) {
        break missingId;
      }

      id = R.id.layoutPreviewCard;
      LinearLayout layoutPreviewCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreviewCard == null) {
        break missingId;
      }

      id = R.id.tvNameLabel;
      TextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLabel == null) {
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

      id = R.id.tvPreviewNotes;
      TextView tvPreviewNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewNotes == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvSelectedHint;
      TextView tvSelectedHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedHint == null) {
        break missingId;
      }

      id = R.id.tvString0;
      TextView tvString0 = ViewBindings.findChildViewById(rootView, id);
      if (tvString0 == null) {
        break missingId;
      }

      id = R.id.tvString1;
      TextView tvString1 = ViewBindings.findChildViewById(rootView, id);
      if (tvString1 == null) {
        break missingId;
      }

      id = R.id.tvString2;
      TextView tvString2 = ViewBindings.findChildViewById(rootView, id);
      if (tvString2 == null) {
        break missingId;
      }

      id = R.id.tvString3;
      TextView tvString3 = ViewBindings.findChildViewById(rootView, id);
      if (tvString3 == null) {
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

      id = R.id.viewBottomGradient;
      View viewBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomGradient == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type makes bind
      // throw ClassCastException, even after every child was found.
      return new ActivityCustomTuningLayoutBinding((ConstraintLayout) rootView, etName,
          guidelinePipaTop, ivBack, ivBgTop, ivPipaHeadstock, layoutPreviewCard, tvNameLabel,
          tvPreviewFrequencies, tvPreviewLabel, tvPreviewNotes, tvSave, tvSelectedHint, tvString0,
          tvString1, tvString2, tvString3, tvSubtitle, tvTitle, viewBottomGradient);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, so
    // the message names the missing view, such as one ending in id/tvSave.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means a caller never receives a binding with an
    // unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
