// Stand-in for libGDX's material/environment Attribute base.
package com.badlogic.gdx.graphics.g3d;

public abstract class Attribute {}
