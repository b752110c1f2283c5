// Stand-in for Crashlytics (crash reporting, no registry serves it): a Fabric kit that reports nowhere.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
