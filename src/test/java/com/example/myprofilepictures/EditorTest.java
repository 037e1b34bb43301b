/*
 * Builds a grid activity, taps a tile's edit icon and uses AppRun.next to start the editor the
 * grid requested. It then drives the editor's font list, colour pickers, background page and save
 * dialog. The editor's choices travel through the static fields of Constants, so the assertions
 * compare tile styles with those fields rather than with fixed values. Each test ends by checking
 * which tiles received the text and which received only the style.
 */
package com.example.myprofilepictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.myprofilepictures.fragment.TextBgFrag;
import com.example.myprofilepictures.utility.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The caption editor, opened from a tile's edit icon, and its save into one tile or all.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * The default Constants.textcolor, Color.rgb(238, 234, 255), written as opaque ARGB, where EE,
     * EA and FF are 238, 234 and 255.
     */
    private static final int START_TEXT_COLOR = 0xFFEEEAFF;

    private static TextStrickerActivity openEditor(Activity grid, int editId) {
        grid.findViewById(editId).performClick();
        return AppRun.next(grid, TextStrickerActivity.class);
    }

    private static void touch(View picker, float x, float y) {
        // Sends only ACTION_DOWN at a fraction of the picker's size, so 0.3 and 0.2 mean 30%
        // across and 20% down.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, picker.getWidth() * x, picker.getHeight() * y, 0));
    }

    private static int background(View view) {
        // Assumes the view's background is a plain ColorDrawable.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void editorStylesTheEditedTileWithSaveSingle() {
        FourGridActivity grid = Robolectric.buildActivity(FourGridActivity.class).setup().get();
        TextStrickerActivity editor = openEditor(grid, R.id.img_edit_facebook);
        EditText text = editor.findViewById(R.id.edit_txt);
        // The editor opens with the tile's current caption.
        assertEquals("Facebook", text.getText().toString());

        RecyclerView fonts = editor.findViewById(R.id.fontRecyclearView);
        assertEquals("DejaVuSans", ((TextView) fonts.getChildAt(0)).getText().toString());
        fonts.getChildAt(1).performClick();
        // Idles the main looper so anything the click posted runs before the colours are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(editor.getColor(R.color.sel_font), ((TextView) fonts.getChildAt(1)).getCurrentTextColor());
        assertEquals(editor.getColor(R.color.unsel_font), ((TextView) fonts.getChildAt(0)).getCurrentTextColor());
        assertNotNull(Constants.typeface);
        assertSame(Constants.typeface, text.getTypeface());

        text.setText("Me");
        // Both pages have a view with the id colorPicker, so the text page's picker is found
        // through the edit text's parent.
        touch(((View) text.getParent()).findViewById(R.id.colorPicker), 0.3f, 0.2f);
        assertNotEquals(START_TEXT_COLOR, Constants.textcolor);
        assertEquals(Constants.textcolor, text.getCurrentTextColor());

        editor.findViewById(R.id.btn_bg).performClick();
        // btn_bg moves the pager to its second page, index 1.
        assertEquals(1, ((ViewPager) editor.findViewById(R.id.viewpager_callblk)).getCurrentItem());
        for (androidx.fragment.app.Fragment page : editor.getSupportFragmentManager().getFragments()) {
            if (page instanceof TextBgFrag) {
                // The background page's own picker, reached through its fragment because it shares
                // the colorPicker id.
                touch(page.getView().findViewById(R.id.colorPicker), 0.7f, 0.5f);
            }
        }

        editor.findViewById(R.id.img_done).performClick();
        // The latest dialog is the one that img_done just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.savesingle).performClick();
        assertTrue(editor.isFinishing());
        TextView tile = grid.findViewById(R.id.txt_facebook);
        assertEquals("Me", tile.getText().toString());
        assertEquals(Constants.textcolor, tile.getCurrentTextColor());
        assertSame(Constants.typeface, tile.getTypeface());
        assertEquals(Constants.textbgcolor, background(grid.findViewById(R.id.lin_facebook)));
        // The untouched LinkedIn tile keeps the start colour, so a single save styles only the
        // edited tile.
        assertEquals(START_TEXT_COLOR, ((TextView) grid.findViewById(R.id.txt_linkedin)).getCurrentTextColor());
    }

    @Test
    public void saveAllStylesEveryTileButWritesOnlyTheEditedOne() {
        SixGridActivity grid = Robolectric.buildActivity(SixGridActivity.class).setup().get();
        TextStrickerActivity editor = openEditor(grid, R.id.img_edit_Movie);
        EditText text = editor.findViewById(R.id.edit_txt);
        text.setText("Films");
        touch(((View) text.getParent()).findViewById(R.id.colorPicker), 0.6f, 0.1f);

        editor.findViewById(R.id.img_done).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        // Closing first shows the dialog can be dismissed without saving; done is tapped again to
        // reopen it.
        save.findViewById(R.id.close).performClick();
        assertFalse(save.isShowing());
        assertFalse(editor.isFinishing());

        editor.findViewById(R.id.img_done).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.saveall).performClick();
        assertEquals("Films", ((TextView) grid.findViewById(R.id.txt_Movie)).getText().toString());
        // LinkedIn keeps its caption but takes the new colour: save all copies the style to every
        // tile and the text only to the edited one.
        assertEquals("LinkedIn", ((TextView) grid.findViewById(R.id.txt_linkedin)).getText().toString());
        assertEquals(Constants.textcolor, ((TextView) grid.findViewById(R.id.txt_linkedin)).getCurrentTextColor());
        assertEquals(Constants.textcolor, ((TextView) grid.findViewById(R.id.txt_Twitter)).getCurrentTextColor());
        assertEquals(Constants.textbgcolor, background(grid.findViewById(R.id.lin_Tinder)));
    }
}
