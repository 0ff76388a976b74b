/*
 * Holds direct references to the root and seven child views of the recycler_view_cards layout, so
 * callers can fill the card type, drink, gender, mode and two task texts and reach the delete
 * button without further lookups. Both inflate methods inflate the layout and hand its root to
 * bind, and bind can also be called on a view that already exists. bind finds each child in a
 * fixed order and builds the instance only when all seven are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.example.my_game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.my_game.R;

public final class RecyclerViewCardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView recyclerCardType;

  @NonNull
  public final ImageButton recyclerDeleteCard;

  @NonNull
  public final TextView recyclerDrink;

  @NonNull
  public final TextView recyclerGender;

  @NonNull
  public final TextView recyclerMode;

  @NonNull
  public final TextView recyclerTask1;

  @NonNull
  public final TextView recyclerTask2;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private RecyclerViewCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView recyclerCardType, @NonNull ImageButton recyclerDeleteCard,
      @NonNull TextView recyclerDrink, @NonNull TextView recyclerGender,
      @NonNull TextView recyclerMode, @NonNull TextView recyclerTask1,
      @NonNull TextView recyclerTask2) {
    this.rootView = rootView;
    this.recyclerCardType = recyclerCardType;
    this.recyclerDeleteCard = recyclerDeleteCard;
    this.recyclerDrink = recyclerDrink;
    this.recyclerGender = recyclerGender;
    this.recyclerMode = recyclerMode;
    this.recyclerTask1 = recyclerTask1;
    this.recyclerTask2 = recyclerTask2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because then it would return the parent instead of
    // the layout root. The parent is still passed so the root gets matching layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.recycler_view_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewCardsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Each break leaves this block and skips the return, so reaching the code after it means a
    // lookup failed. For example, if recycler_drink is absent, the first two lookups succeed, id
    // is set to recycler_drink's id before the break, and the exception names that view.
    missingId: {
      id = R.id.recycler_card_type;
      TextView recyclerCardType = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCardType == null) {
        break missingId;
      }

      id = R.id.recycler_delete_card;
      ImageButton recyclerDeleteCard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDeleteCard == null) {
        break missingId;
      }

      id = R.id.recycler_drink;
      TextView recyclerDrink = ViewBindings.findChildViewById(rootView, id);
      if (recyclerDrink == null) {
        break missingId;
      }

      id = R.id.recycler_gender;
      TextView recyclerGender = ViewBindings.findChildViewById(rootView, id);
      if (recyclerGender == null) {
        break missingId;
      }

      id = R.id.recycler_mode;
      TextView recyclerMode = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMode == null) {
        break missingId;
      }

      id = R.id.recycler_task1;
      TextView recyclerTask1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTask1 == null) {
        break missingId;
      }

      id = R.id.recycler_task2;
      TextView recyclerTask2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTask2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new RecyclerViewCardsBinding((ConstraintLayout) rootView, recyclerCardType,
          recyclerDeleteCard, recyclerDrink, recyclerGender, recyclerMode, recyclerTask1,
          recyclerTask2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
