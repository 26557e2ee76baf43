// Stand-in for the old AdMob SDK's AdRequest; no ad service is reached.
package com.google.ads;

public class AdRequest {
}
