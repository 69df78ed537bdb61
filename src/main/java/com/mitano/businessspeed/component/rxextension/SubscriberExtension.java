/*
 * Adapts an RxJava 1 Subscriber so subclasses implement only onCall for each emitted value.
 */
package com.mitano.businessspeed.component.rxextension;

import rx.Subscriber;

/**
 * 只关心 onNext 的 Subscriber，每个值交给 onCall；结束和错误都不处理
 */
public abstract class SubscriberExtension<T> extends Subscriber<T> {

    public abstract void onCall(T t);

    @Override
    public void onNext(T t) {
        onCall(t);
    }

    @Override
    public void onCompleted() {
    }

    /**
     * An error ends the stream with no callback; onCall just stops being called.
     */
    @Override
    public void onError(Throwable e) {
    }
}
