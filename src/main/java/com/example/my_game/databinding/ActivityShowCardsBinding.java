/*
 * Binds the card-list layout: a button, the card list, a search view and a spinner. An instance is
 * built either by inflate, which creates the layout and binds it, or by bind on an already
 * inflated view. bind searches for the four views in field order and stops at the first missing
 * one, throwing a NullPointerException naming it, so callers never receive a binding with a null
 * field.
 */
package com.example.my_game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.my_game.R;

public final class ActivityShowCardsBinding implements ViewBinding {
  /**
   * Kept so getRoot can return it; bind casts the incoming view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button downloadCardsAgain;

  @NonNull
  public final RecyclerView recyclerViewCards;

  /**
   * This is the platform SearchView from android.widget, so query listeners use that class's
   * interfaces.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Spinner selectionOrderSpinner;

  private ActivityShowCardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button downloadCardsAgain, @NonNull RecyclerView recyclerViewCards,
      @NonNull SearchView searchView, @NonNull Spinner selectionOrderSpinner) {
    this.rootView = rootView;
    this.downloadCardsAgain = downloadCardsAgain;
    this.recyclerViewCards = recyclerViewCards;
    this.searchView = searchView;
    this.selectionOrderSpinner = selectionOrderSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShowCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; a given parent only contributes layout params.
    View root = inflater.inflate(R.layout.activity_show_cards, parent, false);
    if (attachToParent) {
      // Attaching with a null parent throws NullPointerException at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShowCardsBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before the lookup, so a break carries the ID of the first
    // missing view out of the block.
    missingId: {
      id = R.id.downloadCardsAgain;
      Button downloadCardsAgain = ViewBindings.findChildViewById(rootView, id);
      if (downloadCardsAgain == null) {
        break missingId;
      }

      id = R.id.recyclerViewCards;
      RecyclerView recyclerViewCards = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCards == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.selectionOrderSpinner;
      Spinner selectionOrderSpinner = ViewBindings.findChildViewById(rootView, id);
      if (selectionOrderSpinner == null) {
        break missingId;
      }

      // All four lookups succeeded; a root that is not a ConstraintLayout fails this cast.
      return new ActivityShowCardsBinding((ConstraintLayout) rootView, downloadCardsAgain,
          recyclerViewCards, searchView, selectionOrderSpinner);
    }
    // Converting the ID to its resource name lets the exception message name the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
