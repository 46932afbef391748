// Stand-in for Gson's TypeToken (shrunk name c.a): b_3 is the type captured from the anonymous subclass.
package com.google.a.c;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a<T> {
	public final Type b_3 = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
}
