/*
 * Binds the views of the ease_layout_contact_item layout, whose root must be a ConstraintLayout,
 * to typed final fields. inflate creates the tree and passes its root to bind. bind resolves each
 * required id in turn and throws, naming the first one absent, so an instance exists only when
 * every view was found.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseCustomAvatarView;

public final class EaseLayoutContactItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EaseCustomAvatarView emPresence;

  @NonNull
  public final TextView header;

  /**
   * Not looked up by id: bind fills it with the root itself, so this field and getRoot() return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPresence;

  /**
   * Called only from bind with arguments already checked non-null; the order is positional and
   * must match that call.
   */
  private EaseLayoutContactItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull EaseCustomAvatarView emPresence, @NonNull TextView header,
      @NonNull ConstraintLayout itemLayout, @NonNull ImageView ivGender,
      @NonNull LinearLayout llGender, @NonNull TextView tvAge, @NonNull TextView tvName,
      @NonNull TextView tvPresence) {
    this.rootView = rootView;
    this.emPresence = emPresence;
    this.header = header;
    this.itemLayout = itemLayout;
    this.ivGender = ivGender;
    this.llGender = llGender;
    this.tvAge = tvAge;
    this.tvName = tvName;
    this.tvPresence = tvPresence;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EaseLayoutContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EaseLayoutContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching afterwards gives the root layout params from parent while still
    // returning the root itself; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.ease_layout_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EaseLayoutContactItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Example: if tvAge is absent, the lookups for em_presence, header, ivGender and llGender
    // pass, id holds R.id.tvAge when the break fires, and the message names that resource.
    missingId: {
      id = R.id.em_presence;
      EaseCustomAvatarView emPresence = rootView.findViewById(id);
      if (emPresence == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // This cast runs partway through the lookups. A root of another type therefore throws
      // ClassCastException before ivGender, llGender, tvAge, tv_name and tv_presence are checked.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.ivGender;
      ImageView ivGender = rootView.findViewById(id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.llGender;
      LinearLayout llGender = rootView.findViewById(id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_presence;
      TextView tvPresence = rootView.findViewById(id);
      if (tvPresence == null) {
        break missingId;
      }

      return new EaseLayoutContactItemBinding((ConstraintLayout) rootView, emPresence, header,
          itemLayout, ivGender, llGender, tvAge, tvName, tvPresence);
    }
    // Reached only through a break, with id still naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
