// Stand-in for AndroidUtilCode's ObjectUtils (com.blankj.utilcode.util.ObjectUtils).
package com.blankj.utilcode.util;

import java.util.Collection;

public final class ObjectUtils {

    public static boolean isEmpty(Collection<?> obj) {
        return obj == null || obj.isEmpty();
    }
}
