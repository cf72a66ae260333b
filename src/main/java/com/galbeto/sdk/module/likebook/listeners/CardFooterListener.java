/*
 * Callback for the two footer actions on a card: like and skip.
 */
package com.galbeto.sdk.module.likebook.listeners;

public interface CardFooterListener {
    void onLikeClick();

    void onSkipClick();
}
