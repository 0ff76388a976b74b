/*
 * Lets a MultiAutoCompleteTextView complete word by word: the widget asks for the bounds of the
 * space-delimited token at the cursor, then passes the chosen suggestion to terminateToken.
 */
package com.example.my_game;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

public class SpaceTokenizer implements MultiAutoCompleteTextView.Tokenizer {

    private int position;

    @Override
    public int findTokenStart(CharSequence text, int startIndex) {
        int i = startIndex;

        // For "ab cd" with the cursor at 5, this stops at 3, just after the space; the next loop
        // skips spaces but never moves past the cursor.
        while(i > 0 && text.charAt(i - 1) != ' ' ) {
            i--;
        }
        while(i < startIndex && text.charAt(i) == ' ') {
            i++;
        }

        return i;
    }

    @Override
    public int findTokenEnd(CharSequence text, int startIndex) {
        int len = text.length();

        for(int i = startIndex; i < len; i++) {
            if(text.charAt(i) == ' ') {
                return i;
            }
        }

        return len;
    }

    @Override
    public CharSequence terminateToken(CharSequence text) {
        int i = text.length();

        while(i > 0 && text.charAt(i - 1) == ' ') {
            i--;
        }

        if(i > 0 && text.charAt(i - 1) == ' ') {
            return text;
        } else {
            // Styled text becomes a SpannableString with a space appended, and its spans are
            // copied from offset 0 so the completion keeps its formatting.
            if(text instanceof Spanned) {
                SpannableString string = new SpannableString(text + " ");
                TextUtils.copySpansFrom((Spanned) text, 0, text.length(), Object.class, string, 0);
                return string;
            } else {
                return text + " ";
            }
        }
    }
}
