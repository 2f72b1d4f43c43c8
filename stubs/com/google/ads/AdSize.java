// Stand-in for the legacy Google ads SDK's AdSize: the placeholder banner has one size.
package com.google.ads;

public class AdSize {
    /**
     * Has no width or height here, unlike the SDK's 320x50 BANNER.
     */
    public static final AdSize BANNER = new AdSize();
}
