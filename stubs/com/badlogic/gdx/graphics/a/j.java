// Stand-in for libGDX's Shader (nothing is compiled).
package com.badlogic.gdx.graphics.a;

public class j {}
