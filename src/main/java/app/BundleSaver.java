/*
 * Produces a Bundle for a SavedStateRegistry at save time, with kind choosing how the held owner
 * is turned into state. Kinds 0 and 1 delegate to static methods on ComponentActivity and
 * SavedStateHandle. Any other kind treats owner as a Compose SaveableStateRegistry and copies its
 * map into a new Bundle.
 */
package app;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.lifecycle.SavedStateHandle;
import androidx.savedstate.SavedStateRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class BundleSaver implements SavedStateRegistry.SavedStateProvider {

    public final int kind;

    /**
     * Cast to ComponentActivity, SavedStateHandle or SaveableStateRegistry according to kind; a
     * mismatched pair fails with ClassCastException inside saveState.
     */
    public final Object owner;

    public BundleSaver(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // androidx.savedstate.SavedStateRegistry.SavedStateProvider
    public final Bundle saveState() {
        switch (this.kind) {
            case 0:
                return ComponentActivity.f((ComponentActivity) this.owner);
            case 1:
                return SavedStateHandle.a((SavedStateHandle) this.owner);
            default:
                Map map = ((SaveableStateRegistry) this.owner).b();
                Bundle bundle = new Bundle();
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    String str = (String) entry.getKey();
                    List list = (List) entry.getValue();
                    // Each key becomes a parcelable list entry. Lists that are not already
                    // ArrayList are copied because putParcelableArrayList accepts only ArrayList.
                    // An empty map yields an empty Bundle.
                    bundle.putParcelableArrayList(str, list instanceof ArrayList ? (ArrayList) list : new ArrayList(list));
                }
                return bundle;
        }
    }
}
