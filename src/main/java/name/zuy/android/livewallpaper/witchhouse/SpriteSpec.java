package name.zuy.android.livewallpaper.witchhouse;

import com.badlogic.gdx.graphics.a.g;
import com.badlogic.gdx.graphics.a_2;

/**
 * Plain holder. tint is fixed at construction, and region has no setter here.
 */
public final class SpriteSpec {
	int		frameCount;
	float	scaleX;
	float	scaleY;
	private	final g tint;
	private a_2 region;
	
	public SpriteSpec(int frameCount, float scaleX, float scaleY, g tint,
			a_2 region) {
		super();
		this.frameCount = frameCount;
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		this.tint = tint;
		this.region = region;
	}
	
	
}
