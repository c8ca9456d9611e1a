/*
 * Binds the layout_mic_permission_prompt resource to typed fields. inflate creates the view tree
 * and passes it to bind, which finds the two button TextViews and the hint TextView by ID and
 * wraps them with the LinearLayout root. Instances are made only by bind and only when all three
 * lookups succeed, so every instance holds all three children.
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

public final class LayoutMicPermissionPromptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnMicOpenSettings;

  @NonNull
  public final TextView btnRequestMicPermission;

  @NonNull
  public final TextView tvMicPermissionHint;

  private LayoutMicPermissionPromptBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnMicOpenSettings, @NonNull TextView btnRequestMicPermission,
      @NonNull TextView tvMicPermissionHint) {
    this.rootView = rootView;
    this.btnMicOpenSettings = btnMicOpenSettings;
    this.btnRequestMicPermission = btnRequestMicPermission;
    this.tvMicPermissionHint = tvMicPermissionHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMicPermissionPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMicPermissionPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false lets the parent supply layout params while still
    // returning the root, which is then attached by hand; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mic_permission_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMicPermissionPromptBinding bind(@NonNull View rootView) {
    int id;
    // id is updated ahead of each lookup, so when a lookup fails and breaks out it already names
    // that view; lookups run in the order btnMicOpenSettings, btnRequestMicPermission,
    // tvMicPermissionHint and stop at the first miss.
    missingId: {
      id = R.id.btnMicOpenSettings;
      TextView btnMicOpenSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnMicOpenSettings == null) {
        break missingId;
      }

      id = R.id.btnRequestMicPermission;
      TextView btnRequestMicPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestMicPermission == null) {
        break missingId;
      }

      id = R.id.tvMicPermissionHint;
      TextView tvMicPermissionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvMicPermissionHint == null) {
        break missingId;
      }

      // Casting to LinearLayout means a root of another view type fails here with
      // ClassCastException.
      return new LayoutMicPermissionPromptBinding((LinearLayout) rootView, btnMicOpenSettings,
          btnRequestMicPermission, tvMicPermissionHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
