/*
 * A masked text field for card numbers that shows a brand icon at its right edge and remembers the
 * brand name as the user types. Setup runs detection once so the icon is set before any input,
 * then a text watcher runs it again after every edit, while two input filters limit what can be
 * entered. Callers read the bare digits and the detected brand through the two getters.
 */
package com.qualavan.Utils.CardHelper;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.github.reinaldoarrosi.maskededittext.MaskedEditText;
import com.qualavan.R;

import java.util.regex.Pattern;

public class CardEditView extends MaskedEditText {
    /**
     * Brand name last chosen by detectCardType and returned by getCardType; it is overwritten on
     * every edit and falls back to "UNKNOWN" when no pattern matches.
     */
    String cardType = "UNKNOWN";
    public CardEditView(Context context) {
        super(context);
        init();
    }
    public CardEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        // Running detection here, before any text exists, puts the generic card icon in place from
        // the start, because empty input matches none of the brand patterns.
        detectCardType();
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Detection runs after the edit has been applied, so it sees the full new text
                // rather than the partial change passed to the other two callbacks.
                detectCardType();
            }
        });
        // Rejects any input that is not made of digits and dashes only
        InputFilter digitsAndDashesOnly = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The loop runs once per inserted character, but each pass tests the whole source
                // string, so a single bad character rejects the entire insertion; for example
                // pasting "4111-1111" is accepted while "41a1" is dropped whole.
                for(int i = start; i < end; i++){
                    if (!Pattern.compile("[0-9\\-]*").matcher(String.valueOf(source)).matches()){
                        // Returning an empty string discards the insertion, and returning null
                        // keeps the source unchanged.
                        return "";
                    }
                }
                return null;
            }

        };
        // setFilters replaces the view's filter array with these two, and the length filter caps
        // the total text, dashes included, at 23 characters.
        this.setFilters(new InputFilter[]{digitsAndDashesOnly, new InputFilter.LengthFilter(23)});
    }

    // Picks the card brand and its icon from the number's prefix
    private void detectCardType() {
        // Dashes are removed before matching so the patterns see only digits; for example
        // "4111-11" becomes "411111".
        String num = this.getText().toString().replace("-", "").trim();
        // The branches are tried in order and the first match wins, so any number starting with 4
        // is Visa no matter what follows; String.matches must cover the whole string, which is why
        // some branches add a short-prefix pattern next to the full-length one.
        if (num.startsWith("4") || (num.matches("4[0-9]{12}(?:[0-9]{3})?"))) {
            cardType = "Visa";
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vi, 0);
        } else if (num.matches("^(?:5[1-5])") || num.matches("^(?:222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)") || num.matches("^(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)[0-9]{12}$")) {
            cardType = "MasterCard";
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mc, 0);
        } else if (num.matches("^3[47][0-9]{0,13}")) {
            cardType = "American_Express";
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.am, 0);
        } else if (num.matches("^6(?:011|5)") || num.matches("^6(?:011|5[0-9]{1,2})[0-9]{0,12}")) {
            cardType = "Discover";
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ds, 0);
        } else if (num.matches("^2131|1800") || num.matches("^(?:2131|1800|35\\d{0,3})\\d{0,11}$")) {
            cardType = "JCB";
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.jcb, 0);
        } else if(num.matches("^30[0-5]") || num.matches("^3(?:0[0-5]|[68][0-9])[0-9]{11}$")) {
            cardType = "Diners_Club";
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dc, 0);
        } else {
            // Reached for empty input and for any digits no earlier branch accepts, which restores
            // the generic card icon.
            cardType = "UNKNOWN";
            this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.card, 0);
        }
    }

    public String getCardNumber() {
        // Strips dashes and spaces so only the digits are returned; for example "4111-1111 1111"
        // gives "411111111111".
        return this.getText().toString().replace("-", "").replace(" ", "").trim();
    }
    public String getCardType() {
        return cardType;
    }
}
