// Stand-in for a Fabric kit (crash reporting is not served here).
package io.fabric.sdk.android;

public abstract class Kit {
}
