/*
 * Lets a collage panel read the screen's drawing view, its current and listed filter groups and an
 * opaque extra object, and report back through the three on-methods instead of holding the screen
 * itself.
 */
package unnamed;

import com.raed.drawingview.DrawingView;

import java.util.ArrayList;

/**
 * The collage screen as its panels see it: its drawing view and filter state, and what a panel
 * asks of it (render again, show or hide the progress text, close the panel).
 */
public interface CollageHost {
    DrawingView getDrawingView2();

    FilterGroup getFilterGroup();

    Object getExtraData();

    ArrayList<FilterGroup> getFilterGroups();

    void onRenderRequested(boolean forceRender);

    void onProgressVisibilityChanged(String text, boolean visible);

    void onCancelRequested();
}
