// Stand-in for the MaskedEditText library's com.github.reinaldoarrosi.maskededittext.MaskedEditText
// (no registry here serves it): an EditText that lays what is typed into a mask. Mask characters:
// '9' a digit, 'A' a letter, '*' a letter or digit; '\' makes the next character literal; any other
// character is a literal the view writes itself (literals must not be letters or digits). The mask
// comes from setMask or from a "mask" attribute in the layout (read by name, any namespace; the app
// must declare the attribute in its res/values/attrs.xml to use it). Without a mask the view is a plain
// EditText. Typed text is re-laid after each change: literals are written up to the last typed
// character, characters that fit no slot or come past the last slot are dropped; "(999) 999-9999" and
// typed 5551234 read "(555) 123-4". getText(true) gives the typed characters without the literals.
package com.github.reinaldoarrosi.maskededittext;

import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class MaskedEditText extends EditText {
    private String mask;
    private boolean selfChange;

    public MaskedEditText(Context context) {
        super(context);
        init(null);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("mask".equals(attrs.getAttributeName(i))) {
                    mask = attrs.getAttributeValue(i);
                }
            }
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!selfChange) {
                    applyMask(s);
                }
            }
        });
        if (mask != null) {
            applyMask(getText());
        }
    }

    public void setMask(String mask) {
        this.mask = mask;
        applyMask(getText());
    }

    public String getMask() {
        return mask;
    }

    /** The text with the mask's literals (removeMask true) or as shown (false). */
    public Editable getText(boolean removeMask) {
        Editable text = getText();
        if (!removeMask || mask == null || mask.isEmpty()) {
            return text;
        }
        return new SpannableStringBuilder(typed(text.toString(), text.length()));
    }

    private static boolean isSlot(char c) {
        return c == '9' || c == 'A' || c == '*';
    }

    private static boolean fits(char slot, char c) {
        return slot == '9' ? Character.isDigit(c)
                : slot == 'A' ? Character.isLetter(c)
                : Character.isLetterOrDigit(c);
    }

    /** The letters and digits among the first end characters of text. */
    private static String typed(String text, int end) {
        StringBuilder typed = new StringBuilder();
        for (int i = 0; i < end && i < text.length(); i++) {
            if (Character.isLetterOrDigit(text.charAt(i))) {
                typed.append(text.charAt(i));
            }
        }
        return typed.toString();
    }

    private void applyMask(Editable s) {
        if (s == null || mask == null || mask.isEmpty()) {
            return;
        }
        String current = s.toString();
        int cursor = getSelectionEnd() < 0 ? current.length() : getSelectionEnd();
        int typedBeforeCursor = typed(current, cursor).length();
        String typed = typed(current, current.length());

        StringBuilder out = new StringBuilder();
        StringBuilder literals = new StringBuilder();
        int next = 0;
        int placed = 0;
        int newCursor = 0;
        for (int m = 0; m < mask.length() && next < typed.length(); m++) {
            char c = mask.charAt(m);
            if (c == '\\' && m + 1 < mask.length()) {
                literals.append(mask.charAt(++m));
            } else if (!isSlot(c)) {
                literals.append(c);
            } else {
                while (next < typed.length() && !fits(c, typed.charAt(next))) {
                    if (next < typedBeforeCursor) {
                        typedBeforeCursor--;
                    }
                    next++;
                }
                if (next < typed.length()) {
                    out.append(literals).append(typed.charAt(next++));
                    literals.setLength(0);
                    placed++;
                    if (placed <= typedBeforeCursor) {
                        newCursor = out.length();
                    }
                }
            }
        }
        String formatted = out.toString();
        if (!formatted.equals(current)) {
            selfChange = true;
            try {
                s.replace(0, s.length(), formatted);
            } finally {
                selfChange = false;
            }
            setSelection(Math.min(newCursor, s.length()));
        }
    }
}
