/*
 * View binding for the twelve-laws screen layout, whose root is a ScrollView. It keeps a
 * TwelveLawArcMeterView, an auto toggle with its image, a RecyclerView list, many text views for
 * notes, anchors, frequencies and hints, and a nested binding for an included microphone
 * permission prompt. inflate creates the layout unattached and passes its root to bind. bind finds
 * each view by id in declaration order and builds the binding only when all of them exist;
 * otherwise it throws, naming the first missing id.
 */
package com.lanrania.module_custom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrania.module_custom.R;
import com.lanrania.module_custom.view.TwelveLawArcMeterView;

public final class FragmentTwelveLawsLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The view with this id must be a TwelveLawArcMeterView, or the typed lookup in bind fails with
   * a ClassCastException.
   */
  @NonNull
  public final TwelveLawArcMeterView arcMeterView;

  @NonNull
  public final ImageView ivAutoCheck;

  @NonNull
  public final LinearLayout layoutAutoToggle;

  /**
   * This is a binding, not a view: it wraps the included prompt layout, and that layout's own
   * views are reached through it.
   */
  @NonNull
  public final LayoutMicPermissionPromptBinding layoutMicPermission;

  @NonNull
  public final RecyclerView rvTwelveLaws;

  @NonNull
  public final TextView tvAnchorA3;

  @NonNull
  public final TextView tvAnchorB2;

  @NonNull
  public final TextView tvAnchorE3;

  @NonNull
  public final TextView tvAnchorFs2;

  @NonNull
  public final TextView tvCentsValue;

  @NonNull
  public final TextView tvCurrentHz;

  @NonNull
  public final TextView tvCurrentNote;

  @NonNull
  public final TextView tvLawChineseName;

  @NonNull
  public final TextView tvLawListHint;

  @NonNull
  public final TextView tvNoteLeft1;

  @NonNull
  public final TextView tvNoteLeft2;

  @NonNull
  public final TextView tvNoteRight1;

  @NonNull
  public final TextView tvNoteRight2;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvStandardHz;

  @NonNull
  public final TextView tvTuneHint;

  /**
   * Private constructor, so bind is the only way to create an instance, after each view was found.
   */
  private FragmentTwelveLawsLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TwelveLawArcMeterView arcMeterView, @NonNull ImageView ivAutoCheck,
      @NonNull LinearLayout layoutAutoToggle,
      @NonNull LayoutMicPermissionPromptBinding layoutMicPermission,
      @NonNull RecyclerView rvTwelveLaws, @NonNull TextView tvAnchorA3,
      @NonNull TextView tvAnchorB2, @NonNull TextView tvAnchorE3, @NonNull TextView tvAnchorFs2,
      @NonNull TextView tvCentsValue, @NonNull TextView tvCurrentHz,
      @NonNull TextView tvCurrentNote, @NonNull TextView tvLawChineseName,
      @NonNull TextView tvLawListHint, @NonNull TextView tvNoteLeft1, @NonNull TextView tvNoteLeft2,
      @NonNull TextView tvNoteRight1, @NonNull TextView tvNoteRight2, @NonNull TextView tvPageTitle,
      @NonNull TextView tvStandardHz, @NonNull TextView tvTuneHint) {
    this.rootView = rootView;
    this.arcMeterView = arcMeterView;
    this.ivAutoCheck = ivAutoCheck;
    this.layoutAutoToggle = layoutAutoToggle;
    this.layoutMicPermission = layoutMicPermission;
    this.rvTwelveLaws = rvTwelveLaws;
    this.tvAnchorA3 = tvAnchorA3;
    this.tvAnchorB2 = tvAnchorB2;
    this.tvAnchorE3 = tvAnchorE3;
    this.tvAnchorFs2 = tvAnchorFs2;
    this.tvCentsValue = tvCentsValue;
    this.tvCurrentHz = tvCurrentHz;
    this.tvCurrentNote = tvCurrentNote;
    this.tvLawChineseName = tvLawChineseName;
    this.tvLawListHint = tvLawListHint;
    this.tvNoteLeft1 = tvNoteLeft1;
    this.tvNoteLeft2 = tvNoteLeft2;
    this.tvNoteRight1 = tvNoteRight1;
    this.tvNoteRight2 = tvNoteRight2;
    this.tvPageTitle = tvPageTitle;
    this.tvStandardHz = tvStandardHz;
    this.tvTuneHint = tvTuneHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView root, typed more narrowly than the View the interface declares.
    return rootView;
  }

  @NonNull
  public static FragmentTwelveLawsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: there is no parent, so the root gets no layout params from a parent and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwelveLawsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout root that bind expects;
    // passing parent still gives it matching layout params.
    View root = inflater.inflate(R.layout.fragment_twelve_laws_layout, parent, false);
    if (attachToParent) {
      // Attaches by hand; parent must be non-null here, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwelveLawsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the view it tried, and the
    // code after the block reports that id.
    missingId: {
      id = R.id.arcMeterView;
      // findChildViewById searches the children of rootView, not rootView itself.
      TwelveLawArcMeterView arcMeterView = ViewBindings.findChildViewById(rootView, id);
      if (arcMeterView == null) {
        break missingId;
      }

      id = R.id.ivAutoCheck;
      ImageView ivAutoCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivAutoCheck == null) {
        break missingId;
      }

      id = R.id.layoutAutoToggle;
      LinearLayout layoutAutoToggle = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoToggle == null) {
        break missingId;
      }

      id = R.id.layoutMicPermission;
      // Fetched as a plain View because only the included root is needed here; the typed binding
      // is made on the next line.
      View layoutMicPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutMicPermission == null) {
        break missingId;
      }
      // Wraps the included layout's root in its own binding before the remaining lookups, so its
      // child views are resolved through that class.
      LayoutMicPermissionPromptBinding binding_layoutMicPermission = LayoutMicPermissionPromptBinding.bind(layoutMicPermission);

      id = R.id.rvTwelveLaws;
      // A missing list stops the build like any other missing view; no view in this layout is
      // optional.
      RecyclerView rvTwelveLaws = ViewBindings.findChildViewById(rootView, id);
      if (rvTwelveLaws == null) {
        break missingId;
      }

      // The four anchor labels are looked up one by one in a fixed order, and the first one absent
      // is the one reported.
      id = R.id.tvAnchorA3;
      TextView tvAnchorA3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorA3 == null) {
        break missingId;
      }

      id = R.id.tvAnchorB2;
      TextView tvAnchorB2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorB2 == null) {
        break missingId;
      }

      id = R.id.tvAnchorE3;
      TextView tvAnchorE3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorE3 == null) {
        break missingId;
      }

      id = R.id.tvAnchorFs2;
      TextView tvAnchorFs2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorFs2 == null) {
        break missingId;
      }

      id = R.id.tvCentsValue;
      TextView tvCentsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCentsValue == null) {
        break missingId;
      }

      id = R.id.tvCurrentHz;
      TextView tvCurrentHz = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentHz == null) {
        break missingId;
      }

      id = R.id.tvCurrentNote;
      TextView tvCurrentNote = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentNote == null) {
        break missingId;
      }

      id = R.id.tvLawChineseName;
      TextView tvLawChineseName = ViewBindings.findChildViewById(rootView, id);
      if (tvLawChineseName == null) {
        break missingId;
      }

      id = R.id.tvLawListHint;
      TextView tvLawListHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLawListHint == null) {
        break missingId;
      }

      // The left and right note labels are each checked separately; the order here only decides
      // which missing id is reported first.
      id = R.id.tvNoteLeft1;
      TextView tvNoteLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteLeft1 == null) {
        break missingId;
      }

      id = R.id.tvNoteLeft2;
      TextView tvNoteLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteLeft2 == null) {
        break missingId;
      }

      id = R.id.tvNoteRight1;
      TextView tvNoteRight1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteRight1 == null) {
        break missingId;
      }

      id = R.id.tvNoteRight2;
      TextView tvNoteRight2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteRight2 == null) {
        break missingId;
      }

      id = R.id.tvPageTitle;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tvStandardHz;
      TextView tvStandardHz = ViewBindings.findChildViewById(rootView, id);
      if (tvStandardHz == null) {
        break missingId;
      }

      id = R.id.tvTuneHint;
      TextView tvTuneHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTuneHint == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast requires the layout's top view to
      // be a ScrollView.
      return new FragmentTwelveLawsLayoutBinding((ScrollView) rootView, arcMeterView, ivAutoCheck,
          layoutAutoToggle, binding_layoutMicPermission, rvTwelveLaws, tvAnchorA3, tvAnchorB2,
          tvAnchorE3, tvAnchorFs2, tvCentsValue, tvCurrentHz, tvCurrentNote, tvLawChineseName,
          tvLawListHint, tvNoteLeft1, tvNoteLeft2, tvNoteRight1, tvNoteRight2, tvPageTitle,
          tvStandardHz, tvTuneHint);
    }
    // getResourceName gives a readable name such as package:id/tvTuneHint for the id that was not
    // found; an id absent from the resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException at inflate time, rather than on the first use
    // of a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
