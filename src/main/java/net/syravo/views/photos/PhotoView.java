/*
 * A RelativeLayout that shows one photo in one of three forms: the loaded image through Glide, a
 * "downloading" layout, or an error layout or fallback drawable. initView inflates the layout,
 * binds its child views into viewHolder and reads styled attributes. Each public setter stores a
 * field and, in most cases, calls updateView, which picks a form from photo.getState() and hands
 * off to loadPhotoIntoView or updateErrorState. The static helpers derive the background shape,
 * ripple, corner transformation and remove-button margins from the same size, hasCorners,
 * cornerRadius and circle fields, so the placeholder, the ripple and the loaded bitmap share one
 * outline. onMeasure sets a square or aspect-ratio height.
 */
package net.syravo.views.photos;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import net.syravo.R;
import net.syravo.views.custom.CircleButton2;

import unnamed.Analytics;
import net.syravo.util.AppLogger;
import com.bumptech.glide.load.MultiTransformation;
import unnamed.DimensionUtils;
import unnamed.DrawableUtils;
import unnamed.ErrorReporter;
import com.bumptech.glide.load.Transformation;
import unnamed.MenuGroupStyleable;
import unnamed.OnPhotoClickListener;
import unnamed.OnPhotoLoadedListener;
import net.syravo.photo.PhotoInfo;
import unnamed.PhotoRequestListener;
import unnamed.PhotoViewClickListener;
import unnamed.PinDialogHolder;
import unnamed.ScreenUtils;
import unnamed.TaskRunner;
import unnamed.ViewAnimator;
import unnamed.ViewBindingHolder;
import unnamed.ViewFinder;

public class PhotoView extends RelativeLayout {

    /**
     * Size codes match the int read from attribute index 5, which defaults to 0. The corner and
     * ripple helpers treat any value other than 0 or 1 as large.
     */
    public static final int SIZE_SMALL = 0;
    private static final int SIZE_NORMAL = 1;
    private static final int SIZE_BIG = 2;

    /**
     * Holds one of the SIZE_* codes. An unknown value gets large corners and ripple, zero
     * remove-button margins with a logged error, and leaves the error texts' visibility unchanged.
     */
    public int size;
    public boolean circle;
    /**
     * A positive value overrides the size-derived corner radius; zero or a negative value falls
     * back to the dimension for the current size. It only applies while hasCorners is true.
     */
    public int cornerRadius;
    public int backgroundColor;
    public boolean hasCorners;
    public boolean hasRemoveButton;
    public PhotoInfo photo;
    /**
     * A value of exactly 1.0 also turns on the square rules in isForSquareImageView.
     */
    public float aspectRatio; // Used only if not 0
    /**
     * When nonzero and errorLayoutPossible is true, updateErrorState shows this drawable instead
     * of the error layout. setErrorLayoutPossible resets it to 0, so assign it after calling that
     * setter.
     */
    public int fallbackResId;
    /**
     * When false, updateErrorState hides the whole view instead of showing an error.
     */
    public boolean errorLayoutPossible;
    /**
     * Caps the height only in the square branch of onMeasure; 0 or a negative value means no cap.
     */
    public int maxHeight;

    /**
     * When true, the load size comes from the ImageView's measured size. updateView waits until a
     * size is known, and onSizeChanged calls it again once the view is first laid out.
     */
    public boolean specialOverrideModeEnabled;
    /**
     * overrideWidth and overrideHeight are used as an exact Glide size only when both are nonzero
     * and special override mode is off.
     */
    public int overrideWidth;
    public int overrideHeight;

    /**
     * Attached to every photo request built in loadPhotoIntoView; it is built around this view.
     */
    public PhotoRequestListener requestListener;

    /**
     * Set only when initView finds all nine child views; otherwise it stays null.
     */
    public ViewBindingHolder viewHolder;

    public OnPhotoClickListener photoClickListener;
    public OnPhotoLoadedListener photoLoadedListener;

    public PhotoView(Context context) {
        super(context);
        initView(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Each child is looked up in a fixed order, and missingId is advanced just before each lookup.
     * So if, for example, the highlight view is absent, the report names R.id.highlight.
     * aspectRatio and cornerRadius are not reset here and keep their field defaults of 0 unless an
     * attribute sets the aspect ratio.
     */
    public final void initView(Context context, AttributeSet attrs) {
        // Inflating with this as the root attaches the layout's views directly under this view, so
        // the lookups below search this view.
        inflate(context, R.layout.view_photo, this);

        // Layouts
        int missingId = R.id.button_cross;
        CircleButton2 buttonCross = (CircleButton2) ViewFinder.findChildViewById(this, R.id.button_cross);
        if (buttonCross != null) {
            missingId = R.id.clickable;
            View clickable = ViewFinder.findChildViewById(this, R.id.clickable);
            if (clickable != null) {
                missingId = R.id.highlight;
                View highlight = ViewFinder.findChildViewById(this, R.id.highlight);
                if (highlight != null) {
                    missingId = R.id.layout_downloading;
                    LinearLayout layoutDownloading = (LinearLayout) ViewFinder.findChildViewById(this, R.id.layout_downloading);
                    if (layoutDownloading != null) {
                        missingId = R.id.layout_error;
                        LinearLayout layoutError = (LinearLayout) ViewFinder.findChildViewById(this, R.id.layout_error);
                        if (layoutError != null) {
                            missingId = R.id.photo;
                            ImageView imagePhoto = (ImageView) ViewFinder.findChildViewById(this, R.id.photo);
                            if (imagePhoto != null) {
                                missingId = R.id.text_error_description;
                                TextView textErrorDescription = (TextView) ViewFinder.findChildViewById(this, R.id.text_error_description);
                                if (textErrorDescription != null) {
                                    missingId = R.id.text_error_learn_more;
                                    TextView textErrorLearnMore = (TextView) ViewFinder.findChildViewById(this, R.id.text_error_learn_more);
                                    if (textErrorLearnMore != null) {
                                        missingId = R.id.text_waiting_for_downloading;
                                        TextView textWaitingForDownloading = (TextView) ViewFinder.findChildViewById(this,
                                                R.id.text_waiting_for_downloading);
                                        if (textWaitingForDownloading != null) {
                                            viewHolder = new ViewBindingHolder(this, buttonCross, clickable, highlight,
                                                    layoutDownloading, layoutError, imagePhoto, textErrorDescription,
                                                    textErrorLearnMore, textWaitingForDownloading, 7);

                                            // Defaults are set before the attributes are read
                                            // because the getBoolean and getColor calls below use
                                            // these fields as their fallbacks.
                                            circle = false;
                                            size = 0;
                                            hasCorners = false;
                                            hasRemoveButton = false;
                                            backgroundColor = context.getColor(R.color.background_element);

                                            overrideWidth = 0;
                                            overrideHeight = 0;

                                            requestListener = new PhotoRequestListener(this);

                                            if (attrs != null) {
                                                // Indices as read here: 0 background color, 1
                                                // corners, 2 remove button, 3 circle, 4 square flag
                                                // (aspect ratio 1 or 0), 5 size code.
                                                TypedArray a = context.getTheme().obtainStyledAttributes(attrs, MenuGroupStyleable.PHOTO_VIEW, 0, 0);
                                                try {
                                                    size = a.getInt(5, 0);
                                                    aspectRatio = a.getBoolean(4, false) ? 1.0f : 0.0f;
                                                    circle = a.getBoolean(3, circle);
                                                    hasCorners = a.getBoolean(1, hasCorners);
                                                    hasRemoveButton = a.getBoolean(2, hasRemoveButton);
                                                    backgroundColor = a.getColor(0, backgroundColor);
                                                } finally {
                                                    a.recycle();
                                                }
                                            }

                                            specialOverrideModeEnabled = false;
                                            fallbackResId = 0;
                                            // Returning here skips the error report, which is
                                            // reached only when some lookup returned null.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the resource name of the first child view that was not found.
        ErrorReporter.reportError("Missing required view with ID: ".concat(getResources().getResourceName(missingId)));
    }

    /**
     * Does nothing while photo is null, so setters called before setPhoto only store their values.
     * In special override mode it returns early when the ImageView has a zero measured dimension
     * and the override size is also incomplete.
     */
    public final void updateView() {
        if (photo != null) {
            if (specialOverrideModeEnabled) {
                // The ImageView's measured size is checked, not this view's, because that is the
                // size the photo will be loaded at.
                int photoViewWidth = ((ImageView) viewHolder.imagePhoto).getMeasuredWidth();
                int photoViewHeight = ((ImageView) viewHolder.imagePhoto).getMeasuredHeight();

                if (photoViewWidth == 0 || photoViewHeight == 0) {
                    if (overrideWidth == 0 || overrideHeight == 0) {
                        // Size is not set yet.
                        return;
                    }
                }
            }

            ((PhotoView) viewHolder.root).setBackground(createBackground(
                    getContext(), size, hasCorners, cornerRadius, backgroundColor, circle));
            ((PhotoView) viewHolder.root).setVisibility(VISIBLE);
            ((View) viewHolder.highlight).setVisibility(GONE);

            // READY loads the image and state 1 shows the downloading layout. State 2 and any
            // other value both log a non-fatal error and fall through to the error form.
            if ((photo.getState() == PhotoInfo.State.READY)) {
                if (specialOverrideModeEnabled) {
                    int photoViewWidth = ((ImageView) viewHolder.imagePhoto).getMeasuredWidth();
                    int photoViewHeight = ((ImageView) viewHolder.imagePhoto).getMeasuredHeight();

                    // Measured sizes can still be 0 here when only the override size passed the
                    // early check. For example, measured 0x0 with an override of 300x200 passes
                    // 0,0, which takes the wait-for-layout path.
                    loadPhotoIntoView(photoViewWidth, photoViewHeight);
                } else if (overrideWidth != 0 && overrideHeight != 0) {
                    // Exact override pixels are used only when both are nonzero; a single zero
                    // falls to the wait-for-layout call below.
                    loadPhotoIntoView(overrideWidth, overrideHeight);
                } else {
                    // Passing 0,0 makes loadPhotoIntoView let Glide take its size from the
                    // laid-out ImageView.
                    loadPhotoIntoView(0, 0);
                }
            } else if (1 == photo.getState()) {
                // Photo is not available yet, the downloading layout is shown to user.

                ((PhotoView) viewHolder.root).setVisibility(VISIBLE);

                ((ImageView) viewHolder.imagePhoto).setVisibility(GONE);
                ((View) viewHolder.clickable).setVisibility(GONE);
                ((LinearLayout) viewHolder.layoutError).setVisibility(GONE);
                ((LinearLayout) viewHolder.layoutDownloading).setVisibility(VISIBLE);

                ((TextView) viewHolder.textWaitingForDownloading).setVisibility(size == 0 ? GONE : VISIBLE);
                ((LinearLayout) viewHolder.layoutDownloading).setOnClickListener(new PhotoViewClickListener(this, 2));
                ((CircleButton2) viewHolder.buttonCross).setVisibility(GONE);
                ((LinearLayout) viewHolder.layoutDownloading).setBackground(DrawableUtils.getDrawable(
                        getRippleResId(size, hasCorners, circle), getContext()));

                // Set padding to layout
                int innerMargin = DimensionUtils.getDimensionPx(R.dimen.small_margin, getContext());
                // Small and normal sizes pad only horizontally. Any other size also pads
                // vertically at twice the margin, so a margin m gives left m, top 2m, right m,
                // bottom 2m.
                if (size == SIZE_SMALL || size == SIZE_NORMAL) {
                    ((LinearLayout) viewHolder.layoutDownloading).setPadding(innerMargin, 0, innerMargin, 0);
                } else {
                    ((LinearLayout) viewHolder.layoutDownloading).setPadding(
                            innerMargin,
                            innerMargin * 2,
                            innerMargin,
                            innerMargin * 2);
                }
            } else if (2 == photo.getState()) {
                // Photos in state 2 are logged as suspicious, yet still shown with the error form.
                Analytics.logNonFatal(new RuntimeException("Unrecoverable error photo should not be visible to user at" +
                        " all. Suspicious!"));

                updateErrorState();
            } else {
                // Reached for any state code outside READY, 1 and 2.
                Analytics.logNonFatal(new RuntimeException("Non-existing photo state detected. Should not happen!"));

                // Same handling as state 2, so an unknown state never leaves the view blank unless
                // errorLayoutPossible is false.
                updateErrorState();
            }
        }
    }

    /**
     * Shows the image and its clickable overlay, hides the other forms, then starts a Glide load.
     * Both the placeholder and the error drawable are background shapes from createBackground, so
     * a failed load shows the same colored shape. Nonzero width and height force an exact decode
     * size; otherwise the target waits for layout.
     */
    public final void loadPhotoIntoView(int width, int height) {
        ((PhotoView) viewHolder.root).setVisibility(VISIBLE);

        ((ImageView) viewHolder.imagePhoto).setVisibility(VISIBLE);
        ((View) viewHolder.clickable).setVisibility(VISIBLE);
        ((LinearLayout) viewHolder.layoutError).setVisibility(GONE);
        ((LinearLayout) viewHolder.layoutDownloading).setVisibility(GONE);

        ((View) viewHolder.clickable).setOnClickListener(new PhotoViewClickListener(this, 0));

        // Without a photo listener the overlay gets no ripple, so taps give no touch feedback.
        if (photoClickListener != null) {
            ((View) viewHolder.clickable).setBackground(DrawableUtils.getDrawable(
                    getRippleResId(size, hasCorners, circle), getContext()));
        } else {
            ((View) viewHolder.clickable).setBackground(null);
        }

        // Code 1 is used for the remove button in the loaded form, while the error form uses code
        // 5.
        if (hasRemoveButton) {
            ((CircleButton2) viewHolder.buttonCross).setVisibility(VISIBLE);
            ((CircleButton2) viewHolder.buttonCross).setOnClickListener(new PhotoViewClickListener(this, 1));

            // Margins are given in dp through setSizeMargins, so the button sits further in on
            // larger sizes.
            setSizeMargins((CircleButton2) viewHolder.buttonCross, size);
        } else {
            ((CircleButton2) viewHolder.buttonCross).setVisibility(GONE);
        }

        // The outer catch keeps any failure in the request setup from leaving this method;
        // failures are only logged.
        try {
            // updateView checks photo first, so this branch is reached only by calling this method
            // directly.
            if (photo != null) {
                try {
                    // Separate createBackground calls give the placeholder and the error drawable
                    // their own GradientDrawable instances. The corner transformation always
                    // starts with CenterCrop.
                    RequestBuilder requestBuilder
                            = (RequestBuilder) ((RequestBuilder) ((RequestBuilder)
                            Glide.with((ImageView) viewHolder.imagePhoto)
                                    .load(photo.getFile())
                                    .placeholder(createBackground(getContext(), size, hasCorners, cornerRadius, backgroundColor, circle)))
                                    .error(createBackground(getContext(), size, hasCorners, cornerRadius, backgroundColor, circle)))
                                    .transform(createCornerTransformation(getContext(), size, hasCorners, cornerRadius));

                    // The cross-fade runs from the placeholder shape to the loaded photo.
                    DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade();
                    requestBuilder = requestBuilder.transition(transitionOptions).listener(requestListener);
                    // circleCrop is applied after transform, so for circular views it replaces the
                    // corner transformation set above.
                    if (circle) {
                        requestBuilder = (RequestBuilder) requestBuilder.circleCrop();
                    }
                    // Both dimensions must be nonzero to use override; for example 300x0 falls to
                    // the layout-wait path.
                    if (width != 0 && height != 0) {
                        ((RequestBuilder) requestBuilder.override(width, height)).into((ImageView) viewHolder.imagePhoto);
                    } else {
                        // Target waits for the layout to determine the size
                        ((ImageView) viewHolder.imagePhoto).requestLayout();
                        // waitForLayout makes Glide wait for the pending layout pass before
                        // reading the ImageView size, so it does not use a stale size from before
                        // requestLayout.
                        DrawableImageViewTarget target = new DrawableImageViewTarget((ImageView) viewHolder.imagePhoto);
                        target.waitForLayout();
                        requestBuilder.into(target);
                    }
                } catch (IllegalArgumentException illegalArgumentException) {
                    // Only the message is logged for IllegalArgumentException; other failures are
                    // logged with the full throwable.
                    Analytics.logMessage(illegalArgumentException.getMessage());
                } catch (Throwable throwable) {
                    Analytics.logException(throwable);
                }
            } else {
                Analytics.logNonFatal(new RuntimeException("Photo object is null. Should not happen!"));
            }
        } catch (Throwable e) {
            Analytics.logException(e);
        }
    }

    /**
     * With errorLayoutPossible false the whole view is hidden. Otherwise it shows either the
     * fallback drawable or the error layout, plus the remove button if enabled.
     */
    public final void updateErrorState() {
        if (errorLayoutPossible) {
            ((PhotoView) viewHolder.root).setVisibility(VISIBLE);

            ((View) viewHolder.clickable).setVisibility(GONE);
            // The fallback path hides the error layout and loads the resource into the photo
            // ImageView.
            if (fallbackResId != 0) {
                ((LinearLayout) viewHolder.layoutError).setVisibility(GONE);
                ((ImageView) viewHolder.imagePhoto).setVisibility(VISIBLE);

                // Unlike loadPhotoIntoView, this request has no placeholder, no request listener
                // and no circle crop.
                Object requestBuilder = Glide.with((ImageView) viewHolder.imagePhoto)
                        .load(fallbackResId)
                        .centerCrop();

                // The corner transformation itself begins with CenterCrop, so the crop stays when
                // this replaces the earlier centerCrop.
                requestBuilder = ((RequestBuilder) requestBuilder).transform(createCornerTransformation(getContext(), size, hasCorners, cornerRadius));
                ((RequestBuilder) requestBuilder).into((ImageView) viewHolder.imagePhoto);
            } else {
                ((ImageView) viewHolder.imagePhoto).setVisibility(GONE);
                ((LinearLayout) viewHolder.layoutError).setVisibility(VISIBLE);
                ((LinearLayout) viewHolder.layoutError).setBackground(DrawableUtils.getDrawable(
                        getRippleResId(size, hasCorners, circle), getContext()));
                // The learn-more text uses click code 3 and the whole error layout uses code 4, so
                // taps on the text and on the rest of the layout are handled apart.
                ViewAnimator.applyLinkStyle((TextView) viewHolder.textErrorLearnMore);
                ((TextView) viewHolder.textErrorLearnMore).setOnClickListener(new PhotoViewClickListener(this, 3));
                ((LinearLayout) viewHolder.layoutError).setOnClickListener(new PhotoViewClickListener(this, 4));

                // Small shows neither text, normal shows only learn-more, and big shows both.
                if (size == SIZE_SMALL) {
                    ((TextView) viewHolder.textErrorLearnMore).setVisibility(GONE);
                    ((TextView) viewHolder.textErrorDescription).setVisibility(GONE);
                } else if (size == SIZE_NORMAL) {
                    ((TextView) viewHolder.textErrorLearnMore).setVisibility(VISIBLE);
                    ((TextView) viewHolder.textErrorDescription).setVisibility(GONE);
                } else if (size == SIZE_BIG) {
                    ((TextView) viewHolder.textErrorLearnMore).setVisibility(VISIBLE);
                    ((TextView) viewHolder.textErrorDescription).setVisibility(VISIBLE);
                }
            }

            // Code 5 sets the remove button apart from the loaded form's code 1.
            if (hasRemoveButton) {
                ((CircleButton2) viewHolder.buttonCross).setVisibility(VISIBLE);
                ((CircleButton2) viewHolder.buttonCross).setOnClickListener(new PhotoViewClickListener(this, 5));

                setSizeMargins((CircleButton2) viewHolder.buttonCross, size);
            } else {
                ((CircleButton2) viewHolder.buttonCross).setVisibility(GONE);
            }

            ((LinearLayout) viewHolder.layoutDownloading).setBackground(DrawableUtils.getDrawable(
                    getRippleResId(size, hasCorners, circle), getContext()));
        } else {
            ((PhotoView) viewHolder.root).setVisibility(GONE);
        }
    }

    /* Static methods */

    public static MultiTransformation<Bitmap> createCornerTransformation(Context context, int size, boolean hasCorners, int cornerRadius) {
        // The radius is cornerRadius when positive; otherwise it is the small or normal dimension
        // for sizes 0 and 1, and the large one for anything else. For example, cornerRadius 12
        // gives 12 px at any size, while 0 with size 2 gives corner_radius_large. CenterCrop runs
        // first so the corners are rounded on the cropped bitmap.
        if (hasCorners) {
            Object mutltiTransformation = new Transformation[]{
                    new CenterCrop(),
                    (Transformation<Bitmap>) new RoundedCorners(cornerRadius > 0 ? cornerRadius
                            : ((size == SIZE_SMALL)
                            ? DimensionUtils.getDimensionPx(R.dimen.corner_radius_small, context)
                            : ((SIZE_NORMAL == size)
                            ? DimensionUtils.getDimensionPx(R.dimen.corner_radius_normal, context)
                            : DimensionUtils.getDimensionPx(R.dimen.corner_radius_large, context))
                    ))
            };

            // The raw Transformation array is cast to the generic type because Java cannot create
            // a generic array directly.
            return new MultiTransformation<Bitmap>((Transformation<Bitmap>[]) mutltiTransformation);
        } else {
            // Without corners only the center crop is applied.
            Object mutltiTransformation = new Transformation[]{
                    new CenterCrop()
            };

            return new MultiTransformation<Bitmap>((Transformation<Bitmap>[]) mutltiTransformation);
        }
    }

    /**
     * Uses the same radius rule as createCornerTransformation, so the placeholder outline matches
     * the rounded bitmap.
     */
    public static GradientDrawable createBackground(Context context, int size,
                                                    boolean hasCorners, int cornerRadius, int backgroundColor, boolean circle) {
        GradientDrawable shapeDrawable = new GradientDrawable();
        // For ovals the corner radius set below has no visible effect, since GradientDrawable
        // applies it only to rectangles.
        shapeDrawable.setShape(circle ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        shapeDrawable.setColor(backgroundColor);
        if (hasCorners) {
            shapeDrawable.setCornerRadius(cornerRadius > 0 ? cornerRadius
                    : ((size == SIZE_SMALL)
                    ? DimensionUtils.getDimensionPx(R.dimen.corner_radius_small, context)
                    : ((SIZE_NORMAL == size)
                    ? DimensionUtils.getDimensionPx(R.dimen.corner_radius_normal, context)
                    : DimensionUtils.getDimensionPx(R.dimen.corner_radius_large, context))
            ));
        }

        // A new drawable is returned on each call, so callers never share one instance.
        return shapeDrawable;
    }

    /**
     * circle takes priority over hasCorners; with corners, size 0 and 1 pick their own ripple and
     * any other size picks the large one.
     */
    public static int getRippleResId(int size, boolean hasCorners, boolean circle) {
        if (circle) {
            return R.drawable.ripple_circle;
        } else if (hasCorners) {
            if (size == SIZE_SMALL) {
                return R.drawable.ripple_rectangle_with_corners_small;
            } else if (SIZE_NORMAL == size) {
                return R.drawable.ripple_rectangle_with_corners_normal;
            } else {
                return R.drawable.ripple_rectangle_with_corners_large;
            }
        } else {
            return R.drawable.ripple_rectangle;
        }
    }

    /**
     * Applies 0 dp, 2 dp or 4 dp margins on all four sides for small, normal and big sizes. The
     * view's layout params must be MarginLayoutParams, or the cast fails.
     */
    public static void setSizeMargins(View view, int size) {
        Context context = view.getContext();
        int sizeMarginPx;
        if (size == SIZE_SMALL) {
            sizeMarginPx = 0;
        } else if (SIZE_NORMAL == size) {
            sizeMarginPx = ScreenUtils.dpToPx(2, context);
        } else if (SIZE_BIG == size){
            sizeMarginPx = ScreenUtils.dpToPx(4, context);
        } else {
            // Unknown size codes are logged and get zero margins instead of failing.
            AppLogger.logError("Unknown size detected. Should not happen!");
            sizeMarginPx = 0;
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.rightMargin = sizeMarginPx;
        params.leftMargin = sizeMarginPx;
        params.bottomMargin = sizeMarginPx;
        params.topMargin = sizeMarginPx;
        // setLayoutParams is called again so the changed margins trigger a new layout.
        view.setLayoutParams(params);
    }

    // Public

    public void setSize(int size) {
        // This and most setters below store the value and call updateView, which only redraws once
        // a photo has been set.
        this.size = size;

        // Update view
        updateView();
    }

    public void setBackgroundColorCustom(int color) {
        backgroundColor = color;

        // Update view
        updateView();
    }

    public void setCircle(boolean circle) {
        this.circle = circle;

        // Update view
        updateView();
    }

    public void setHasCorners(boolean hasCorners) {
        this.hasCorners = hasCorners;

        // Update view
        updateView();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        // Setting a radius also turns corners on, so a later setHasCorners(false) is needed to
        // remove them.
        this.hasCorners = true;

        // Update view
        updateView();
    }

    public void setHasRemoveButton(boolean hasRemoveButton) {
        this.hasRemoveButton = hasRemoveButton;

        // Update view
        updateView();
    }

    public void setPhoto(PhotoInfo photo) {
        this.photo = photo;

        // Update view
        updateView();
    }

    public void setSpecificAspectRatio(float aspectRatio) {
        // Unlike setSquare, this calls updateView but not requestLayout, so the new height depends
        // on another layout pass.
        this.aspectRatio = aspectRatio;

        // Update view
        updateView();
    }

    public void setSquare(boolean enabled) {
        // Only requests a new layout; the visible form is not refreshed here.
        this.aspectRatio = enabled ? 1.0f : 0.0f;

        requestLayout();
    }

    public void setErrorLayoutPossible(boolean errorLayoutPossible) {
        this.errorLayoutPossible = errorLayoutPossible;
        // Clearing fallbackResId means each call returns to the plain error layout.
        this.fallbackResId = 0;

        // Update view
        updateView();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Only the first change from 0x0 to a nonzero size triggers a refresh, and it uses this
        // view's size rather than the ImageView's.
        if (specialOverrideModeEnabled) {
            if (oldw == 0 && oldh == 0 && w != 0 && h != 0) {
                updateView();
            }
        }
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        // Only a new layout is requested, since maxHeight affects measuring alone.
        requestLayout();
    }

    public void setPhotoClickListener(OnPhotoClickListener photoClickListener) {
        this.photoClickListener = photoClickListener;

        // Update view
        updateView();
    }

    public void setPhotoLoadedListener(OnPhotoLoadedListener photoLoadedListener) {
        // Only stored; no redraw is needed.
        this.photoLoadedListener = photoLoadedListener;
    }

    public void setSpecialOverrideModeEnabled(boolean specialOverrideModeEnabled) {
        // updateView may return early here if no size is known yet, and onSizeChanged then calls
        // it again.
        this.specialOverrideModeEnabled = specialOverrideModeEnabled;

        // Update view
        updateView();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square branch: the height becomes the width, capped by maxHeight, unless the height spec
        // is EXACTLY. For example, width 400, maxHeight 300 and AT_MOST 1000 give an exact height
        // of 300.
        if (isForSquareImageView()) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                int finalHeight = width;
                if (maxHeight > 0) {
                    finalHeight = Math.min(finalHeight, maxHeight);
                }
                // resolveSize keeps the desired height under UNSPECIFIED and limits it to the spec
                // size under AT_MOST.
                finalHeight = resolveSize(finalHeight, heightMeasureSpec);
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY));
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            // Aspect-ratio branch: the height is width times ratio, truncated. For example, 400 at
            // 0.75 gives 300, and AT_MOST 250 brings it down to 250. An EXACTLY spec keeps its own
            // size. A ratio of 1.0 that fails the square test also lands here, with no maxHeight
            // cap.
            if (aspectRatio != 0.0f) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                int finalHeight = (int) (((float) width) * aspectRatio);
                finalHeight = resolveSize(finalHeight, heightMeasureSpec);
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY));
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    /**
     * True only for a ratio of exactly 1.0 with a photo set. Big sizes also need the photo to be
     * READY, so the downloading and error forms keep their natural height.
     */
    private boolean isForSquareImageView() {
        if (aspectRatio != 1.0f) {
            return false;
        }

        if (photo == null) {
            return false;
        }

        if (size == SIZE_BIG) {
            // Big size is square only when the photo is available
            return (photo.getState() == PhotoInfo.State.READY);
        } else {
            return true;
        }
    }
}
