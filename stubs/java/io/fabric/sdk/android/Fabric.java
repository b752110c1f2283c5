// Stand-in for Fabric (crash-reporting setup, no registry serves it): takes the kits and reports nowhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}
