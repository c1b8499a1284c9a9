/*
 * Binds the contact list screen layout: a LinearLayout root whose tree holds an EaseTitleBar, an
 * EaseSearchView and an EaseContactListLayout. The inflate overloads create the layout and hand
 * its root to bind. bind resolves the three children by id and either returns the binding or
 * throws naming the first missing id.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.feature.contact.widgets.EaseContactListLayout;
import com.hyphenate.easeui.widget.EaseSearchView;
import com.hyphenate.easeui.widget.EaseTitleBar;

public final class FragmentContactListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EaseContactListLayout listContact;

  @NonNull
  public final EaseSearchView searchBar;

  @NonNull
  public final EaseTitleBar titleContact;

  /**
   * Private; only bind constructs it, after confirming each child view was found.
   */
  private FragmentContactListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull EaseContactListLayout listContact, @NonNull EaseSearchView searchBar,
      @NonNull EaseTitleBar titleContact) {
    this.rootView = rootView;
    this.listContact = listContact;
    this.searchBar = searchBar;
    this.titleContact = titleContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root, while a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_contact_list_layout, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactListLayoutBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // list_contact is checked first, then search_bar, then title_contact; the first absent one
      // in this order is the id reported.
      id = R.id.list_contact;
      EaseContactListLayout listContact = rootView.findViewById(id);
      if (listContact == null) {
        break missingId;
      }

      id = R.id.search_bar;
      EaseSearchView searchBar = rootView.findViewById(id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.title_contact;
      EaseTitleBar titleContact = rootView.findViewById(id);
      if (titleContact == null) {
        break missingId;
      }

      // The root cast comes after all three lookups, so a wrong root type shows up as
      // ClassCastException only when every child was found.
      return new FragmentContactListLayoutBinding((LinearLayout) rootView, listContact, searchBar,
          titleContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
