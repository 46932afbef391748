// Stand-in for libGDX's Environment: keeps its attributes.
package com.badlogic.gdx.graphics.a;

import com.badlogic.gdx.graphics.a.a.Attribute;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
	public final List<Attribute> attributes = new ArrayList<>();

	public void a(Attribute attribute) { attributes.add(attribute); }
}
