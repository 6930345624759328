// Stand-in for the ad network's SDK: an ad as its listeners receive it.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
