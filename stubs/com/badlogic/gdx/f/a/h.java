// Stand-in for libGDX's scene2d Stage: its viewport, root actors, time acted and draws.
package com.badlogic.gdx.f.a;

import java.util.ArrayList;
import java.util.List;

public class h {
	public final Group c = new Group();
	public final com.badlogic.gdx.utils.c.a viewport;
	public float time;
	public int draws;

	public h(com.badlogic.gdx.utils.c.a viewport) { this.viewport = viewport; }

	public void a(float delta) { time += delta; }

	public void a() { draws++; }

	public static final class Group {
		public final List<Object> actors = new ArrayList<>();

		public void c(Object actor) { actors.add(actor); }
	}
}
