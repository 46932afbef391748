// Stand-in for libGDX's Material: an id and its attributes.
package com.badlogic.gdx.graphics.a;

import com.badlogic.gdx.graphics.a.a.Attribute;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
	public final String id;
	public final List<Attribute> attributes = new ArrayList<>();

	public d_2(String id) { this.id = id; }

	public void a(Attribute attribute) { attributes.add(attribute); }
}
