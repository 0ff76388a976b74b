/*
 * Holds typed references to the views of the add-card layout, so calling code reaches each widget
 * without looking it up again. Callers either inflate the layout, which creates the views and then
 * binds them, or call bind on a view that is already inflated. bind looks up every required child
 * by ID in a fixed order and builds an instance only when all are found. The first ID that is
 * absent is turned into its resource name and reported in a NullPointerException, so a layout that
 * lacks any of these views fails at bind time.
 */
package com.example.my_game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.my_game.R;

public final class ActivityAddCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button4;

  @NonNull
  public final EditText editInputDrink;

  @NonNull
  public final Spinner editInputGender;

  @NonNull
  public final Spinner editInputMode;

  @NonNull
  public final MultiAutoCompleteTextView editInputTask1;

  @NonNull
  public final MultiAutoCompleteTextView editInputTask2;

  @NonNull
  public final TextView text0;

  @NonNull
  public final TextView text3;

  private ActivityAddCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button button4,
      @NonNull EditText editInputDrink, @NonNull Spinner editInputGender,
      @NonNull Spinner editInputMode, @NonNull MultiAutoCompleteTextView editInputTask1,
      @NonNull MultiAutoCompleteTextView editInputTask2, @NonNull TextView text0,
      @NonNull TextView text3) {
    this.rootView = rootView;
    this.button4 = button4;
    this.editInputDrink = editInputDrink;
    this.editInputGender = editInputGender;
    this.editInputMode = editInputMode;
    this.editInputTask1 = editInputTask1;
    this.editInputTask2 = editInputTask2;
    this.text0 = text0;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller places the returned root itself.
   */
  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while telling the inflater not to attach lets the parent supply layout
    // params, leaving the attachment to the step below.
    View root = inflater.inflate(R.layout.activity_add_card, parent, false);
    // A true flag with a null parent throws NullPointerException here, because addView is called
    // on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddCardBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its ID in id before searching, so a break leaves id naming
    // the view that was not found, and the code after the block reports it.
    missingId: {
      id = R.id.button4;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.editInputDrink;
      EditText editInputDrink = ViewBindings.findChildViewById(rootView, id);
      if (editInputDrink == null) {
        break missingId;
      }

      id = R.id.editInputGender;
      Spinner editInputGender = ViewBindings.findChildViewById(rootView, id);
      if (editInputGender == null) {
        break missingId;
      }

      id = R.id.editInputMode;
      Spinner editInputMode = ViewBindings.findChildViewById(rootView, id);
      if (editInputMode == null) {
        break missingId;
      }

      id = R.id.editInputTask1;
      MultiAutoCompleteTextView editInputTask1 = ViewBindings.findChildViewById(rootView, id);
      if (editInputTask1 == null) {
        break missingId;
      }

      id = R.id.editInputTask2;
      MultiAutoCompleteTextView editInputTask2 = ViewBindings.findChildViewById(rootView, id);
      if (editInputTask2 == null) {
        break missingId;
      }

      id = R.id.text0;
      TextView text0 = ViewBindings.findChildViewById(rootView, id);
      if (text0 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the constructor takes them in field order.
      return new ActivityAddCardBinding((ConstraintLayout) rootView, button4, editInputDrink,
          editInputGender, editInputMode, editInputTask1, editInputTask2, text0, text3);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
