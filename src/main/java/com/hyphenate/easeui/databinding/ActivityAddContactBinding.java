/*
 * View binding for the add-contact layout: it inflates the layout, then looks up the seven child
 * views it needs and keeps them as final fields next to the root. Callers use inflate, or bind on
 * an already inflated view; both end in bind, which either returns a fully populated binding or
 * throws, so every field is non-null once an instance exists.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvador.campus.android.common.widget.SimpleTitleBar;
import com.hyphenate.easeui.R;

public final class ActivityAddContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtAddInfo;

  @NonNull
  public final EditText edtRemarks;

  @NonNull
  public final SimpleTitleBar titleBar;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvRemarks;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTextCount;

  private ActivityAddContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtAddInfo, @NonNull EditText edtRemarks,
      @NonNull SimpleTitleBar titleBar, @NonNull TextView tvAdd, @NonNull TextView tvRemarks,
      @NonNull TextView tvSend, @NonNull TextView tvTextCount) {
    this.rootView = rootView;
    this.edtAddInfo = edtAddInfo;
    this.edtRemarks = edtRemarks;
    this.titleBar = titleBar;
    this.tvAdd = tvAdd;
    this.tvRemarks = tvRemarks;
    this.tvSend = tvSend;
    this.tvTextCount = tvTextCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent, when given, only supplies layout parameters.
    // Attaching is done by hand next, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_add_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddContactBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the first view
    // that was not found.
    int id;
    // Each lookup runs in the order below and the first null leaves the block; once an earlier
    // view is missing, later views are not checked.
    missingId: {
      id = R.id.edtAddInfo;
      EditText edtAddInfo = (EditText) rootView.findViewById(id);
      if (edtAddInfo == null) {
        break missingId;
      }

      id = R.id.edtRemarks;
      EditText edtRemarks = (EditText) rootView.findViewById(id);
      if (edtRemarks == null) {
        break missingId;
      }

      id = R.id.titleBar;
      SimpleTitleBar titleBar = (SimpleTitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = (TextView) rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvRemarks;
      TextView tvRemarks = (TextView) rootView.findViewById(id);
      if (tvRemarks == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = (TextView) rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvTextCount;
      TextView tvTextCount = (TextView) rootView.findViewById(id);
      if (tvTextCount == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ActivityAddContactBinding((ConstraintLayout) rootView, edtAddInfo, edtRemarks,
          titleBar, tvAdd, tvRemarks, tvSend, tvTextCount);
    }
    // Resolves the failed ID to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
