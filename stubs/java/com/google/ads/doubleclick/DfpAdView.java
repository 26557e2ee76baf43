// Stand-in for the old AdMob SDK's DfpAdView; the app only declares a field of it.
package com.google.ads.doubleclick;

public class DfpAdView {
}
