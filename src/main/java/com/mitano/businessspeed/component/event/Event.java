/*
 * Carries an action string and an optional Bundle as one EventBus message.
 */
package com.mitano.businessspeed.component.event;

import android.os.Bundle;

/**
 * EventBus 消息：动作名加可选的数据
 */
public class Event {

    private String action;
    private Bundle bundle;

    /**
     * Leaves bundle null, so callers of getBundle must null-check it.
     */
    public Event(String action) {
        this.action = action;
    }

    public Event(String action, Bundle bundle) {
        this.action = action;
        this.bundle = bundle;
    }

    public String getAction() {
        return action;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
