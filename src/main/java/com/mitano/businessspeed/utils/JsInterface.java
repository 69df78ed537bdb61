/*
 * Exposes NativeModel to page scripts; each call posts an event with the WENJUANDIAOCHA action on
 * the default EventBus.
 */
package com.mitano.businessspeed.utils;

import android.webkit.JavascriptInterface;

import com.mitano.businessspeed.component.event.Event;
import com.mitano.businessspeed.component.event.action.Actions;

import org.greenrobot.eventbus.EventBus;

public class JsInterface {

    /**
     * 通知问卷调查完毕
     */
    @JavascriptInterface
    public void NativeModel() {
        EventBus.getDefault().post(new Event(Actions.WENJUANDIAOCHA));//问卷调查完毕
    }
}
