package com.braneno.patientmaster.yhj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.braneno.patientmaster.R;

/**
 * Shows four TileView cells in one row, inflated from one_line_tiles_view. The lookups throw
 * ClassCastException if a referenced element in that layout is not a TileView.
 */
public class OneLineTilesView extends LinearLayout {

    private TileView tile1;
    private TileView tile2;
    private TileView tile3;
    private TileView tile4;

    public OneLineTilesView(Context context) {
        this(context, null);
    }

    public OneLineTilesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.one_line_tiles_view, this);

        tile1 = findViewById(R.id.one_line_tiles_view_1);
        tile2 = findViewById(R.id.one_line_tiles_view_2);
        tile3 = findViewById(R.id.one_line_tiles_view_3);
        tile4 = findViewById(R.id.one_line_tiles_view_4);
    }

    /**
     * Returns the child inflated in the constructor, the same instance on every call.
     */
    public TileView getTile1() {
        return tile1;
    }

    public TileView getTile2() {
        return tile2;
    }

    public TileView getTile3() {
        return tile3;
    }

    public TileView getTile4() {
        return tile4;
    }
}
