// Stand-in for Facebook Audience Network's ad listener, under the name its callers use: loaded, error, clicked, impression.
package com.facebook.ads;

public interface i {

    void a(a_2 ad);

    void a(a_2 ad, h error);

    void b(a_2 ad);

    void c(a_2 ad);
}
