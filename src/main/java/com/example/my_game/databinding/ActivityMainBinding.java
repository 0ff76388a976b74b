/*
 * Binds the main layout, which has an add-player button and a list, to typed fields. inflate
 * creates the layout and calls bind; bind looks up the button first and the list second, and
 * returns a binding only when both exist, otherwise throwing a NullPointerException with the
 * resource name of whichever was missing first.
 */
package com.example.my_game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.my_game.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addPlayer;

  /**
   * Only located here; filling the list is left to the code that uses this binding.
   */
  @NonNull
  public final RecyclerView recyclerViewGameMode;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button addPlayer,
      @NonNull RecyclerView recyclerViewGameMode) {
    this.rootView = rootView;
    this.addPlayer = addPlayer;
    this.recyclerViewGameMode = recyclerViewGameMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is handled separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, a break leaves it at the ID of the view that was not
    // found.
    missingId: {
      id = R.id.addPlayer;
      Button addPlayer = ViewBindings.findChildViewById(rootView, id);
      if (addPlayer == null) {
        break missingId;
      }

      id = R.id.recyclerViewGameMode;
      RecyclerView recyclerViewGameMode = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGameMode == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the cast requires a ConstraintLayout root.
      return new ActivityMainBinding((ConstraintLayout) rootView, addPlayer, recyclerViewGameMode);
    }
    // The resource name makes the exception message name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
