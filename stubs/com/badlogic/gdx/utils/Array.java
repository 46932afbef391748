// Stand-in for libGDX's Array: a growable list with a public size.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;

public class Array<T> implements Iterable<T> {
	public int size;
	private final ArrayList<T> items = new ArrayList<>();

	public void add(T item) {
		items.add(item);
		size++;
	}

	public T get(int index) { return items.get(index); }

	public void clear() {
		items.clear();
		size = 0;
	}

	@Override
	public Iterator<T> iterator() { return items.iterator(); }
}
