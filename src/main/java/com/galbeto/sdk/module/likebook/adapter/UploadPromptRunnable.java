/*
 * Deferred task that bindItem posts one second after binding; it calls showUploadPrompt for the
 * holder it was created with.
 */
package com.galbeto.sdk.module.likebook.adapter;

class UploadPromptRunnable implements Runnable {
    final LikeOrNotAdapter adapter;
    final LikeOrNotViewHolder holder;

    UploadPromptRunnable(LikeOrNotAdapter adapter, LikeOrNotViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void run() {
        adapter.showUploadPrompt(holder);
    }
}
