/*
 * Tests ImgSwitcher with three images from the test server's files folder: the dot row, the
 * automatic move to the next image, the loaded bitmaps, and how ImageAdapter keeps one view per
 * position.
 */
package com.lanvania.mobile.android.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lanvania.e3p.android.E3PTestSupport;
import com.lanvania.mobile.android.core.R;
import com.lanvania.mobile.android.core.util.PropertyUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class ImgSwitcherTest extends E3PTestSupport {

	/**
	 * Resource id that the i-th dot's background was created from, read through Robolectric's
	 * shadow.
	 */
	private static int dot(ImgSwitcher switcher, int i) {
		return shadowOf(switcher.llImgs.getChildAt(i).getBackground()).getCreatedFromResId();
	}

	/**
	 * Gives -1 when the adapter has no view for position i yet, 0 when its image is not yet a
	 * bitmap, and otherwise the bitmap width.
	 */
	private static int width(ImgSwitcher switcher, int i) {
		if (switcher.adapter.listView.size() <= i || switcher.adapter.listView.get(i) == null) return -1;
		Drawable d = ((ImageView) switcher.adapter.listView.get(i).findViewById(R.id.ivItem)).getDrawable();
		return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : 0;
	}

	@Test
	public void showsDotsLoadsImagesAndMovesOn() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ImgSwitcher switcher = new ImgSwitcher(activity);
		activity.setContentView(switcher);
		String files = PropertyUtil.getValue("ServerUrl").replace("Index.aspx", "files/");
		switcher.setImgUrlList(Arrays.asList(files + "product1.png", files + "product2.png", files + "product3.png"),
				true, false);
		idle();
		assertEquals(3, switcher.llImgs.getChildCount());
		// The current image's dot is dark yellow, the others blue.
		assertEquals(R.drawable.bg_round_darkyellow, dot(switcher, 0));
		assertEquals(R.drawable.bg_round_blue, dot(switcher, 1));

		// Waits for the switcher to move on by itself to the second image.
		await(() -> dot(switcher, 1) == R.drawable.bg_round_darkyellow);
		assertEquals(R.drawable.bg_round_blue, dot(switcher, 0));
		// Then waits until each position shows its loaded image; the widths 60, 70 and 80 tell the
		// three apart.
		await(() -> width(switcher, 0) == 60 && width(switcher, 1) == 70 && width(switcher, 2) == 80);

		// 每个下标一个视图，与请求的先后和回收的视图无关
		ImgSwitcher.ImageAdapter adapter = switcher.new ImageAdapter(activity, Arrays.asList("a", "b", "c"));
		View second = adapter.getView(1, null, switcher.ggImgs);
		View first = adapter.getView(0, null, switcher.ggImgs);
		assertNotSame(second, first);
		// Asking again for position 1 returns the same view, and position 2 gets a new view even
		// when position 0's view is offered for reuse.
		assertSame(second, adapter.getView(1, null, switcher.ggImgs));
		assertNotSame(first, adapter.getView(2, first, switcher.ggImgs));
	}
}
