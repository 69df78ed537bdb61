/*
 * Event action name strings; most values are lowercase identifiers, while PAY_SUCCESS uses its own
 * name as its value.
 */
package com.mitano.businessspeed.component.event.action;

public class Actions {

    public static final String INTRODUCE_EDIT = "introduce_edit";
    public static final String REGION_SELECT = "region_select";

    public static final String PAY_SUCCESS = "PAY_SUCCESS";

    public static final String WENJUANDIAOCHA = "wenjuandiaocha";//完成问卷调查

    public static final String WATCH_AUTH = "watch_auth";//查看认证问题
    public static final String TO_DENGSHENXIAN = "to_dengshenxian";
}
