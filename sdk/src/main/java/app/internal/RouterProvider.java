package app.internal;

import com.github.terrakok.cicerone.Router;

import kz.rallemex.storage.androidsdk.sdk.TarlanActivity;

/**
 * Gives access to the Cicerone router held by TarlanActivity.
 */
public abstract class RouterProvider {

    /**
     * Looks up the router through the shared Cicerone instance on each call instead of keeping it.
     */
    public static Router getRouter() {
        return TarlanActivity.cicerone.getRouter();
    }

}
