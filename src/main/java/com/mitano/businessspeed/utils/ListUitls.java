package com.mitano.businessspeed.utils;

import com.mitano.businessspeed.domain.NewsData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ListUitls {
    /**
     * Drops later items whose id was already seen, keeping the order. The result is a new
     * ArrayList, so callers can addAll the next page into it.
     */
    public static List<NewsData> removeDuplicate(List<NewsData> list) {
        List<NewsData> result = new ArrayList<>();
        Set<String> ids = new HashSet<>();
        for (NewsData data : list) {
            if (ids.add(data.getId())) {
                result.add(data);
            }
        }
        return result;
    }
}
