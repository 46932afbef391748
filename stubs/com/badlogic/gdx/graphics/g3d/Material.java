// Stand-in for libGDX's Material: an id and its attributes.
package com.badlogic.gdx.graphics.g3d;

import java.util.ArrayList;
import java.util.List;

public class Material {
	public final String id;
	public final List<Attribute> attributes = new ArrayList<>();

	public Material(String id) { this.id = id; }

	public void set(Attribute attribute) { attributes.add(attribute); }
}
