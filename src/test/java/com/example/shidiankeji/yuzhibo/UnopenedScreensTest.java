/*
 * Launches two screens directly and checks their lists: the shelves list relabels only the row
 * whose button is tapped, and the comments list lays out all ten of its rows at once.
 */
package com.example.shidiankeji.yuzhibo;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.shidiankeji.yuzhibo.activity.CommentsActivity;
import com.example.shidiankeji.yuzhibo.activity.ShelvesActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Issue 15: screens that nothing in the app opens, started directly. */
public class UnopenedScreensTest extends AppTestBase {

    @Test
    public void shelvesRelabelsTheTappedRow() {
        ShelvesActivity activity = launch(ShelvesActivity.class);
        RecyclerView list = laidOut(activity.findViewById(R.id.rc_shelves));
        assertEquals(10, list.getAdapter().getItemCount());
        TextView second = list.getChildAt(1).findViewById(R.id.down_goods);
        second.performClick();
        assertEquals("上架", second.getText().toString());
        TextView first = list.getChildAt(0).findViewById(R.id.down_goods);
        // The untapped first row keeps its old label, so the relabel applies per row.
        assertEquals(false, "上架".equals(first.getText().toString()));
    }

    @Test
    public void commentsShowsItsTenRows() {
        CommentsActivity activity = launch(CommentsActivity.class);
        RecyclerView list = laidOut(activity.findViewById(R.id.commen_rc));
        assertEquals(10, list.getAdapter().getItemCount());
        // A child count equal to the item count shows all ten rows were laid out together, with
        // none left off screen.
        assertEquals(10, list.getChildCount());
    }
}
