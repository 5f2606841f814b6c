/*
 * Arranges photos in a ViewGroup according to the layout object of a collage type. setPhotos
 * creates one PhotoView per photo, up to that layout's photo count. onMeasure asks the layout for
 * a height when the width is exact, and onLayout asks it to position the children and rebuilds a
 * rounded clip path that onDraw applies. spacing and cornersRadius come from XML or from setters,
 * and each change requests a new layout.
 */
package net.syravo.views.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.syravo.R;
import net.syravo.views.photo_collage.PhotoCollageType;
import net.syravo.views.photos.PhotoView;

import unnamed.PhotoClickListener;
import unnamed.Analytics;
import net.syravo.photo.PhotoInfo;
import net.syravo.util.AppLogger;
import unnamed.PinResultListener;

public class PhotoCollageView extends ViewGroup {
	public PhotoCollageType collageType;
	public List photoViews;

	public int spacing;
	public int cornersRadius;

	public final RectF bounds = new RectF(0, 0, 0, 0);
	public final Path clipPath = new Path();

	public PhotoCollageView(Context context, AttributeSet attributes) {
		super(context, attributes);

		// Until setPhotos runs, the view has no photos and the UNDEFINED type, whose layout is
		// still used by onMeasure and onLayout; exceptions in those methods are caught.
		photoViews = Collections.EMPTY_LIST;
		collageType = PhotoCollageType.UNDEFINED;

		spacing = 0;
		cornersRadius = 0;

		if (attributes != null) {
			TypedArray attributesXml = context.getTheme().obtainStyledAttributes(
					attributes,
					R.styleable.PhotoCollageView,
					0,
					0
			);

			try {
				spacing = attributesXml.getDimensionPixelSize(0, 0);
				cornersRadius = attributesXml.getDimensionPixelSize(1, 0);
			} finally {
				attributesXml.recycle();
			}
		}

		// Without a radius there is no clip path to apply, so onDraw is skipped entirely.
		setWillNotDraw(cornersRadius == 0);
	}

	public void setCornersRadiusInPx(int cornersRadiusInPx) {
		this.cornersRadius = cornersRadiusInPx;

		setWillNotDraw(cornersRadiusInPx == 0);
		requestLayout();
	}

	public void setSpacing(int spacingInPx) {
		this.spacing = spacingInPx;
		requestLayout();
	}

	public final void setPhotos(PhotoCollageType collageType, List<PhotoInfo> photos, boolean inOverrideMode, final PhotoClickListener photoClickListener) {
		removeAllViews();

		photoViews = new ArrayList();
		this.collageType = collageType;

		// Photos are only added when there are at least as many as the layout needs. The sublist
		// then always equals the layout's count; for example, a three-photo layout given five
		// photos uses the first three. With too few photos nothing is added and only an error is
		// logged.
		if (this.collageType.layout.getPhotoCount() <= photos.size()) {
			for (PhotoInfo photoInfo : photos.subList(0, Math.min(this.collageType.layout.getPhotoCount(), photos.size()))) {
				PhotoView photoView = new PhotoView(getContext());
				photoView.setHasCorners(false);
				photoView.setSpecialOverrideModeEnabled(inOverrideMode);

				if (photoClickListener != null) {
					// Each photo's listener wraps the shared callback together with its own
					// PhotoInfo, so a tap identifies which photo was hit.
					photoView.setPhotoClickListener(new PinResultListener(1, photoClickListener, photoInfo));
				} else {
					photoView.setPhotoClickListener(null);
				}

				photoView.setPhoto(photoInfo);
				addView(photoView);
				photoViews.add(photoView);
			}
		} else {
			AppLogger.logError("Layout manager count does not match the given photo list. Should not happen!");
		}

		requestLayout();
	}

	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The clip stays on the canvas for the children, which ViewGroup draws after onDraw, so
		// photos are cut to the rounded corners.
		canvas.clipPath(clipPath);
	}

	@Override
	public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
		try {
			// Exceptions from the collage layout are logged and swallowed, leaving children where
			// they were.
			collageType.layout.layoutChildren(photoViews, left, top, right, bottom, spacing);

			if (cornersRadius != 0) {
				// The bounds use local coordinates because the canvas starts at the view's own
				// origin; for example, left 16 and right 336 give a clip 320px wide.
				bounds.set(0, 0, right - left, bottom - top);
				// reset drops the previous path, otherwise each layout pass would add another
				// rectangle.
				clipPath.reset();
				Path path = clipPath;
				RectF rectF = bounds;
				float rr = (float)cornersRadius;
				path.addRoundRect(rectF, rr, rr, android.graphics.Path.Direction.CW);
			}
		} catch(Exception e) {
			Analytics.logException(e);
		}
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		try {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int widthMode = MeasureSpec.getMode(widthMeasureSpec);
			int heightMode = MeasureSpec.getMode(heightMeasureSpec);

			// Height is derived from width only when the width is exact and the height is not. In
			// every other case the default View measurement is used.
			if (MeasureSpec.EXACTLY == widthMode && MeasureSpec.EXACTLY != heightMode) {
				int heightSize = collageType.layout.computeHeight(width, spacing);
				int height = resolveSize(heightSize, heightMeasureSpec);
				// resolveSize returns the computed height for UNSPECIFIED or when it fits an
				// AT_MOST limit; for example, a computed 250 under AT_MOST 200 resolves to 200,
				// which differs, so the default measurement is used instead.
				if (height == heightSize) {
					collageType.layout.measureChildren(photoViews, width, height, spacing);
					setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
				} else {
					super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				}
			} else {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}
		} catch(Exception e) {
			Analytics.logException(e);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
