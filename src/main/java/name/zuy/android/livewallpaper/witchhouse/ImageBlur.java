/*
 * Blurs a region of a pixmap by running a box blur a chosen number of times, and returns the
 * result as a new RGBA8888 pixmap. blur() unpacks the pixel bytes into packed ints and calls
 * boxBlurPass() twice per round. The first pass blurs the rows and writes them transposed; the
 * second, with width and height swapped, blurs the former columns and transposes them back, so
 * arr1 ends in the original layout. Each byte lane is blurred on its own, so channel order does
 * not matter. The caller owns the returned pixmap.
 */
package name.zuy.android.livewallpaper.witchhouse;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.utils.BufferUtils;

import java.nio.ByteBuffer;

public final class ImageBlur {
	
	public static Pixmap blur(Pixmap input, int x, int y, int widthBuf,
			int heightBuf, int radius, int blurCount, boolean dispose) {
		Pixmap inputRGBA = input;
		// If the format or region differs, inputRGBA becomes a fresh copy. input gets dispose() here only
		// when the flag asks; setting dispose makes dispose() free that copy at the end.
		if ((input.getFormat() != Pixmap.Format.RGBA8888) ||
			(x != input.getWidth()) ||
			(y != input.getHeight()) ||
			(widthBuf != input.getWidth()) ||
			(heightBuf != input.getHeight())) {
			
			inputRGBA = new Pixmap(widthBuf, heightBuf, Pixmap.Format.RGBA8888);
			inputRGBA.drawPixmap(input, x, y, widthBuf, heightBuf);
			if (dispose) input.dispose();
			dispose = true;
		}
		
		ByteBuffer inputBuf = inputRGBA.getPixels();
		int[] inputPixels;
		
		// Rejects a buffer that does not hold exactly four bytes for each pixel of the requested
		// region.
		if (inputBuf.limit() != widthBuf*heightBuf*4) {
			throw new IllegalArgumentException("inputRGBA must be in RGBA format");	  
		}

		inputPixels = new int[inputBuf.limit() / 4];


		// Relative get() calls read four bytes per pixel in order, and the first byte lands in the
		// top eight bits.
		for (int i = 0; i < inputPixels.length; i++) {
			inputPixels[i] = (((inputBuf.get() & 0xFF) << 24) & 0xFF000000) |
				              (((inputBuf.get() & 0xFF) << 16)	& 0x00FF0000) |
				              (((inputBuf.get() & 0xFF) << 8) & 0x0000FF00) | 
				               ((inputBuf.get() & 0xFF) & 0x000000FF);
		}

		int[] arr1 = new int[widthBuf*heightBuf];
		int[] arr2 = new int[widthBuf*heightBuf];

		//arr1 contains input data, arr2 empty
		System.arraycopy(inputPixels, 0, arr1, 0, arr1.length);    

		// A blurCount of zero skips blurring and returns an unchanged copy of the region.
		for (int iBlur=0; iBlur<blurCount; iBlur++) {
			boxBlurPass(arr1, arr2, widthBuf, heightBuf, radius);
			boxBlurPass(arr2, arr1, heightBuf, widthBuf, radius);
		}

		ByteBuffer byteBuf = BufferUtils.newByteBuffer(arr1.length * 4);
		for (int pixel : arr1) {
			byteBuf.put((byte)((pixel & 0xFF000000) >>> 24)) 
				   .put((byte)((pixel & 0x00FF0000) >>> 16))
				   .put((byte)((pixel & 0x0000FF00) >>> 8)) 
				   .put((byte)(pixel & 0x000000FF));
		}

		byteBuf.flip();    
		Pixmap result = new Pixmap(widthBuf, heightBuf, Pixmap.Format.RGBA8888);
		ByteBuffer imgBuf = result.getPixels();        
		imgBuf.clear();
		imgBuf.put(byteBuf);
		imgBuf.flip();

		if (dispose) {
			inputRGBA.dispose();
		}

		return result;
	}


	// Horizontal box blur of each row, written transposed into arrOutput.
	private static void boxBlurPass(int[] arrInput, int[] arrOutput, int width, int height, int radius) {
		// Keeps a running window sum of 2*radius+1 pixels per lane, with the edges clamped to the
		// first and last pixel. With radius 1 and the row 30, 60, 90, the starting sum is
		// 30*2+60=120, giving 40. Adding 90 and removing 30 gives 180, or 60. Adding the clamped
		// 90 and removing 30 again gives 240, or 80.
		final int radius1 = radius + 1;
		final int div = radius * 2 + 1;

		//initialize divisionTable
		int[] divisionTable = new int[256 * div];
		// The largest possible sum is 255*div, which stays below the table length of 256*div, so
		// one lookup replaces the division for each lane.
		for (int i = 0; i < divisionTable.length; i++) {
			divisionTable[i] = i / div;
		}

		int inIndex = 0;
		int inIndex2 = 0;
		int outIndex = 0;

		int[] inArrIndexes = new int[radius1];

		//preinit inArrIndexes
		if (radius >= width) {
			for (int i = 0; i < width; i++) {
				inArrIndexes[i] = i;
			}
			for (int i = width; i < inArrIndexes.length; i++) {
				inArrIndexes[i] = width - 1;
			}
		}
		else {
			for (int i = 0; i < inArrIndexes.length; i++) {
				inArrIndexes[i] = i;
			}
		}

		//height times we'll run first cycle
		for (int i = 0; i < height; i++) {
			outIndex = i;

			inIndex2 = inIndex;

			int aValue = 0; 
			int rValue = 0;
			int gValue = 0;
			int bValue = 0;

			aValue += ((arrInput[inIndex2] >> 24) & 0xFF) * radius1;
			rValue += ((arrInput[inIndex2] >> 16) & 0xFF) * radius1;
			gValue += ((arrInput[inIndex2] >>  8) & 0xFF) * radius1;
			bValue += ( arrInput[inIndex2]        & 0xFF) * radius1;

			for (int arrInIndex2 = 1; arrInIndex2 <= radius; arrInIndex2++) {
				inIndex2 = inArrIndexes[arrInIndex2] + inIndex;

				aValue += (arrInput[inIndex2] >> 24) & 0xFF;
				rValue += (arrInput[inIndex2] >> 16) & 0xFF;
				gValue += (arrInput[inIndex2] >>  8) & 0xFF;
				bValue +=  arrInput[inIndex2]        & 0xFF; 
			}

			for (int arrInIndex = 0; arrInIndex < width; arrInIndex++) {
				arrOutput[outIndex] = (divisionTable[aValue] << 24) | (divisionTable[rValue] << 16) | (divisionTable[gValue] << 8) | divisionTable[bValue];
				// Stepping by height writes pixel x of row i to position x*height+i, which is the
				// transpose.
				outIndex+=height;

				inIndex2 = arrInIndex+radius1;
				if(inIndex2 >= width) {
					inIndex2 = width - 1;
				}
				inIndex2 += inIndex;

				int newINIndex = arrInIndex - radius;
				if (newINIndex < 0) {
					newINIndex = 0;
				}
				newINIndex += inIndex;

					
				aValue += (arrInput[inIndex2] >> 24) & 0xFF;
				aValue -= (arrInput[newINIndex] >> 24) & 0xFF;
				rValue += (arrInput[inIndex2] >> 16) & 0xFF;
				rValue -= (arrInput[newINIndex] >> 16) & 0xFF;
				gValue += (arrInput[inIndex2] >> 8) & 0xFF;
				gValue -= (arrInput[newINIndex] >> 8) & 0xFF;
				bValue += arrInput[inIndex2] & 0xFF;
				bValue -= arrInput[newINIndex] & 0xFF;			                      
			}

			inIndex += width;
		}            
	}
}
