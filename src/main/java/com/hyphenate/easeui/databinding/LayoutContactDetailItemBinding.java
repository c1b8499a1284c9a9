/*
 * Binds a contact detail item, a LinearLayout root holding a bubble container, an icon and a
 * title, to typed fields. inflate inflates the item layout and passes the view to bind. bind
 * resolves the children by id in the order bubble, icon, title, and throws a NullPointerException
 * naming the first missing id. Every instance therefore holds all three views.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;

public final class LayoutContactDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This child container is found by item_bubble and is a separate view from the root, even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout itemBubble;

  @NonNull
  public final AppCompatImageView itemIcon;

  @NonNull
  public final TextView itemTitle;

  private LayoutContactDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout itemBubble, @NonNull AppCompatImageView itemIcon,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemBubble = itemBubble;
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContactDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContactDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so bind always receives the item's own root and not
    // the parent; the addView below attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_contact_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContactDetailItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // The lookups run in sequence, so only the first missing view is reported. If both itemIcon
    // and itemTitle were absent, the message would name only itemIcon.
    missingId: {
      id = R.id.item_bubble;
      LinearLayout itemBubble = rootView.findViewById(id);
      if (itemBubble == null) {
        break missingId;
      }

      id = R.id.itemIcon;
      AppCompatImageView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.itemTitle;
      TextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      return new LayoutContactDetailItemBinding((LinearLayout) rootView, itemBubble, itemIcon,
          itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
