// Stand-in for the Facebook SDK: delivers a Graph response to its callback on the main thread.
package com.facebook;

class GraphAnswer implements Runnable {
    private final al callback;
    private final av response;

    GraphAnswer(al callback, av response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.a(response);
    }
}
