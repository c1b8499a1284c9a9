/*
 * Exposes the title bar, three text inputs with their surrounding RelativeLayouts, and three more
 * TextViews of the ease_layout_group_detail_edit layout as typed final fields. inflate builds the
 * tree and passes it to bind. bind resolves each id in declaration order, breaking to a single
 * throw at the first one missing. The root must be a ConstraintLayout and is also published as
 * rootLayout.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public final class EaseLayoutGroupDetailEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout editAttributeLayout;

  @NonNull
  public final RelativeLayout editDescribeLayout;

  @NonNull
  public final RelativeLayout editNameLayout;

  @NonNull
  public final EditText etAttribute;

  @NonNull
  public final EditText etDescribe;

  @NonNull
  public final EditText etName;

  @NonNull
  public final TextView inputAttributeCount;

  @NonNull
  public final TextView inputDescribeCount;

  @NonNull
  public final TextView inputNameCount;

  /**
   * Filled by bind with the root itself rather than by an id lookup, so it is the same object
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EaseTitleBar titleBar;

  /**
   * Only bind calls this, after all lookups succeeded, so every argument is non-null. Arguments
   * are positional and must match the order of that call.
   */
  private EaseLayoutGroupDetailEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout editAttributeLayout, @NonNull RelativeLayout editDescribeLayout,
      @NonNull RelativeLayout editNameLayout, @NonNull EditText etAttribute,
      @NonNull EditText etDescribe, @NonNull EditText etName, @NonNull TextView inputAttributeCount,
      @NonNull TextView inputDescribeCount, @NonNull TextView inputNameCount,
      @NonNull ConstraintLayout rootLayout, @NonNull EaseTitleBar titleBar) {
    this.rootView = rootView;
    this.editAttributeLayout = editAttributeLayout;
    this.editDescribeLayout = editDescribeLayout;
    this.editNameLayout = editNameLayout;
    this.etAttribute = etAttribute;
    this.etDescribe = etDescribe;
    this.etName = etName;
    this.inputAttributeCount = inputAttributeCount;
    this.inputDescribeCount = inputDescribeCount;
    this.inputNameCount = inputNameCount;
    this.rootLayout = rootLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseLayoutGroupDetailEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseLayoutGroupDetailEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the root itself; the parent is used only
    // for layout params.
    View root = inflater.inflate(R.layout.ease_layout_group_detail_edit, parent, false);
    // A true flag needs a non-null parent, and because attachment comes before bind, a failed bind
    // leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseLayoutGroupDetailEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each failed lookup breaks here with id holding the failing id. Example: if et_name is
    // absent, the three layouts plus et_attribute and et_describe pass, and id holds R.id.et_name
    // when the throw below runs.
    missingId: {
      id = R.id.edit_attribute_layout;
      RelativeLayout editAttributeLayout = rootView.findViewById(id);
      if (editAttributeLayout == null) {
        break missingId;
      }

      id = R.id.edit_describe_layout;
      RelativeLayout editDescribeLayout = rootView.findViewById(id);
      if (editDescribeLayout == null) {
        break missingId;
      }

      id = R.id.edit_name_layout;
      RelativeLayout editNameLayout = rootView.findViewById(id);
      if (editNameLayout == null) {
        break missingId;
      }

      id = R.id.et_attribute;
      EditText etAttribute = rootView.findViewById(id);
      if (etAttribute == null) {
        break missingId;
      }

      id = R.id.et_describe;
      EditText etDescribe = rootView.findViewById(id);
      if (etDescribe == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.input_attribute_count;
      TextView inputAttributeCount = rootView.findViewById(id);
      if (inputAttributeCount == null) {
        break missingId;
      }

      id = R.id.input_describe_count;
      TextView inputDescribeCount = rootView.findViewById(id);
      if (inputDescribeCount == null) {
        break missingId;
      }

      id = R.id.input_name_count;
      TextView inputNameCount = rootView.findViewById(id);
      if (inputNameCount == null) {
        break missingId;
      }

      // This cast sits between lookups. A root of another type throws ClassCastException only
      // after the nine earlier child lookups succeed, and before title_bar is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.title_bar;
      EaseTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Casts the same root again; it and rootLayout end up referring to one object.
      return new EaseLayoutGroupDetailEditBinding((ConstraintLayout) rootView, editAttributeLayout,
          editDescribeLayout, editNameLayout, etAttribute, etDescribe, etName, inputAttributeCount,
          inputDescribeCount, inputNameCount, rootLayout, titleBar);
    }
    // Reached only through a break, turning the failing id into its package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no partly bound instance ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
