/*
 * Both inflate overloads pass the new root to bind. bind finds the submit button, the keyword
 * EditText and the included toolbar, then wraps the toolbar root in its own DaftToolbarBinding. It
 * throws on the first id it cannot find.
 */
package com.tornemex.ie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tornemex.ie.R;

/**
 * The keyword filter screen: toolbar, keyword box and submit button.
 */
public final class ActivityTextInputFilterBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final Button createSearchSubmit;
    public final EditText keywordsEditText;
    public final DaftToolbarBinding toolbar;

    /**
     * References are stored as given, with no null check. bind calls this only after every lookup
     * succeeded, but a direct caller can pass null.
     */
    public ActivityTextInputFilterBinding(LinearLayout rootLayout2, Button createSearchSubmit2, EditText keywordsEditText2, DaftToolbarBinding toolbar2) {
        this.rootLayout = rootLayout2;
        this.createSearchSubmit = createSearchSubmit2;
        this.keywordsEditText = keywordsEditText2;
        this.toolbar = toolbar2;
    }

    @Override
    public View getRoot() {
        // The declared return type is View, so callers that need LinearLayout methods use
        // rootLayout instead.
        return this.rootLayout;
    }

    public static ActivityTextInputFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityTextInputFilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is always passed so the returned view is the layout root, which bind casts to
        // LinearLayout. A true attachToParent with a null parent throws in addView.
        View root = inflater.inflate(R.layout.activity_text_input_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityTextInputFilterBinding bind(View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves it naming the view that was missing.
        missingId: {
            id = R.id.create_search_submit;
            Button createSearchSubmit2 = ViewBindings.findChildViewById(rootView, id);
            if (createSearchSubmit2 == null) {
                break missingId;
            }
            id = R.id.keywords_edit_text;
            EditText keywordsEditText2 = ViewBindings.findChildViewById(rootView, id);
            if (keywordsEditText2 == null) {
                break missingId;
            }
            id = R.id.toolbar;
            View toolbar2View = ViewBindings.findChildViewById(rootView, id);
            if (toolbar2View == null) {
                break missingId;
            }
            // Wraps the included toolbar root, and it throws in turn if that layout lacks any of
            // its own required children.
            DaftToolbarBinding toolbar2 = DaftToolbarBinding.bind(toolbar2View);
            return new ActivityTextInputFilterBinding((LinearLayout) rootView, createSearchSubmit2, keywordsEditText2, toolbar2);
        }
        // Reached only via break. getResourceName gives a readable name for the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
