// Stand-in for libGDX's BitmapFont (the default font; nothing is rasterised).
package com.badlogic.gdx.graphics.g2d;

public class BitmapFont {}
