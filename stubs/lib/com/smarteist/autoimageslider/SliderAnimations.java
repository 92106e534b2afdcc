// Stand-in for SliderView's com.smarteist.autoimageslider.SliderAnimations (no registry serves it).
package com.smarteist.autoimageslider;

/** How SliderView's pages move when the slider turns. */
public enum SliderAnimations {
    /** Pages slide side by side, at full size and opacity. */
    SIMPLETRANSFORMATION
}
