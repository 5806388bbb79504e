/*
 * Builds the drawing tool panel of the collage editor. It inflates its layout and wires undo,
 * redo, five brush buttons, a brush size bar and a background color strip, then forwards each
 * action to a DrawingView that it fetches from the listener on each call. Until setListener
 * supplies a listener, every handler returns early and nothing changes. setListener calls
 * syncWithDrawingView, which attaches the brush preview, ties stroke events to the undo and redo
 * buttons, and marks the button for the drawing's current brush. Brush size moves both ways
 * between the bar's progress and the brush settings by a factor of 100.
 */
package com.zaltevan.activity.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.zaltevan.activity.commonview.common.HorizontalListView;
import com.raed.drawingview.BrushView;
import com.raed.drawingview.DrawingView;
import com.raed.drawingview.brushes.BrushSettings;
import com.nostalgic.flyingouter.R;

import unnamed.BgColorAdapter;
import unnamed.CollageBgConfig;
import unnamed.FrameInfo;

public class TCollageDrawView extends LinearLayout implements View.OnClickListener {
    public ImageView redoView;
    public ImageView undoView;
    public Button eraserButton;
    public Button penButton;
    public Button pencilButton;
    public Button calligraphyButton;
    public Button airBrushButton;

    public BrushView brushView;
    public SeekBar brushSizeSeekBar;

    public HorizontalListView bgListView;
    public BgColorAdapter bgAdapter;
    public CollageBgItemView selectedBgItem;

    /**
     * Callbacks to the host: getDrawingView2 supplies the surface this panel controls and is read
     * again on each use, while onDownClicked reports the panel's down button.
     */
    public interface DrawViewListener {
        public DrawingView getDrawingView2();
        public void onDownClicked();
    }
    public DrawViewListener listener = null;

    public TCollageDrawView(Context context) {
        this(context, null);
    }

    public TCollageDrawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCollageDrawView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_collage_compose_draw, this, true);

        redoView = (ImageView)findViewById(R.id.redo);
        redoView.setOnClickListener(this);
        undoView = (ImageView)findViewById(R.id.undo);
        undoView.setOnClickListener(this);

        eraserButton = (Button)findViewById(R.id.eraser);
        eraserButton.setOnClickListener(this);
        penButton = (Button)findViewById(R.id.pen);
        penButton.setOnClickListener(this);
        pencilButton = (Button)findViewById(R.id.pencil);
        pencilButton.setOnClickListener(this);
        calligraphyButton = (Button)findViewById(R.id.calligraphy);
        calligraphyButton.setOnClickListener(this);
        airBrushButton = (Button)findViewById(R.id.air_brush);
        airBrushButton.setOnClickListener(this);

        brushView = (BrushView)findViewById(R.id.drawBrushView);
        brushSizeSeekBar = (SeekBar)findViewById(R.id.seekbar);
        brushSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // With no listener or no surface, moving the bar changes nothing. Example:
                // progress 35 sets the brush size to 0.35.
                if (getDrawingView() != null) {
                    BrushSettings brushSettings = getDrawingView().getBrushSettings();
                    // brush size as a fraction of the seek bar range
                    brushSettings.setSelectedBrushSize(progress / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        bgListView = (HorizontalListView)findViewById(R.id.color_bg_listview);
        bgAdapter = new BgColorAdapter(context);
        bgAdapter.setColors(CollageBgConfig.getInstance().getColors());
        bgListView.setAdapter(bgAdapter);
        bgListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Only CollageBgItemView rows take part, and any other clicked view is ignored.
                // The previous row is unselected first so that at most one row stays marked. The
                // clicked row's frame info is then applied and the strip scrolls to its position.
                if (view instanceof CollageBgItemView) {
                    if(TCollageDrawView.this.selectedBgItem != null){
                        TCollageDrawView.this.selectedBgItem.setSelected(false);
                    }
                    ((CollageBgItemView) view).setSelected(true);
                    TCollageDrawView.this.selectedBgItem = (CollageBgItemView)view;

                    applyFrame(TCollageDrawView.this.selectedBgItem.getFrameItemInfo());

                    TCollageDrawView.this.bgListView.scrollToItem(position, view);
                }
            }
        });

        findViewById(R.id.down_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TCollageDrawView.this.listener != null){
                    TCollageDrawView.this.listener.onDownClicked();
                }
            }
        });

        // Returning true consumes each touch that reaches the panel itself, so the touch does not
        // pass on to whatever lies behind it.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Returns null while no listener is set or when the listener yields null. Callers check for
     * this before each use and fetch again instead of caching the result.
     */
    private DrawingView getDrawingView() {
        if (this.listener != null) {
            return this.listener.getDrawingView2();
        }

        return null;
    }

    /**
     * With a frame, the strip is refilled with the frame's colors and the brush takes the frame's
     * colorIndex. With null, the brush color falls back to -1. Nothing happens while no surface is
     * available.
     */
    public final void applyFrame(FrameInfo frameItemInfo) {
        if (getDrawingView() != null) {
            if (frameItemInfo != null) {
                bgAdapter.setColors(frameItemInfo.getColors());
                getDrawingView().getBrushSettings().setColor(frameItemInfo.colorIndex);
            } else {
                getDrawingView().getBrushSettings().setColor(-1);
            }
        }
    }

    /**
     * Clears all five brush buttons and then marks the given one, so exactly one of them shows as
     * selected. A view with any other id keeps brushType 0, the pen number, while only that view
     * is marked.
     */
    private void setBrushSelected(View view) {
        if (getDrawingView() == null) {
            return;
        }

        penButton.setSelected(false);
        eraserButton.setSelected(false);
        pencilButton.setSelected(false);
        calligraphyButton.setSelected(false);
        airBrushButton.setSelected(false);
        view.setSelected(true);

        // brush types: 0 pen, 1 pencil, 2 calligraphy, 3 air brush, 4 eraser
        int brushType = 0;
        if (view.getId() == R.id.eraser) {
            brushType = 4;
        } else if (view.getId() == R.id.pen) {
            brushType = 0;
        } else if (view.getId() == R.id.pencil) {
            brushType = 1;
        } else if (view.getId() == R.id.calligraphy) {
            brushType = 2;
        } else if (view.getId() == R.id.air_brush) {
            brushType = 3;
        }

        BrushSettings brushSettings = getDrawingView().getBrushSettings();
        brushSettings.setSelectedBrush(brushType);
        // This is the reverse of the bar mapping, truncated: a size of 0.349 becomes progress 34.
        // If that changes the bar, its change callback fires and writes progress / 100 back, here
        // 0.34.
        int brushSize = (int)(brushSettings.getSelectedBrushSize() * 100f);

        brushSizeSeekBar.setProgress(brushSize);
    }

    @Override
    public void onClick(View view) {
        if (getDrawingView() == null) {
            return;
        }

        // After each undo or redo, both buttons are enabled from their stacks. Undo greys out once
        // its stack is empty, and redo does the same.
        if (view.getId() == R.id.redo) {
            getDrawingView().redo();
            undoView.setEnabled(!getDrawingView().isUndoStackEmpty());
            redoView.setEnabled(!getDrawingView().isRedoStackEmpty());
        } else if (view.getId() == R.id.undo) {
            getDrawingView().undo();
            undoView.setEnabled(!getDrawingView().isUndoStackEmpty());
            redoView.setEnabled(!getDrawingView().isRedoStackEmpty());
        } else {
            // do brush
            setBrushSelected(view);
        }
    }

    public void setListener(DrawViewListener listener) {
        this.listener = listener;

        syncWithDrawingView();
    }
    /**
     * Returns at once when there is no surface. Otherwise every step reads its state from the
     * surface anew, so a repeat call applies the same wiring again.
     */
    public void syncWithDrawingView() {
        if (getDrawingView() == null) {
            return;
        }

        brushView.setDrawingView(getDrawingView());
        // A new stroke enables undo and disables redo.
        getDrawingView().setOnDrawListener(new DrawingView.OnDrawListener() {
            @Override
            public void onDraw() {
                undoView.setEnabled(true);
                redoView.setEnabled(false);
            }
        });

        undoView.setEnabled(!getDrawingView().isUndoStackEmpty());
        redoView.setEnabled(!getDrawingView().isRedoStackEmpty());

        // Maps the stored brush number to its button with the same numbering as setBrushSelected,
        // so 3 picks the air brush button. A number outside 0 to 4 matches no case and leaves the
        // buttons as they are.
        int nBrushType = getDrawingView().getBrushSettings().getSelectedBrush();
        switch (nBrushType) {
            case 4: {
                setBrushSelected(eraserButton);
                break;
            }

            case 3: {
                setBrushSelected(airBrushButton);
                break;
            }

            case 2: {
                setBrushSelected(calligraphyButton);
                break;
            }

            case 0: {
                setBrushSelected(penButton);
                break;
            }

            case 1: {
                setBrushSelected(pencilButton);
                break;
            }
        }
    }
}
