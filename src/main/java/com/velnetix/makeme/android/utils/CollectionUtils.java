/*
 * Copies string-keyed Parcelable values between a Map and an Android Bundle in both directions,
 * one entry per key, always into a new container.
 */
package com.velnetix.makeme.android.utils;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class CollectionUtils {
    public static Bundle toBundle(Map<String, ? extends Parcelable> map) {
        Bundle bundle = new Bundle();
        for (String key : map.keySet()) {
            bundle.putParcelable(key, map.get(key));
        }

        return bundle;
    }

    public static <T extends Parcelable> Map<String, T> fromBundle(Bundle bundle, Class<T> tClass) {
        Map<String, T> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            // tClass.cast throws ClassCastException when a stored value has another type, while a
            // null value passes through as null.
            map.put(key, tClass.cast(bundle.getParcelable(key)));
        }

        return map;
    }
}
