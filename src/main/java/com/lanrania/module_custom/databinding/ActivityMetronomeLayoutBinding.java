/*
 * Typed view binding for the metronome screen layout, holding the root LinearLayout and the six
 * views the screen uses. inflate always inflates without attaching, adds the root to the parent
 * itself only when asked, and then hands the root to bind. bind looks up each required view by id
 * in a fixed order and either builds the binding or throws on the first view that is missing.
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

public final class ActivityMetronomeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvBeat;

  @NonNull
  public final TextView tvBpm;

  @NonNull
  public final TextView tvMinus;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final TextView tvStartStop;

  /**
   * Private, so instances come only from bind, after every view was found.
   */
  private ActivityMetronomeLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull TextView tvBeat, @NonNull TextView tvBpm, @NonNull TextView tvMinus,
      @NonNull TextView tvPlus, @NonNull TextView tvStartStop) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvBeat = tvBeat;
    this.tvBpm = tvBpm;
    this.tvMinus = tvMinus;
    this.tvPlus = tvPlus;
    this.tvStartStop = tvStartStop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMetronomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMetronomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the layout root itself, so bind
    // can cast it; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_metronome_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMetronomeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id last tried, so breaking out of this block leaves it naming the view that was
    // missing.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvBeat;
      TextView tvBeat = ViewBindings.findChildViewById(rootView, id);
      if (tvBeat == null) {
        break missingId;
      }

      id = R.id.tvBpm;
      TextView tvBpm = ViewBindings.findChildViewById(rootView, id);
      if (tvBpm == null) {
        break missingId;
      }

      id = R.id.tvMinus;
      TextView tvMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvMinus == null) {
        break missingId;
      }

      id = R.id.tvPlus;
      TextView tvPlus = ViewBindings.findChildViewById(rootView, id);
      if (tvPlus == null) {
        break missingId;
      }

      id = R.id.tvStartStop;
      TextView tvStartStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStartStop == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityMetronomeLayoutBinding((LinearLayout) rootView, ivBack, tvBeat, tvBpm,
          tvMinus, tvPlus, tvStartStop);
    }
    // Turns the numeric id into its resource name for the error message, in the form
    // package:id/tvBpm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
