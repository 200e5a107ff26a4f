// Stands in for Fabric (io.fabric.sdk.android): crash reporting is a service, so starting its kits reports nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}
