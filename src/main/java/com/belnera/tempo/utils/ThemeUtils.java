/*
 * Recolours an EditText's cursor with a solid GradientDrawable. From API 29 it goes through the
 * public setter. Below that it is set by reflection into the TextView's private editor, where the
 * field's name and type change at API 28. Any reflection failure is logged and the default cursor
 * stays.
 */
package com.belnera.tempo.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

public class ThemeUtils {

    /**
     * Gives the text cursor of the field a solid colour, two pixels per dp wide.
     */
    public static void setCursorColor(EditText editText, int color) {
        GradientDrawable cursor = new GradientDrawable();
        cursor.setColor(color);
        cursor.setSize((int) Util.convertDpToPixel(2), 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editText.setTextCursorDrawable(cursor);
            return;
        }
        // Before API 29 the cursor drawable is only reachable through the field's Editor.
        try {
            Field editorField = TextView.class.getDeclaredField("mEditor");
            // The field is private, so access has to be forced before it can be read.
            editorField.setAccessible(true);
            Object editor = editorField.get(editText);
            Field drawableField;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                drawableField = editor.getClass().getDeclaredField("mDrawableForCursor");
                drawableField.setAccessible(true);
                drawableField.set(editor, cursor);
            } else {
                drawableField = editor.getClass().getDeclaredField("mCursorDrawable");
                drawableField.setAccessible(true);
                // Before API 28 the field holds a two-element array, and the same drawable fills
                // both slots.
                drawableField.set(editor, new Drawable[]{cursor, cursor});
            }
        } catch (Exception e) {
            // A field that is missing on a device's build, or a null editor, ends up here.
            Log.e("ThemeUtils", "Cursor color not set: " + e);
        }
    }
}
