/*
 * Paints a backdrop made from whatever the assigned pager currently shows behind this view, with
 * overlayColor laid over it. Each draw re-records the pager into blurNode at a quarter of this
 * view's size, shifted so the pager lines up with this view. It then draws that node scaled back
 * up by four. Attaching registers layoutChangeListener on the pager and detaching removes it, so
 * pager must be set before the view is attached for the listener to be added.
 */
package net.syravo.views.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import unnamed.CanvasHelper;
import unnamed.LayoutChangeListener;
import unnamed.RenderNodeHelper;

public class BlurBackdropView extends View {

	public static final int DEFAULT_COLOR = Color.TRANSPARENT;

	public ViewPager2 pager;
	public int overlayColor;
	public RenderNode blurNode;

	/**
	 * Buffers reused on every draw so window positions can be read without allocating.
	 */
	public final int[] pagerLocation = new int[2];
	public final int[] ownLocation = new int[2];

	public final LayoutChangeListener layoutChangeListener = new LayoutChangeListener(0, this);

	public BlurBackdropView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (pager != null) {
			pager.addOnLayoutChangeListener(layoutChangeListener);
			invalidate();
		}
	}

	@Override
	public final void onDetachedFromWindow() {
		if (pager != null) {
			pager.removeOnLayoutChangeListener(layoutChangeListener);
		}
		super.onDetachedFromWindow();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Without a pager, a node, a hardware-accelerated canvas or Android 12 and later, only the
		// overlay color is painted.
		if (pager != null && blurNode != null
				&& canvas.isHardwareAccelerated()
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			View pagerContents = pager;
			RenderNode bgNode = blurNode;
			int[] viewLoc = pagerLocation; pagerContents.getLocationInWindow(viewLoc);
			int[] selfLoc = ownLocation; this.getLocationInWindow(selfLoc);

			int scale = 4;

			// For a 402 by 101 pixel view, 100.5 rounds to 101 and 25.25 rounds to 25. The max
			// keeps a zero-sized view from giving a zero-sized node.
			int bgNodeWidth = Math.max(1, Math.round(this.getWidth() * 1f/scale));
			int bgNodeHeight = Math.max(1, Math.round(this.getHeight() * 1f/scale));
			RenderNodeHelper.setSize(bgNode, bgNodeWidth,bgNodeHeight);
			RecordingCanvas bgNodeCanvas = bgNode.beginRecording(bgNodeWidth, bgNodeHeight);
			CanvasHelper.prepare(bgNodeCanvas);
			bgNodeCanvas.scale(1f/scale, 1f/scale);
			// The translate is applied after the scale, so it is in full-size pixels. A pager at y
			// 0 and this view at y 200 shift the pager up 200, putting the part behind this view
			// at the node's origin.
			bgNodeCanvas.translate(viewLoc[0] - selfLoc[0], viewLoc[1] - selfLoc[1]);
			pagerContents.draw(bgNodeCanvas);
			bgNode.endRecording();

			canvas.save();
			// Scaling by the same factor makes the quarter-size recording cover the whole view
			// again.
			canvas.scale(scale, scale);
			canvas.drawRenderNode(bgNode);
			canvas.restore();
		}
		// Runs on every path, so the tint sits on top of the backdrop or stands alone.
		canvas.drawColor(overlayColor);
	}
}
