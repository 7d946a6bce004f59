package com.belnera.tempo.utils;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Lays out the list tags (ul, ol, li) that Html.fromHtml passes on to a tag handler: each item
 * starts on its own line, indented by its nesting depth, with a bullet in a ul and its number in
 * an ol. Html.fromHtml handles ul and li itself from Android 7; ol always comes here.
 */
public class HtmlTagHandler implements Html.TagHandler {

    private static final String INDENT = "    ";

    // One entry per open list: -1 for a ul, else the number of the last item of the ol.
    private final Deque<Integer> mLists = new ArrayDeque<>();
    private final boolean mSpaceAfterList;

    /**
     * Leaves a blank line after each outermost list, to part it from the text that follows.
     */
    public HtmlTagHandler() {
        this(true);
    }

    /**
     * @param spaceAfterList false keeps a list tight against the text after it, for short texts
     *                       such as a reward's features or address.
     */
    public HtmlTagHandler(boolean spaceAfterList) {
        mSpaceAfterList = spaceAfterList;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("ul") || tag.equalsIgnoreCase("ol")) {
            if (opening) {
                mLists.push(tag.equalsIgnoreCase("ul") ? -1 : 0);
                startLine(output);
            } else if (!mLists.isEmpty()) {
                mLists.pop();
                startLine(output);
                if (mLists.isEmpty() && mSpaceAfterList) {
                    output.append('\n');
                }
            }
        } else if (tag.equalsIgnoreCase("li")) {
            if (opening) {
                startLine(output);
                for (int i = 1; i < mLists.size(); i++) {
                    output.append(INDENT);
                }
                if (!mLists.isEmpty() && mLists.peek() >= 0) {
                    int number = mLists.pop() + 1;
                    mLists.push(number);
                    output.append(String.valueOf(number)).append(". ");
                } else {
                    output.append("\u2022 ");
                }
            } else {
                startLine(output);
            }
        }
    }

    private static void startLine(Editable output) {
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append('\n');
        }
    }
}
