/*
 * Stand-in for Zoomy's com.ablanco.zoomy.ZoomyConfig: whether the zoom eases back and whether the system bars
 * hide while zooming.
 */
package com.ablanco.zoomy;

public class ZoomyConfig {

    boolean zoomAnimationEnabled = true;
    boolean immersiveModeEnabled = true;

    public void setZoomAnimationEnabled(boolean enabled) {
        zoomAnimationEnabled = enabled;
    }

    public void setImmersiveModeEnabled(boolean enabled) {
        immersiveModeEnabled = enabled;
    }
}
