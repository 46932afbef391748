// Stand-in for libGDX's scene2d Stage: its viewport, root actors, time acted and draws.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.utils.viewport.ExtendViewport;

import java.util.ArrayList;
import java.util.List;

public class Stage {
	public final Group root = new Group();
	public final ExtendViewport viewport;
	public float time;
	public int draws;

	public Stage(ExtendViewport viewport) { this.viewport = viewport; }

	public void act(float delta) { time += delta; }

	public void draw() { draws++; }

	public static final class Group {
		public final List<Object> actors = new ArrayList<>();

		public void addActor(Object actor) { actors.add(actor); }
	}
}
