// 広告サービスの代わり (stand-in for the ad service): an ad request carries nothing here.
package com.google.ads;

public class AdRequest {
}
