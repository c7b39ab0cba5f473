// Stand-in for Fabric: starting kits does nothing, since no crash service is reached here.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}
