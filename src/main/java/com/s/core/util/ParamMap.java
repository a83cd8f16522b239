/*
 * Wraps a map of request parameters, skipping null keys or values on put. It can produce a sorted
 * copy or a URI-encoded query string.
 */
package com.s.core.util;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * <h1>请求参数类</h1>
 */
public final class ParamMap<K, V> {

    private Map<K, V> map;

    public ParamMap(){
        map = new HashMap<K, V>();
    }

    public ParamMap(Map<K, V> map){
        if (map == null){
            this.map = new HashMap<K, V>();
        }else {
            // The given map is used directly rather than copied, so later changes show through
            // both references.
            this.map = map;
        }
    }

    public void putAll(Map<K, V> map){
        if (map == null) return;
        this.map.putAll(map);
    }

	public void put(K k, V v){
        // Null keys or values are dropped silently.
        if (k == null || v == null) return;
        map.put(k, v);
    }
	
	public Map<K, V> getMap(){
        return map;
	}

    public Map<K, V> toSortedMap(){
        // TreeMap orders by the keys' natural order, so the keys must be mutually Comparable.
        return new TreeMap<K, V>(map);
    }
	
	@Override
	public String toString() {
		return map.toString();
	}

    /**
     * Joins pairs with "&" in the map's iteration order and URI-encodes each value, for example
     * {a=x y} gives "a=x%20y". Values must be Strings, and an empty map gives "".
     */
    public String toQueryString(){
        String p = "";
        int index = 0;
        for (K k : map.keySet()){
            p += k + "=" + Uri.encode((String)map.get(k));
            index ++;
            if (map.size() != index) p = p + "&";
        }
        return p;
    }
}
