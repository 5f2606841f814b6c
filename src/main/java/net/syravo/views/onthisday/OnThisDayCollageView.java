/*
 * Lays out On This Day items as a vertical collage of card tiles in rows of up to three. bindItems
 * clears and rebuilds the rows and records each tile or two-square column in one of three lists.
 * onMeasure sizes those lists from the available width before normal measuring runs, so the tile
 * sizes depend on the rows bindItems built. Note and photo tiles get click listeners built with
 * this view and their memory. onMemoryClicked uses the callbacks saved by bindItems to open the
 * viewer activity.
 */
package net.syravo.views.onthisday;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.syravo.R;
import net.syravo.activities.OnThisDayDetailActivity;
import net.syravo.activities.OnThisDayViewerActivity;

import unnamed.ActivityHolder;
import unnamed.DelayedValueRunnable;
import unnamed.ItemClickListener;
import unnamed.JournalMemory;
import unnamed.MathUtils;
import unnamed.Memory;
import unnamed.MemoryCallbacks;
import net.syravo.emoji.Mood;
import unnamed.OnThisDayItem;
import unnamed.OnThisDayMoodTileView;
import unnamed.OnThisDayNoteTileView;
import unnamed.OnThisDayPhotoTileView;
import unnamed.ShareableMemory;
import unnamed.ViewUtils;

public class OnThisDayCollageView extends LinearLayout {

    /**
     * Small square tiles, each set to smallSq by smallSq in onMeasure.
     */
    public final ArrayList squareTiles;
    /**
     * Large tiles, each set to bigSq by bigSq in onMeasure.
     */
    public final ArrayList largeTiles;
    /**
     * Vertical columns stacking two squares, each set to smallSq wide and bigSq tall in onMeasure.
     */
    public final ArrayList rowGroups;
    /**
     * Set by bindItems and read by onMemoryClicked. It is null until the first bind.
     */
    public MemoryCallbacks callbacks;

    public OnThisDayCollageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.squareTiles = new ArrayList();
        this.largeTiles = new ArrayList();
        this.rowGroups = new ArrayList();
        this.setOrientation(LinearLayout.VERTICAL);
        this.setClipChildren(false);
        this.setClipToPadding(false);
        int paddingLeft = this.getPaddingLeft();
        int paddingTop = this.getPaddingTop();
        int paddingRight = this.getPaddingRight();
        int paddingBottom = this.getPaddingBottom();
        // Extra bottom space of small_margin is added once, on top of the XML bottom padding.
        this.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + ViewUtils.getDimenPx(R.dimen.small_margin, this.getContext()));
    }

    /**
     * Read from resources on each call, not cached.
     */
    private final int getGap() {
        return ViewUtils.getDimenPx(R.dimen.on_this_day_collage_gap, this.getContext());
    }

    private final int getCollageRadius() {
        return ViewUtils.getDimenPx(R.dimen.on_this_day_collage_corner_radius, this.getContext());
    }

    /**
     * Splits items into chunks of three. With 7 items, row 0 puts items 0 and 1 in a left column
     * and item 2 as a large tile on the right. Row 1 is mirrored, with item 3 large on the left
     * and items 4 and 5 in a right column. Row 2 holds item 6 as a lone square.
     */
    public final void bindItems(List items, MemoryCallbacks callbacks) {
        this.callbacks = callbacks;
        // Clearing the lists keeps onMeasure from resizing tiles from a previous bind.
        this.removeAllViews();
        ArrayList squareTiles = this.squareTiles;
        squareTiles.clear();
        ArrayList largeTiles = this.largeTiles;
        largeTiles.clear();
        ArrayList rowGroups = this.rowGroups;
        rowGroups.clear();
        byte chunkSize = 3;
        int offset = 0;

        // full rows put one large tile beside a column of two squares, alternating sides
        for (int rowIndex = 0; offset < items.size(); ++rowIndex) {
            ArrayList chunk = new ArrayList(items.subList(offset, Math.min(offset + chunkSize, items.size())));
            offset = offset + chunk.size();
            ViewGroup row;
            // Only a full chunk of three gets the large-tile layout. A shorter last chunk becomes
            // a row of plain squares.
            if (chunk.size() == chunkSize) {
                boolean mirrored = rowIndex % 2 != 0;
                MaterialCardView large;
                MaterialCardView leftSquare;
                MaterialCardView rightSquare;
                if (mirrored) {
                    large = this.createTile((OnThisDayItem) chunk.get(0), true);
                    leftSquare = this.createTile((OnThisDayItem) chunk.get(1), false);
                    rightSquare = this.createTile((OnThisDayItem) chunk.get(2), false);
                } else {
                    leftSquare = this.createTile((OnThisDayItem) chunk.get(0), false);
                    rightSquare = this.createTile((OnThisDayItem) chunk.get(1), false);
                    large = this.createTile((OnThisDayItem) chunk.get(2), true);
                }

                largeTiles.add(large);
                squareTiles.add(leftSquare);
                squareTiles.add(rightSquare);
                // Orientation 1 is vertical, so the two squares stack, with a gap above the
                // second.
                ViewGroup column = this.createRow(1);
                // 0×0 params are placeholders that onMeasure overwrites.
                LayoutParams leftLp = new LayoutParams(0, 0);
                column.addView(leftSquare, leftLp);
                LayoutParams rightLp = new LayoutParams(0, 0);
                rightLp.topMargin = this.getGap();
                column.addView(rightSquare, rightLp);
                rowGroups.add(column);
                row = this.createRow(0);
                LayoutParams columnLp = new LayoutParams(0, 0);
                LayoutParams largeLp = new LayoutParams(0, 0);
                if (mirrored) {
                    // The gap margin goes on whichever child comes second in the row.
                    columnLp.setMarginStart(this.getGap());
                    row.addView(large, largeLp);
                    row.addView(column, columnLp);
                } else {
                    largeLp.setMarginStart(this.getGap());
                    row.addView(column, columnLp);
                    row.addView(large, largeLp);
                }
            } else {
                // One or two squares side by side, leaving the rest of the row width empty.
                row = this.createRow(0);

                for (int chunkIndex = 0; chunkIndex < chunk.size(); ++chunkIndex) {
                    MaterialCardView tile = this.createTile((OnThisDayItem) chunk.get(chunkIndex), false);
                    squareTiles.add(tile);
                    LayoutParams lp = new LayoutParams(0, 0);
                    if (chunkIndex > 0) {
                        lp.setMarginStart(this.getGap());
                    }

                    row.addView(tile, lp);
                }
            }

            // Only rows after the first get a top gap.
            boolean needGap = rowIndex > 0;
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            LayoutParams rowLp = new LayoutParams(-1, -2);
            if (needGap) {
                rowLp.topMargin = this.getGap();
            }

            this.addView(row, rowLp);
        }
    }

    /**
     * Orientation 0 is horizontal and 1 is vertical. Clipping is off, as on the collage itself, so
     * tile drawing past the row bounds is not cut.
     */
    public final LinearLayout createRow(int orientation) {
        LinearLayout row = new LinearLayout(this.getContext());
        row.setOrientation(orientation);
        row.setClipChildren(false);
        row.setClipToPadding(false);
        return row;
    }

    /**
     * Builds a tile by item type, and largeStyle chooses larger text sizes and insets. Any type
     * other than NOTE or PHOTO falls through to a mood tile.
     */
    public final MaterialCardView createTile(OnThisDayItem item, boolean largeStyle) {
        OnThisDayCollageView$Item$Type itemTileType = item.type;
        Memory memory = item.memory;

        switch (itemTileType) {
            case NOTE:
                OnThisDayNoteTileView noteTile = new OnThisDayNoteTileView(this.getContext());
                noteTile.setRadius(this.getCollageRadius());
                noteTile.setMoodIconVisible(false);
                noteTile.setNoteContent(largeStyle ? OnThisDayNoteTileView$NoteContent.TITLE_AND_BODY : OnThisDayNoteTileView$NoteContent.PREFER_TITLE);
                noteTile.setSizesAndInset(largeStyle ? R.dimen.text_body_size : R.dimen.text_footnote_size, largeStyle ? R.dimen.text_body_small_size : R.dimen.text_footnote_size, largeStyle ? R.dimen.on_this_day_collage_inset : R.dimen.on_this_day_collage_inset_small);
                JournalMemory note = (JournalMemory) memory;
                // With a null memory, the tile is returned without content or a click listener.
                if (note != null) {
                    noteTile.setMemory(note);
                    noteTile.setNoteClickListener(new ItemClickListener(24, this, note));
                }

                return (MaterialCardView) noteTile;
            case PHOTO:
                OnThisDayPhotoTileView photoTile = new OnThisDayPhotoTileView(this.getContext());
                photoTile.setRadius(this.getCollageRadius());
                photoTile.setSizesAndInset(largeStyle ? R.dimen.text_body_small_size : R.dimen.text_footnote_size, largeStyle ? R.dimen.on_this_day_collage_inset : R.dimen.on_this_day_collage_inset_small, largeStyle);
                ShareableMemory shareable = (ShareableMemory) memory;
                if (shareable != null) {
                    photoTile.setMemory(shareable);
                    photoTile.setPhotoClickListener(new ItemClickListener(25, this, shareable));
                }

                return (MaterialCardView) photoTile;
            case MOOD:
            default:
                OnThisDayMoodTileView moodTile = new OnThisDayMoodTileView(this.getContext());
                moodTile.setCollageStyle(largeStyle);
                Mood mood = item.mood;
                LocalDate from = item.date;
                LocalDate date = item.originalDate;
                // The mood tile is bound and made tappable only when the mood and both dates are
                // present.
                if (mood != null && from != null && date != null) {
                    moodTile.bind(mood, from, date);
                    moodTile.setOnTap(new DelayedValueRunnable(8, this, date));
                }

                return (MaterialCardView) moodTile;
        }
    }

    /**
     * Opens the viewer with the detail activity's date and entries, starting at the memory's index
     * in rawEntries. It does nothing when callbacks or the activity is null. Any memory that is
     * not a ShareableMemory is logged as a note.
     */
    public final void onMemoryClicked(Memory memory) {
        MemoryCallbacks callbacks = this.callbacks;
        if (callbacks != null) {
            OnThisDayDetailActivity activity = ((ActivityHolder) callbacks.holder).activity;
            if (activity != null) {
                int memoryIndex = activity.rawEntries.indexOf(memory);
                activity.startActivity(OnThisDayViewerActivity.createIntent(activity, activity.date, activity.rawEntries, memoryIndex));
                MathUtils.logEvent("type", memory instanceof ShareableMemory ? "photo" : "note", "on_this_day_detail_memory_clicked");
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width left for tiles after horizontal padding. When it is not positive, tile params keep
        // their previous values.
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();
        if (availableWidth > 0) {
            int gap = this.getGap();
            // Three small squares and two gaps fill the width. A width of 1000 and a gap of 20
            // give smallSq = 320 and bigSq = 660, so a full row is 320 + 20 + 660 = 1000. Integer
            // division can leave up to 2 px unused.
            int smallSq = (availableWidth - 2 * gap) / 3;
            int bigSq = 2 * smallSq + gap;
            Iterator iterator = this.squareTiles.iterator();

            ViewGroup.LayoutParams tileLp;
            while (iterator.hasNext()) {
                tileLp = ((View) iterator.next()).getLayoutParams();
                tileLp.width = smallSq;
                tileLp.height = smallSq;
            }

            iterator = this.largeTiles.iterator();

            while (iterator.hasNext()) {
                tileLp = ((View) iterator.next()).getLayoutParams();
                tileLp.width = bigSq;
                tileLp.height = bigSq;
            }

            iterator = this.rowGroups.iterator();

            while (iterator.hasNext()) {
                tileLp = ((View) iterator.next()).getLayoutParams();
                tileLp.width = smallSq;
                tileLp.height = bigSq;
            }
        }

        // Runs after the params are updated, so the children are measured at the new sizes in the
        // same pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
