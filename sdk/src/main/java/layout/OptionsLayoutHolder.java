/*
 * Counterpart for the V2 fragment as an OptionsLayoutContainer: the constructor stores both
 * references once, unchecked for null, in final public fields.
 */
package layout;

import android.widget.FrameLayout;

/**
 * Holds a FrameLayout together with a ThreeDsV2WebViewFragment.
 */
public final class OptionsLayoutHolder implements OptionsLayoutContainer {
    public final FrameLayout layout;
    public final ThreeDsV2WebViewFragment fragment;

    public OptionsLayoutHolder(FrameLayout layout, ThreeDsV2WebViewFragment fragment) {
        this.layout = layout;
        this.fragment = fragment;
    }
}
