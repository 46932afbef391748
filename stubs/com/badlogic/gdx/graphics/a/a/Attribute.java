// Stand-in for libGDX's material/environment Attribute base.
package com.badlogic.gdx.graphics.a.a;

public abstract class Attribute {}
