/*
 * Holds the root and the single TextView, gameModeName, of the recycler_view_gamemode layout. The
 * inflate methods inflate the layout and pass its root to bind, which looks up the text view and
 * throws a NullPointerException naming it if it is absent. With only one view to check, no labeled
 * block is needed to track which id failed.
 */
package com.example.my_game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.my_game.R;

public final class RecyclerViewGamemodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView gameModeName;

  private RecyclerViewGamemodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView gameModeName) {
    this.rootView = rootView;
    this.gameModeName = gameModeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewGamemodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewGamemodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is never left to the inflater, so this call returns the layout root itself. The
    // parent only supplies layout params, and adding happens below.
    View root = inflater.inflate(R.layout.recycler_view_gamemode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewGamemodeBinding bind(@NonNull View rootView) {
    TextView gameModeName = ViewBindings.findChildViewById(rootView, R.id.gameModeName);
    if (gameModeName == null) {
      String missingId = rootView.getResources().getResourceName(R.id.gameModeName);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casting fails with ClassCastException unless the layout's root is a ConstraintLayout.
    return new RecyclerViewGamemodeBinding((ConstraintLayout) rootView, gameModeName);
  }
}
