/*
 * Measures a GridView tall enough for all its cells, so it never scrolls on its own.
 */
package com.example.administrator.mybeike.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

//放在 ScrollView/ListView 里的 GridView, 全部展开不滚动
public class GridViewForListView extends GridView {
    public GridViewForListView(Context context) {
        super(context);
    }

    public GridViewForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so MAX_VALUE >> 2 is the largest size
        // it can carry.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
