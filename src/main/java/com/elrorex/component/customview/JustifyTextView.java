/*
 * Draws each laid-out line itself instead of letting TextView draw the text. A line that ends a
 * paragraph, or has fewer than two characters, is drawn as one string; any other line is drawn one
 * character at a time, with equal extra space between characters.
 */
package com.elrorex.component.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose wrapped lines are spread to the full width; the last line of each paragraph
 * stays left-aligned.
 */
public class JustifyTextView extends TextView {

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        // Colour and drawable state are set by hand because super.onDraw, which would prepare the
        // paint, is skipped.
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = getText();
        float lineWidth = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int lineCount = layout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            String line = text.subSequence(layout.getLineStart(i), layout.getLineEnd(i)).toString();
            // This is checked before the newline is stripped, since the newline is what marks the
            // paragraph end.
            boolean paragraphEnd = i == lineCount - 1 || line.endsWith("\n");
            line = line.replace("\n", "");
            float x = getCompoundPaddingLeft();
            float y = getTotalPaddingTop() + layout.getLineBaseline(i);
            // A single character would divide by zero in the gap below.
            if (paragraphEnd || line.length() < 2) {
                canvas.drawText(line, x, y, paint);
                continue;
            }
            // Example: a width of 300, text of 260 and 5 characters give (300-260)/4 = 10 px after
            // each character, so the last one ends at the right edge.
            float gap = (lineWidth - paint.measureText(line)) / (line.length() - 1);
            for (int c = 0; c < line.length(); c++) {
                String ch = line.substring(c, c + 1);
                canvas.drawText(ch, x, y, paint);
                x += paint.measureText(ch) + gap;
            }
        }
    }
}
