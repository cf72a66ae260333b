// Stand-in for Facebook Audience Network's ad type, under the name its callers use.
package com.facebook.ads;

public interface a_2 extends Ad {
}
