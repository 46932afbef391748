// Stand-in for Gson (shrunk name e): hands parsing on to the served Gson.
package com.google.a;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class e {
	private final Gson gson = new Gson();

	public <T> T a(String json, Type type) {
		return gson.fromJson(json, type);
	}
}
