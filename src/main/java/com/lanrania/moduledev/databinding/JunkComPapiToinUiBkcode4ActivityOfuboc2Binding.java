/*
 * Wraps the inflated view tree of one layout: a LinearLayout root and the required TextView
 * tvTextSfgykh. Inflation goes through inflate, which hands the root to bind, and bind either
 * returns the pair as a binding or throws with the name of the missing view.
 */
package com.lanrania.moduledev.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrania.moduledev.R;

public final class JunkComPapiToinUiBkcode4ActivityOfuboc2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextSfgykh;

  private JunkComPapiToinUiBkcode4ActivityOfuboc2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextSfgykh) {
    this.rootView = rootView;
    this.tvTextSfgykh = tvTextSfgykh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JunkComPapiToinUiBkcode4ActivityOfuboc2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes have no container to resolve against, so
    // the caller must supply params when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JunkComPapiToinUiBkcode4ActivityOfuboc2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // addView runs only after a detached inflate; attachToParent true with a null parent fails at
    // this call.
    View root = inflater.inflate(R.layout.junk_com_papi_toin_ui_bkcode4_activity_ofuboc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JunkComPapiToinUiBkcode4ActivityOfuboc2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this label skips the constructor call and falls to the exception, with id
    // still holding the looked-up view.
    missingId: {
      id = R.id.tv_text_sfgykh;
      TextView tvTextSfgykh = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSfgykh == null) {
        break missingId;
      }

      return new JunkComPapiToinUiBkcode4ActivityOfuboc2Binding((LinearLayout) rootView, tvTextSfgykh);
    }
    // getResourceName converts the int id into a readable name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
