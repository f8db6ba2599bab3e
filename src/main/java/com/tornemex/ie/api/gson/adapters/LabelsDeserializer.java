/*
 * Builds a LabelsListModel from a JSON object whose keys are label names and whose values are
 * objects holding an image and a label string. Each entry becomes one Label, appended in the order
 * Gson keeps the keys.
 */
package com.tornemex.ie.api.gson.adapters;

import com.tornemex.ie.model.dapi.LabelsListModel;
import com.tornemex.ie.model.dapi.LabelsListModel.Label;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Deserializer for magic labels map
 */
public class LabelsDeserializer implements JsonDeserializer<LabelsListModel> {

    public LabelsDeserializer() {
    }

    @Override
    public LabelsListModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        LabelsListModel labelsListModel = new LabelsListModel();

        // The top level must be a JSON object, because the cast fails on arrays or primitives.
        Set<Entry<String, JsonElement>> entrySet = ((JsonObject) json).entrySet();
        addLabelsFromJSON(labelsListModel, entrySet);

        return labelsListModel;
    }

    public void addLabelsFromJSON(LabelsListModel labelsListModel, Set<Entry<String, JsonElement>> entrySet) {
        // Labels are added to the list that getList returns, so labels already held by the model
        // stay in front of the new ones.
        ArrayList<Label> labels = labelsListModel.getList();
        for (Entry<String, JsonElement> entry : entrySet) {
            JsonObject labelDetailsObject = (JsonObject) entry.getValue();
            Label label = buildLabelObject(entry.getKey(), labelDetailsObject);
            labels.add(label);
        }
    }

    /**
     * For example, "new" mapped to image "a.png" and label "New" gives Label("new", "a.png",
     * "New"). Both fields must be present, since a missing one leaves get() returning null.
     */
    private Label buildLabelObject(String name, JsonObject labelDetailsObject) {
        String image = labelDetailsObject.get("image").getAsString();
        String labelString = labelDetailsObject.get("label").getAsString();

        return new Label(name, image, labelString);
    }
}
