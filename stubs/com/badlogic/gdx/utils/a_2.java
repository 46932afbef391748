// Stand-in for libGDX's Array: a growable list with a public size.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Iterator;

public class a_2<T> implements Iterable<T> {
	public int b;
	private final ArrayList<T> items = new ArrayList<>();

	public void a(T item) {
		items.add(item);
		b++;
	}

	public T a(int index) { return items.get(index); }

	public void d() {
		items.clear();
		b = 0;
	}

	@Override
	public Iterator<T> iterator() { return items.iterator(); }
}
