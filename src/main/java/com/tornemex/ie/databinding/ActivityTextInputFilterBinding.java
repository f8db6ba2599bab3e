package com.tornemex.ie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.tornemex.ie.R;

public final class ActivityTextInputFilterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final Button createSearchSubmit;
    @NonNull
    public final EditText keywordsEditText;
    @NonNull
    public final DaftToolbarBinding toolbar;

    public ActivityTextInputFilterBinding(@NonNull LinearLayout rootLayout, @NonNull Button createSearchSubmit, @NonNull EditText keywordsEditText, @NonNull DaftToolbarBinding toolbar) {
        this.rootLayout = rootLayout;
        this.createSearchSubmit = createSearchSubmit;
        this.keywordsEditText = keywordsEditText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityTextInputFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTextInputFilterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_text_input_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTextInputFilterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.create_search_submit;
            Button createSearchSubmit = ViewBindings.findChildViewById(rootView, id);
            if (createSearchSubmit == null) {
                break missingId;
            }
            id = R.id.keywords_edit_text;
            EditText keywordsEditText = ViewBindings.findChildViewById(rootView, id);
            if (keywordsEditText == null) {
                break missingId;
            }
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            DaftToolbarBinding toolbar = DaftToolbarBinding.bind(toolbarView);
            return new ActivityTextInputFilterBinding((LinearLayout) rootView, createSearchSubmit, keywordsEditText, toolbar);
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
