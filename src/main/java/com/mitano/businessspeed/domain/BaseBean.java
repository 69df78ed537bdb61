package com.mitano.businessspeed.domain;

import java.io.Serializable;

/**
 * <p>
 * 项目中JavaBean的基类，主要是使其对象可序列化
 */

public class BaseBean implements Serializable {
}
