// Stand-in for libGDX's Environment: keeps its attributes.
package com.badlogic.gdx.graphics.g3d;

import java.util.ArrayList;
import java.util.List;

public class Environment {
	public final List<Attribute> attributes = new ArrayList<>();

	public void set(Attribute attribute) { attributes.add(attribute); }
}
