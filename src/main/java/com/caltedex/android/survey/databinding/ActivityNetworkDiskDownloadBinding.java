/*
 * Gives typed access to the activity_network_disk_download layout, whose RelativeLayout root holds
 * one required FrameLayout. inflate builds the layout detached and forwards its root to bind. bind
 * looks up that container by id and either returns a binding or throws naming the missing id.
 */
package com.caltedex.android.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltedex.android.survey.R;

public final class ActivityNetworkDiskDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id below the root; bind never returns an instance without it.
   */
  @NonNull
  public final FrameLayout networkDiskDownloadFragment;

  private ActivityNetworkDiskDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout networkDiskDownloadFragment) {
    this.rootView = rootView;
    this.networkDiskDownloadFragment = networkDiskDownloadFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkDiskDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkDiskDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so that root is the layout's own view, not parent. It is added to
    // parent by hand when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_network_disk_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkDiskDownloadBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.network_disk_download_fragment;
      FrameLayout networkDiskDownloadFragment = ViewBindings.findChildViewById(rootView, id);
      if (networkDiskDownloadFragment == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after the lookup, so a missing container is
      // reported before a wrong root type would throw ClassCastException.
      return new ActivityNetworkDiskDownloadBinding((RelativeLayout) rootView,
          networkDiskDownloadFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
