/*
 * View binding for the contact remark layout, holding the root ConstraintLayout and four child
 * views: the remark field, title bar, confirm text and text counter. inflate creates the layout
 * and hands it to bind, which finds each child by ID and either builds the binding with all of
 * them or throws, so no field is ever null.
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

public final class ActivityContactSetRemarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtRemark;

  @NonNull
  public final SimpleTitleBar titleBar;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTextCount;

  private ActivityContactSetRemarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText edtRemark, @NonNull SimpleTitleBar titleBar, @NonNull TextView tvConfirm,
      @NonNull TextView tvTextCount) {
    this.rootView = rootView;
    this.edtRemark = edtRemark;
    this.titleBar = titleBar;
    this.tvConfirm = tvConfirm;
    this.tvTextCount = tvTextCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactSetRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactSetRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens on the next line and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_contact_set_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactSetRemarkBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id still set to the view that was missing.
    missingId: {
      id = R.id.edtRemark;
      EditText edtRemark = (EditText) rootView.findViewById(id);
      if (edtRemark == null) {
        break missingId;
      }

      id = R.id.titleBar;
      SimpleTitleBar titleBar = (SimpleTitleBar) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = (TextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTextCount;
      TextView tvTextCount = (TextView) rootView.findViewById(id);
      if (tvTextCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityContactSetRemarkBinding((ConstraintLayout) rootView, edtRemark, titleBar,
          tvConfirm, tvTextCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException carrying the resource name; for example, when edtRemark is
    // absent, the name of that ID appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
