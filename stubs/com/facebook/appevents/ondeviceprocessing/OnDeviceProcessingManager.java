// Stand-in for the Facebook SDK's OnDeviceProcessingManager; only its type is used (crash-shield key) by the merged TaskRunner.
package com.facebook.appevents.ondeviceprocessing;

public final class OnDeviceProcessingManager {
}
