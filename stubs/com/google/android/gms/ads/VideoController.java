// Stand-in for the ad service's SDK: the test ad has no video, so there is nothing to control.
package com.google.android.gms.ads;

public class VideoController {
}
