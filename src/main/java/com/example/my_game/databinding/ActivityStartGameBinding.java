/*
 * Gives the game-screen layout fourteen typed view fields, among them nested ConstraintLayouts,
 * text views and image views showing a player, counts and two tasks. inflate creates the layout
 * and then calls bind; bind can also wrap a view inflated elsewhere. bind resolves the fourteen
 * IDs one by one in a fixed order; the first that cannot be found ends the search, and its
 * resource name goes into a NullPointerException, so a returned binding has every field set. The
 * root itself must be a ConstraintLayout, as it is cast to one.
 */
package com.example.my_game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.my_game.R;

public final class ActivityStartGameBinding implements ViewBinding {
  /**
   * The outer root returned by getRoot, distinct from the nested layouts held in cardStack,
   * flipcard and topLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A container found beneath the root by ID, separate from the root itself.
   */
  @NonNull
  public final ConstraintLayout cardStack;

  @NonNull
  public final ImageView doButton;

  @NonNull
  public final ImageView drinkButton;

  /**
   * Another nested ConstraintLayout; its children stay reachable through the other fields only if
   * they were given their own IDs.
   */
  @NonNull
  public final ConstraintLayout flipcard;

  @NonNull
  public final TextView or;

  @NonNull
  public final TextView player;

  @NonNull
  public final ImageView playerIcon;

  /**
   * Declared as TextView, so any text placed here goes through setText; the neighbouring title
   * fields are image views.
   */
  @NonNull
  public final TextView playerSipCount;

  @NonNull
  public final ImageView playerSipCountTitle;

  @NonNull
  public final TextView playerTaskCount;

  @NonNull
  public final ImageView playerTaskCountTitle;

  @NonNull
  public final TextView task1;

  @NonNull
  public final TextView task2;

  @NonNull
  public final ConstraintLayout topLayout;

  private ActivityStartGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardStack, @NonNull ImageView doButton,
      @NonNull ImageView drinkButton, @NonNull ConstraintLayout flipcard, @NonNull TextView or,
      @NonNull TextView player, @NonNull ImageView playerIcon, @NonNull TextView playerSipCount,
      @NonNull ImageView playerSipCountTitle, @NonNull TextView playerTaskCount,
      @NonNull ImageView playerTaskCountTitle, @NonNull TextView task1, @NonNull TextView task2,
      @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.cardStack = cardStack;
    this.doButton = doButton;
    this.drinkButton = drinkButton;
    this.flipcard = flipcard;
    this.or = or;
    this.player = player;
    this.playerIcon = playerIcon;
    this.playerSipCount = playerSipCount;
    this.playerSipCountTitle = playerSipCountTitle;
    this.playerTaskCount = playerTaskCount;
    this.playerTaskCountTitle = playerTaskCountTitle;
    this.task1 = task1;
    this.task2 = task2;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartGameBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is supplied and nothing is attached; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater build matching layout params; attaching is kept to
    // the step below.
    View root = inflater.inflate(R.layout.activity_start_game, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartGameBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the fourteen lookups, so whichever lookup returns null leaves its
    // own ID in id when the break exits the block.
    missingId: {
      id = R.id.cardStack;
      ConstraintLayout cardStack = ViewBindings.findChildViewById(rootView, id);
      if (cardStack == null) {
        break missingId;
      }

      id = R.id.doButton;
      ImageView doButton = ViewBindings.findChildViewById(rootView, id);
      if (doButton == null) {
        break missingId;
      }

      id = R.id.drinkButton;
      ImageView drinkButton = ViewBindings.findChildViewById(rootView, id);
      if (drinkButton == null) {
        break missingId;
      }

      id = R.id.flipcard;
      ConstraintLayout flipcard = ViewBindings.findChildViewById(rootView, id);
      if (flipcard == null) {
        break missingId;
      }

      id = R.id.or;
      TextView or = ViewBindings.findChildViewById(rootView, id);
      if (or == null) {
        break missingId;
      }

      id = R.id.player;
      TextView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.playerIcon;
      ImageView playerIcon = ViewBindings.findChildViewById(rootView, id);
      if (playerIcon == null) {
        break missingId;
      }

      id = R.id.playerSipCount;
      TextView playerSipCount = ViewBindings.findChildViewById(rootView, id);
      if (playerSipCount == null) {
        break missingId;
      }

      id = R.id.playerSipCountTitle;
      ImageView playerSipCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerSipCountTitle == null) {
        break missingId;
      }

      id = R.id.playerTaskCount;
      TextView playerTaskCount = ViewBindings.findChildViewById(rootView, id);
      if (playerTaskCount == null) {
        break missingId;
      }

      id = R.id.playerTaskCountTitle;
      ImageView playerTaskCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerTaskCountTitle == null) {
        break missingId;
      }

      id = R.id.task1;
      TextView task1 = ViewBindings.findChildViewById(rootView, id);
      if (task1 == null) {
        break missingId;
      }

      id = R.id.task2;
      TextView task2 = ViewBindings.findChildViewById(rootView, id);
      if (task2 == null) {
        break missingId;
      }

      id = R.id.topLayout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups found a view; the constructor takes them in the
      // same order as the fields.
      return new ActivityStartGameBinding((ConstraintLayout) rootView, cardStack, doButton,
          drinkButton, flipcard, or, player, playerIcon, playerSipCount, playerSipCountTitle,
          playerTaskCount, playerTaskCountTitle, task1, task2, topLayout);
    }
    // getResourceName gives a readable name for the missing ID, so the error names the view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
