// Stand-in for the Facebook SDK's callback manager factory, under the name its caller uses.
package com.facebook;

public class m {

    public static CallbackManager a() {
        return new CallbackManager();
    }
}
