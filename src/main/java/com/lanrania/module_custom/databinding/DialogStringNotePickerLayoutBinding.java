/*
 * Binds the string-note picker dialog layout to typed fields: a LinearLayout root holding a
 * confirm TextView and two WheelView wheels. inflate inflates the layout and hands its root to
 * bind. bind resolves tvConfirm, wheelFrequency and wheelNote in that order and builds the binding
 * only when all three exist; otherwise it throws, naming the first missing id.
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

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.lanrania.module_custom.R;

public final class DialogStringNotePickerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final WheelView wheelFrequency;

  @NonNull
  public final WheelView wheelNote;

  private DialogStringNotePickerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvConfirm, @NonNull WheelView wheelFrequency,
      @NonNull WheelView wheelNote) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.wheelFrequency = wheelFrequency;
    this.wheelNote = wheelNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout bind received, already typed so no cast is needed.
    return rootView;
  }

  @NonNull
  public static DialogStringNotePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStringNotePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only shapes layout params and bind gets the layout's
    // own root; addView follows only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_string_note_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStringNotePickerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.wheelFrequency;
      WheelView wheelFrequency = ViewBindings.findChildViewById(rootView, id);
      if (wheelFrequency == null) {
        break missingId;
      }

      id = R.id.wheelNote;
      WheelView wheelNote = ViewBindings.findChildViewById(rootView, id);
      if (wheelNote == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogStringNotePickerLayoutBinding((LinearLayout) rootView, tvConfirm,
          wheelFrequency, wheelNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
