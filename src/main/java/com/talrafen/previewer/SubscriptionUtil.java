/*
 * Releases any number of RxJava subscriptions in one call, passing over null entries and ones
 * already unsubscribed, so callers need no checks of their own.
 */
package com.talrafen.previewer;

import rx.Subscription;

public class SubscriptionUtil {

    /**
     * Skips subscriptions that are null or already unsubscribed.
     */
    public static void unsubscribeQuietly(Subscription... subscriptions) {
        for (Subscription subscription : subscriptions) {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
    }
}
