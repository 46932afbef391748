package name.zuy.android.livewallpaper.witchhouse;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.ModelInstance;

/**
 * Plain holder. instance is fixed at construction, and camera has no setter here.
 */
public final class SpriteSpec {
	int		frameCount;
	float	scaleX;
	float	scaleY;
	private	final ModelInstance instance;
	private Camera camera;
	
	public SpriteSpec(int frameCount, float scaleX, float scaleY, ModelInstance instance,
			Camera camera) {
		super();
		this.frameCount = frameCount;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.instance = instance;
		this.camera = camera;
	}
	
	
}
