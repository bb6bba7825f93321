/*
 * The constructor sets both references once, without null checks; they stay readable through final
 * public fields of this LayoutContainer.
 */
package layout;

import android.widget.FrameLayout;

/**
 * Holds a FrameLayout together with a ThreeDsWebViewFragment.
 */
public final class LayoutHolder implements LayoutContainer {
    public final FrameLayout layout;
    public final ThreeDsWebViewFragment fragment;

    public LayoutHolder(FrameLayout layout, ThreeDsWebViewFragment fragment) {
        this.layout = layout;
        this.fragment = fragment;
    }
}
