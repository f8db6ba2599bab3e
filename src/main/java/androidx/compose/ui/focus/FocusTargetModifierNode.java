/*
 * Tracks one focus target's state and reacts when the node is reset or its observed reads change.
 * collectFocusProperties and dispatchFocusEvents share one upward walk: from this node's parent
 * through its own layout node's chain, then through each parent layout node's chain from its tail,
 * skipping layout nodes whose aggregate kind set has none of the wanted bits.
 * collectFocusProperties stops at the next node with the 1024 bit, while dispatchFocusEvents runs
 * to the root. refreshFocusProperties reruns collection under read observation and clears focus
 * when the result forbids it. onObservedReadsChanged calls it and refreshes event nodes when the
 * state changed.
 */
package androidx.compose.ui.focus;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.modifier.ModifierLocal;
import androidx.compose.ui.modifier.ModifierLocalMap;
import androidx.compose.ui.modifier.ModifierLocalNode;

import androidx.compose.ui.node.DelegatableNodeKt;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.ModifierNodeElement;
import androidx.compose.ui.node.NodeChain;
import androidx.compose.ui.node.ObserverNode;
import androidx.compose.ui.node.ObserverNodeKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import o1.g_2;

public final class FocusTargetModifierNode extends Modifier.Node implements ObserverNode, ModifierLocalNode {
    /**
     * Starts Inactive; onReset can set it back to Inactive, and setFocusState overwrites it
     * without dispatching any events.
     */
    public FocusStateImpl focusState = FocusStateImpl.Inactive;

    /**
     * Element with no parameters: create builds a fresh node, and update hands back the given node
     * unchanged after rejecting null.
     */
    public static final class FocusTargetModifierElement extends ModifierNodeElement {
        public static final FocusTargetModifierElement INSTANCE = new FocusTargetModifierElement();

        @Override
        public Modifier.Node create() {
            return new FocusTargetModifierNode();
        }

        @Override
        public Modifier.Node update(Modifier.Node node) {
            Intrinsics.checkNotNullParameter(node, "node");
            return node;
        }

        /**
         * Equality is identity and the hash is a constant, so equal references always hash alike.
         */
        public boolean equals(Object other) {
            return this == other;
        }

        public int hashCode() {
            return 1739042953;
        }
    }

    /**
     * Active or Captured asks the owner to clear focus; ActiveParent dispatches focus events and
     * then drops to Inactive; Inactive only dispatches events; any other state does nothing.
     */
    @Override
    public void onReset() {
        FocusStateImpl previousFocusState = this.focusState;
        if (previousFocusState == FocusStateImpl.Active || previousFocusState == FocusStateImpl.Captured) {
            DelegatableNodeKt.requireOwner(this).getFocusOwner().clearFocus(true);
        } else if (previousFocusState == FocusStateImpl.ActiveParent) {
            dispatchFocusEvents();
            this.focusState = FocusStateImpl.Inactive;
        } else {
            if (previousFocusState == FocusStateImpl.Inactive) {
                dispatchFocusEvents();
            }
        }
    }

    public final FocusProperties collectFocusProperties() {
        // Starts from fresh default properties, which each properties node met on the walk
        // modifies in place, nearest node first.
        FocusPropertiesImpl it = new FocusPropertiesImpl();
        // Both walks need an attached node, or this check throws IllegalStateException.
        if (!getNode().isAttached) {
            throw new IllegalStateException(("Check failed.").toString());
        }
        Modifier.Node nearestAncestor = getNode().parent;
        LayoutNode currentLayoutNode = DelegatableNodeKt.requireLayoutNode(this);
        // Walk up the ancestors, applying focus properties until the next focus target is reached
        while (currentLayoutNode != null) {
            // 3072 is 1024 plus 2048, so a layout node whose chain carries neither bit is skipped
            // without visiting its nodes.
            if ((currentLayoutNode.nodes.head.aggregateChildKindSet & 3072) != 0) {
                for (; nearestAncestor != null; nearestAncestor = nearestAncestor.parent) {
                    int kindSet = nearestAncestor.kindSet;
                    if ((kindSet & 3072) != 0) {
                        // The first node carrying the 1024 bit ends the walk, so nodes above it
                        // never modify these properties.
                        if ((kindSet & 1024) != 0) {
                            return it;
                        }
                        // Any other node carrying the 2048 bit must be a
                        // FocusPropertiesModifierNode, or the check fails.
                        if (!(nearestAncestor instanceof FocusPropertiesModifierNode)) {
                            throw new IllegalStateException(("Check failed.").toString());
                        }
                        ((FocusPropertiesModifierNode) nearestAncestor).modifyFocusProperties(it);
                    }
                }
            }
            // With no parent layout node the loop ends and the properties gathered so far are
            // returned.
            currentLayoutNode = currentLayoutNode.getParent();
            if (currentLayoutNode != null) {
                NodeChain nodes = currentLayoutNode.nodes;
                if (nodes != null) {
                    nearestAncestor = nodes.tail;
                    continue;
                }
            }
            nearestAncestor = null;
        }
        return it;
    }

    public final void refreshFocusProperties() {
        FocusStateImpl focusState = this.focusState;
        // Only a node in the Active or Captured state is checked; every other state returns
        // without collecting.
        if (focusState == FocusStateImpl.Active || focusState == FocusStateImpl.Captured) {
            Ref.ObjectRef<FocusProperties> focusProperties = new Ref.ObjectRef<>();
            // Collection runs inside observeReads so the reads made while collecting are tracked
            // for this observer node; the callback stores its result in the ref.
            ObserverNodeKt.observeReads(this, new FocusPropertiesCallback(focusProperties, this));
            FocusProperties properties = focusProperties.element;
            // A ref still unset after observation raises the uninitialized-property exception.
            if (properties == null) {
                Intrinsics.throwUninitializedPropertyAccessException("focusProperties");
                throw null;
            }
            // If the collected properties forbid focus, the owner clears focus.
            if (!properties.getCanFocus()) {
                DelegatableNodeKt.requireOwner(this).getFocusOwner().clearFocus(true);
            }
        }
    }

    public final void dispatchFocusEvents() {
        if (!getNode().isAttached) {
            throw new IllegalStateException(("Check failed.").toString());
        }
        Modifier.Node nearestAncestor = getNode().parent;
        LayoutNode currentLayoutNode = DelegatableNodeKt.requireLayoutNode(this);
        // Schedule every focus event node above this one, skipping focus targets
        while (currentLayoutNode != null) {
            // 5120 is 1024 plus 4096; together with the test below, only nodes with the 4096 bit
            // and without the 1024 bit are scheduled, so the walk passes other targets and reaches
            // the root.
            if ((currentLayoutNode.nodes.head.aggregateChildKindSet & 5120) != 0) {
                for (; nearestAncestor != null; nearestAncestor = nearestAncestor.parent) {
                    int kindSet = nearestAncestor.kindSet;
                    if ((kindSet & 5120) != 0 && (kindSet & 1024) == 0) {
                        // Each such node must be a FocusEventModifierNode and is handed to the
                        // owner's scheduleInvalidation rather than notified here.
                        if (!(nearestAncestor instanceof FocusEventModifierNode)) {
                            throw new IllegalStateException(("Check failed.").toString());
                        }
                        DelegatableNodeKt.requireOwner(this).getFocusOwner()
                                .scheduleInvalidation((FocusEventModifierNode) nearestAncestor);
                    }
                }
            }
            currentLayoutNode = currentLayoutNode.getParent();
            if (currentLayoutNode != null) {
                NodeChain nodes = currentLayoutNode.nodes;
                if (nodes != null) {
                    nearestAncestor = nodes.tail;
                    continue;
                }
            }
            nearestAncestor = null;
        }
    }

    public final void setFocusState(FocusStateImpl value) {
        this.focusState = value;
    }

    @Override
    public void onObservedReadsChanged() {
        // The state is captured first because refreshFocusProperties can clear focus; event nodes
        // are refreshed only when the state differs afterwards.
        FocusStateImpl previousFocusState = this.focusState;
        refreshFocusProperties();
        if (!Intrinsics.areEqual(previousFocusState, this.focusState)) {
            FocusEventModifierNodeKt.refreshFocusEventNodes(this);
        }
    }

    @Override
    public Object getCurrent(ModifierLocal key) {
        return g_2.a(this, key);
    }

    @Override
    public ModifierLocalMap getProvidedValues() {
        return g_2.b(this);
    }
}
