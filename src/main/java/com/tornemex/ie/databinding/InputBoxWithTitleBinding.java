/*
 * Binds an input row with a ConstraintLayout root, an EditText exposed as input and a TextView
 * exposed as title. bind checks contact_form_input first and contact_form_input_label second,
 * naming the first missing one in a NullPointerException. ContactModalLayoutBinding holds several
 * of these for its form fields.
 */
package com.tornemex.ie.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornemex.ie.R;

public final class InputBoxWithTitleBinding implements ViewBinding {
    public final EditText input;
    public final ConstraintLayout rootLayout;
    public final TextView title;

    /**
     * Parameter names differ from the fields: inputField2 becomes input and titleText2 becomes
     * title.
     */
    public InputBoxWithTitleBinding(ConstraintLayout rootLayout2, EditText inputField2, TextView titleText2) {
        this.rootLayout = rootLayout2;
        this.input = inputField2;
        this.title = titleText2;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    public static InputBoxWithTitleBinding bind(View rootView) {
        // id moves to the label's id only after the input is found, so a missing input is the one
        // reported even when the label is missing too.
        int id = R.id.contact_form_input;
        EditText inputField2 = (EditText) ViewBindings.findChildViewById(rootView, (int) R.id.contact_form_input);
        if (inputField2 != null) {
            id = R.id.contact_form_input_label;
            TextView titleText2 = (TextView) ViewBindings.findChildViewById(rootView, (int) R.id.contact_form_input_label);
            if (titleText2 != null) {
                // The root must be a ConstraintLayout or the cast throws ClassCastException.
                return new InputBoxWithTitleBinding((ConstraintLayout) rootView, inputField2, titleText2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
