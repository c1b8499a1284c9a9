/*
 * Binds the playback controls layout: a RelativeLayout root holding duration and position
 * TextViews and a SeekBar. Both inflate overloads end in bind, which finds the three children in
 * that order and throws naming the first missing id.
 */
package com.hyphenate.easeui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hyphenate.easeui.R;

public final class EasyIncludeControlsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView position;

  @NonNull
  public final SeekBar seeker;

  private EasyIncludeControlsBinding(@NonNull RelativeLayout rootView, @NonNull TextView duration,
      @NonNull TextView position, @NonNull SeekBar seeker) {
    this.rootView = rootView;
    this.duration = duration;
    this.position = position;
    this.seeker = seeker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EasyIncludeControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EasyIncludeControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is accepted, but passing attachToParent true with it then fails at the addView
    // below.
    View root = inflater.inflate(R.layout.easy_include_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EasyIncludeControlsBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view for the error message.
    int id;
    missingId: {
      // duration is checked first, so if several views are absent it is the id the error reports.
      id = R.id.duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = rootView.findViewById(id);
      if (position == null) {
        break missingId;
      }

      id = R.id.seeker;
      SeekBar seeker = rootView.findViewById(id);
      if (seeker == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups pass, so a missing child is reported
      // before a wrong root type.
      return new EasyIncludeControlsBinding((RelativeLayout) rootView, duration, position, seeker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
