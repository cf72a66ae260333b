// Stand-in for the Facebook SDK's Graph request callback, under the name its callers use.
package com.facebook;

public interface al {

    void a(av response);
}
