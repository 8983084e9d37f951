/*
 * Key-value store contract where put reports success and the other operations go by key.
 */
package com.lanrarex.amzn.cache;

interface Cache {
	boolean put(Object key, Object value);
	Object get(Object id);	
	void remove(Object id);
	void clearAll();
	boolean containsKey(Object id);
}
