// Stand-in for the legacy Google ads SDK's AdRequest: there is no ad network to ask.
package com.google.ads;

/**
 * Empty here, whereas the SDK's AdRequest carries options such as keywords and test devices.
 */
public class AdRequest {
}
