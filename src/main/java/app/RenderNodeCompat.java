/*
 * Forwards single property changes to a RenderNode used as a graphics layer, plus one Window call
 * that turns off status bar contrast. The node comes from createGraphicsLayerNode. Every other
 * method passes one value to the node it is given and keeps no state of its own.
 */
package app;

import android.graphics.Outline;
import android.graphics.RenderNode;
import android.view.Window;

public abstract class RenderNodeCompat {
    public static void setPivotX(RenderNode renderNode, float f) {
        renderNode.setPivotX(f);
    }

    public static void setPivotY(RenderNode renderNode, float f) {
        renderNode.setPivotY(f);
    }

    public static void setScaleX(RenderNode renderNode, float f) {
        renderNode.setScaleX(f);
    }

    public static void setScaleY(RenderNode renderNode, float f) {
        renderNode.setScaleY(f);
    }

    public static void setClipToBounds(RenderNode renderNode, boolean z) {
        renderNode.setClipToBounds(z);
    }

    public static void setOutline(RenderNode renderNode, Outline outline) {
        renderNode.setOutline(outline);
    }

    public static void setClipToOutline(RenderNode renderNode, boolean z) {
        renderNode.setClipToOutline(z);
    }

    public static void setCameraDistance(RenderNode renderNode, float f) {
        renderNode.setCameraDistance(f);
    }

    public static void setRotationX(RenderNode renderNode, float f) {
        renderNode.setRotationX(f);
    }

    public static void setRotationY(RenderNode renderNode, float f) {
        renderNode.setRotationY(f);
    }

    public static void setRotationZ(RenderNode renderNode, float f) {
        renderNode.setRotationZ(f);
    }

    public static void setTranslationX(RenderNode renderNode, float f) {
        renderNode.setTranslationX(f);
    }

    public static void setAmbientShadowColor(RenderNode renderNode, int i) {
        renderNode.setAmbientShadowColor(i);
    }

    public static void setSpotShadowColor(RenderNode renderNode, int i) {
        renderNode.setSpotShadowColor(i);
    }

    public static void setElevation(RenderNode renderNode, float f) {
        renderNode.setElevation(f);
    }

    public static RenderNode createGraphicsLayerNode() {
        // The name string only labels the node for debugging tools and does not change how it
        // draws.
        return new RenderNode("graphicsLayer");
    }

    public static void enableOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(true);
    }

    public static void enableCompositingLayer(RenderNode renderNode) {
        // Forces the node into an offscreen layer; a null Paint composites that layer with default
        // alpha and blending.
        renderNode.setUseCompositingLayer(true, null);
    }

    public static void disableStatusBarContrast(Window window) {
        // Acts on the window rather than a RenderNode. Passing false stops the system drawing a
        // contrast scrim behind a transparent status bar.
        window.setStatusBarContrastEnforced(false);
    }

    public static void setPosition(RenderNode renderNode, int i, int i2, int i3, int i4) {
        // Arguments are left, top, right and bottom in pixels, so width is i3 minus i and height
        // is i4 minus i2; for example, 10, 20, 110, 70 gives a 100 by 50 node.
        renderNode.setPosition(i, i2, i3, i4);
    }

    public static void setAlpha(RenderNode renderNode, float f) {
        // Alpha runs from 0, fully transparent, to 1, fully opaque.
        renderNode.setAlpha(f);
    }

    public static void disableClipToBounds(RenderNode renderNode) {
        renderNode.setClipToBounds(false);
    }

    public static void disableOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }

    public static void disableCompositingLayer(RenderNode renderNode) {
        renderNode.setUseCompositingLayer(false, null);
    }

    public static void resetPivot(RenderNode renderNode) {
        // Clears any pivot set through setPivotX or setPivotY, so rotation and scale pivot around
        // the node's centre again.
        renderNode.resetPivot();
    }
}
