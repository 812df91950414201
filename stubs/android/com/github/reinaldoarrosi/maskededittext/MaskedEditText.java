// Stand-in for the MaskedEditText library's com.github.reinaldoarrosi.maskededittext.MaskedEditText
// (no registry here serves it). No layout of the app sets a mask, so the view is a plain EditText and
// getText(true), the text without the mask's literals, is the text as typed.
package com.github.reinaldoarrosi.maskededittext;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

public class MaskedEditText extends EditText {

    public MaskedEditText(Context context) {
        super(context);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The text without the mask's literals (removeMask true) or as shown (false); with no mask, both are the text. */
    public Editable getText(boolean removeMask) {
        return getText();
    }
}
