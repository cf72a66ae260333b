// Stand-in for the Facebook SDK: delivers a Graph response to its callback on the main thread.
package com.facebook;

class GraphAnswer implements Runnable {
    private final GraphRequest.Callback callback;
    private final GraphResponse response;

    GraphAnswer(GraphRequest.Callback callback, GraphResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        callback.onCompleted(response);
    }
}
