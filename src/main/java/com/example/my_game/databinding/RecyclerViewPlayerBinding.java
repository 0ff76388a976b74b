/*
 * Holds the root of the recycler_view_player layout along with its gameModeName text view, its
 * imageView and its removeButton. The inflate methods inflate the layout and pass the root to
 * bind, which checks the three children in that order and builds the instance only if all are
 * found. When one is absent, bind throws a NullPointerException carrying the full resource name of
 * the first missing id.
 */
package com.example.my_game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.my_game.R;

public final class RecyclerViewPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView gameModeName;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageButton removeButton;

  private RecyclerViewPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView gameModeName, @NonNull ImageView imageView,
      @NonNull ImageButton removeButton) {
    this.rootView = rootView;
    this.gameModeName = gameModeName;
    this.imageView = imageView;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent. The parent still
    // provides layout params, and attachToParent is honoured by the addView below.
    View root = inflater.inflate(R.layout.recycler_view_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break exits here with id holding the failing lookup. For example, if removeButton is
    // missing, the two earlier views are found and the message names removeButton.
    missingId: {
      id = R.id.gameModeName;
      TextView gameModeName = ViewBindings.findChildViewById(rootView, id);
      if (gameModeName == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.removeButton;
      ImageButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      return new RecyclerViewPlayerBinding((ConstraintLayout) rootView, gameModeName, imageView,
          removeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
