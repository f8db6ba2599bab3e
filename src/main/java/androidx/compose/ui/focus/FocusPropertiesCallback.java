/*
 * Runs as a no-argument function that collects the target node's focus properties and writes them
 * into the shared ObjectRef, so a caller that hands it to a read-observing helper can read the
 * result from that ref once the helper returns.
 */
package androidx.compose.ui.focus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class FocusPropertiesCallback extends Lambda implements Function0 {
    public final Ref.ObjectRef<FocusProperties> focusProperties;
    public final FocusTargetModifierNode targetNode;

    public FocusPropertiesCallback(Ref.ObjectRef<FocusProperties> focusProperties, FocusTargetModifierNode targetNode) {
        super(0);
        this.focusProperties = focusProperties;
        this.targetNode = targetNode;
    }

    @Override
    public Object invoke() {
        this.focusProperties.element = this.targetNode.collectFocusProperties();
        return Unit.INSTANCE;
    }
}
