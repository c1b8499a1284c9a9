/*
 * Binds the ease_layout_report_item layout: a ConstraintLayout root holding a CheckBox, a tag
 * TextView and a divider View. Both inflate methods end in bind. bind looks up report_cb,
 * report_tag and view_divider in turn and throws naming the first absent one, so a returned holder
 * has all three set.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;

public final class EaseLayoutReportItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox reportCb;

  @NonNull
  public final TextView reportTag;

  @NonNull
  public final View viewDivider;

  /**
   * Only bind calls this, after each of the three lookups has returned a view.
   */
  private EaseLayoutReportItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox reportCb, @NonNull TextView reportTag, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.reportCb = reportCb;
    this.reportTag = reportTag;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseLayoutReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseLayoutReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params here. Attachment happens through addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ease_layout_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseLayoutReportItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.report_cb;
      CheckBox reportCb = rootView.findViewById(id);
      if (reportCb == null) {
        break missingId;
      }

      id = R.id.report_tag;
      TextView reportTag = rootView.findViewById(id);
      if (reportTag == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      return new EaseLayoutReportItemBinding((ConstraintLayout) rootView, reportCb, reportTag,
          viewDivider);
    }
    // For instance, a layout without view_divider leaves id at R.id.view_divider, and the message
    // carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
