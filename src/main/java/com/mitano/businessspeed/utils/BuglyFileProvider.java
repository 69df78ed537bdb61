/*
 * Adds nothing to the support FileProvider; only its class name differs.
 */
package com.mitano.businessspeed.utils;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
