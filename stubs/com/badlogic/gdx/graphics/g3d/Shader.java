// Stand-in for libGDX's Shader (nothing is compiled).
package com.badlogic.gdx.graphics.g3d;

public class Shader {}
