package com.dalnenor.fw.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps freed objects for reuse, so they are not made again every time.
 */
public class Pool<T> {

	public interface PoolObjectFactory<T> {
		public T createObject();
	}

	private final List<T> freeObjects;
	private final PoolObjectFactory<T> factory;
	private final int maxSize;

	/**
	 * @param factory makes a new object when none is free
	 * @param maxSize the most free objects kept; more are dropped
	 */
	public Pool(PoolObjectFactory<T> factory, int maxSize) {
		this.factory = factory;
		this.maxSize = maxSize;
		this.freeObjects = new ArrayList<T>(maxSize);
	}

	/**
	 * @return a freed object, or a new one when none is free
	 */
	public T newObject() {
		if (freeObjects.size() == 0)
			return factory.createObject();
		// Takes from the end, so no elements shift. The object keeps whatever field values it had
		// when freed.
		return freeObjects.remove(freeObjects.size() - 1);
	}

	public void free(T object) {
		// There is no duplicate check: an object freed twice is handed out twice.
		if (freeObjects.size() < maxSize)
			freeObjects.add(object);
	}
}
