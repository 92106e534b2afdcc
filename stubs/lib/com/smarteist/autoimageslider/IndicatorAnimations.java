// Stand-in for SliderView's com.smarteist.autoimageslider.IndicatorAnimations (no registry serves it).
package com.smarteist.autoimageslider;

/** How SliderView's page dots show the move between pages. */
public enum IndicatorAnimations {
    /** A thin bar that stretches from the current dot to the next while the page slides. */
    THIN_WORM
}
