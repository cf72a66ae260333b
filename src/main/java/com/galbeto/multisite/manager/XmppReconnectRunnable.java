/*
 * Wraps the manager's reconnect call in a Runnable, so a reconnect can be queued wherever a
 * Runnable is accepted.
 */
package com.galbeto.multisite.manager;

class XmppReconnectRunnable implements Runnable {

    final XMPPManagerMs manager;

    XmppReconnectRunnable(XMPPManagerMs manager) {

        this.manager = manager;
    }

    @Override
    public void run() {

        manager.reconnect();
    }
}
