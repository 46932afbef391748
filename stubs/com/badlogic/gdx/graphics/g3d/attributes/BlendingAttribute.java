// Stand-in for libGDX's BlendingAttribute with its default blending.
package com.badlogic.gdx.graphics.g3d.attributes;

import com.badlogic.gdx.graphics.g3d.Attribute;

public class BlendingAttribute extends Attribute {}
