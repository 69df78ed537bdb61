/*
 * Declares an empty class with no fields or methods.
 */
package com.mitano.businessspeed.receiver;

public class MyJPushReceiver
{
}
