/*
 * Gives typed access to the views of the add-player layout: two plain buttons, a resume button, a
 * name field, two image views, a list and a text label. An instance comes either from inflate,
 * which creates the layout and then binds it, or from bind on an existing view. bind checks each
 * required view in turn and stops at the first one it cannot find, throwing a NullPointerException
 * that carries that view's resource name instead of returning a partly filled binding.
 */
package com.example.my_game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.my_game.R;

public final class ActivityAddPlayerBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot hands it back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Button button3;

  @NonNull
  public final EditText editInputName;

  @NonNull
  public final ImageView femaleSymbol;

  @NonNull
  public final ImageView maleSymbol;

  /**
   * Only looked up here; its adapter and layout manager are not set in this class.
   */
  @NonNull
  public final RecyclerView recyclerViewAddPlayer;

  @NonNull
  public final Button resumeGameButton;

  @NonNull
  public final TextView text4;

  private ActivityAddPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull Button button3, @NonNull EditText editInputName, @NonNull ImageView femaleSymbol,
      @NonNull ImageView maleSymbol, @NonNull RecyclerView recyclerViewAddPlayer,
      @NonNull Button resumeGameButton, @NonNull TextView text4) {
    this.rootView = rootView;
    this.button = button;
    this.button3 = button3;
    this.editInputName = editInputName;
    this.femaleSymbol = femaleSymbol;
    this.maleSymbol = maleSymbol;
    this.recyclerViewAddPlayer = recyclerViewAddPlayer;
    this.resumeGameButton = resumeGameButton;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout params; attaching is done below so it happens
    // before bind runs.
    View root = inflater.inflate(R.layout.activity_add_player, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id first; a break jumps past the return with id still holding
    // the missing view's ID.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.editInputName;
      EditText editInputName = ViewBindings.findChildViewById(rootView, id);
      if (editInputName == null) {
        break missingId;
      }

      id = R.id.femaleSymbol;
      ImageView femaleSymbol = ViewBindings.findChildViewById(rootView, id);
      if (femaleSymbol == null) {
        break missingId;
      }

      id = R.id.maleSymbol;
      ImageView maleSymbol = ViewBindings.findChildViewById(rootView, id);
      if (maleSymbol == null) {
        break missingId;
      }

      id = R.id.recyclerViewAddPlayer;
      RecyclerView recyclerViewAddPlayer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAddPlayer == null) {
        break missingId;
      }

      id = R.id.resumeGameButton;
      Button resumeGameButton = ViewBindings.findChildViewById(rootView, id);
      if (resumeGameButton == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      // Every lookup matched, so all eight views are non-null here, as the annotations on the
      // fields promise.
      return new ActivityAddPlayerBinding((ConstraintLayout) rootView, button, button3,
          editInputName, femaleSymbol, maleSymbol, recyclerViewAddPlayer, resumeGameButton, text4);
    }
    // Converts the failing ID to its resource name so the message names the view rather than a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
