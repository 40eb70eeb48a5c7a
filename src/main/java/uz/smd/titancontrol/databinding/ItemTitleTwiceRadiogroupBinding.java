/*
 * Binds the item_title_twice_radiogroup layout: a LinearLayout root holding a title text view,
 * four radio buttons and two RadioGroups, rg0 and rg1. bind resolves the title, then the four
 * buttons, then the two groups, and constructs the binding only if all seven are found. Both
 * inflate overloads end in bind, and the private constructor means every instance has all seven
 * fields set to non-null views.
 */
package uz.smd.titancontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uz.smd.titancontrol.R;

public final class ItemTitleTwiceRadiogroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView holderText;

  /**
   * Field names mirror the ids rb_01, rb_02, rb_11 and rb_12. This class records no link between a
   * button and either group.
   */
  @NonNull
  public final RadioButton rb01;

  @NonNull
  public final RadioButton rb02;

  @NonNull
  public final RadioButton rb11;

  @NonNull
  public final RadioButton rb12;

  @NonNull
  public final RadioGroup rg0;

  @NonNull
  public final RadioGroup rg1;

  private ItemTitleTwiceRadiogroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView holderText, @NonNull RadioButton rb01, @NonNull RadioButton rb02,
      @NonNull RadioButton rb11, @NonNull RadioButton rb12, @NonNull RadioGroup rg0,
      @NonNull RadioGroup rg1) {
    this.rootView = rootView;
    this.holderText = holderText;
    this.rb01 = rb01;
    this.rb02 = rb02;
    this.rb11 = rb11;
    this.rb12 = rb12;
    this.rg0 = rg0;
    this.rg1 = rg1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleTwiceRadiogroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleTwiceRadiogroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. The root is added to parent below only on request, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.item_title_twice_radiogroup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleTwiceRadiogroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.holder_text;
      TextView holderText = ViewBindings.findChildViewById(rootView, id);
      if (holderText == null) {
        break missingId;
      }

      id = R.id.rb_01;
      RadioButton rb01 = ViewBindings.findChildViewById(rootView, id);
      if (rb01 == null) {
        break missingId;
      }

      id = R.id.rb_02;
      RadioButton rb02 = ViewBindings.findChildViewById(rootView, id);
      if (rb02 == null) {
        break missingId;
      }

      id = R.id.rb_11;
      RadioButton rb11 = ViewBindings.findChildViewById(rootView, id);
      if (rb11 == null) {
        break missingId;
      }

      id = R.id.rb_12;
      RadioButton rb12 = ViewBindings.findChildViewById(rootView, id);
      if (rb12 == null) {
        break missingId;
      }

      // Groups are checked after every button, so a layout lacking both rb_12 and rg0 reports
      // rb_12.
      id = R.id.rg0;
      RadioGroup rg0 = ViewBindings.findChildViewById(rootView, id);
      if (rg0 == null) {
        break missingId;
      }

      id = R.id.rg1;
      RadioGroup rg1 = ViewBindings.findChildViewById(rootView, id);
      if (rg1 == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a LinearLayout.
      return new ItemTitleTwiceRadiogroupBinding((LinearLayout) rootView, holderText, rb01, rb02,
          rb11, rb12, rg0, rg1);
    }
    // getResourceName turns the failed numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
