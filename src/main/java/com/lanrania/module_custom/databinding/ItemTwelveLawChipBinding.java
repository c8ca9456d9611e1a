/*
 * Binds the item_twelve_law_chip layout to typed fields. inflate builds the view tree and passes
 * it to bind, which looks up the two TextViews by ID and builds the binding around the
 * LinearLayout root. An instance exists only when both children were found.
 */
package com.lanrania.module_custom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrania.module_custom.R;

public final class ItemTwelveLawChipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLawChinese;

  @NonNull
  public final TextView tvLawWestern;

  private ItemTwelveLawChipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLawChinese,
      @NonNull TextView tvLawWestern) {
    this.rootView = rootView;
    this.tvLawChinese = tvLawChinese;
    this.tvLawWestern = tvLawWestern;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTwelveLawChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTwelveLawChipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout params from that parent yet
    // returns the root itself; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_twelve_law_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTwelveLawChipBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it names the missing child; tvLawChinese
    // is checked first, so if both are absent its name is the one reported.
    missingId: {
      id = R.id.tvLawChinese;
      TextView tvLawChinese = ViewBindings.findChildViewById(rootView, id);
      if (tvLawChinese == null) {
        break missingId;
      }

      id = R.id.tvLawWestern;
      TextView tvLawWestern = ViewBindings.findChildViewById(rootView, id);
      if (tvLawWestern == null) {
        break missingId;
      }

      return new ItemTwelveLawChipBinding((LinearLayout) rootView, tvLawChinese, tvLawWestern);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
