// Stand-in for Crashlytics: the crash-report kit handed to Fabric; the app keeps its crash reports itself.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit
{
}
