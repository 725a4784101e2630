/*
 * Checks two payout input helpers under Robolectric: DecimalInputFilter on an amount field, and
 * AccountInputWatcher on account fields.
 */
package com.elrorex.common.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.InputFilter;
import android.widget.EditText;

import com.elrorex.kpm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The payout form's amount and account inputs (ShareStarApplyAmountActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AmountInputTest {

    @Test
    public void amountKeepsAtMostTwoDecimals() {
        EditText amount = new EditText(RuntimeEnvironment.getApplication());
        amount.setFilters(new InputFilter[]{new DecimalInputFilter()});
        // Typed one character at a time: the second dot, the letter and every digit past two
        // decimals are refused, so 1, 2, ., 3, 4 survive and 12.34 remains.
        for (char c : "12.3.45a6".toCharArray()) {
            amount.getText().append(c);
        }
        assertEquals("12.34", amount.getText().toString());
        // Replacing both decimals in place is allowed because the result still has only two.
        amount.getText().replace(3, 5, "05");
        assertEquals("12.05", amount.getText().toString());
    }

    @Test
    public void bankAccountIsGroupedByFourOthersAsTyped() {
        Application app = RuntimeEnvironment.getApplication();
        EditText bank = new EditText(app);
        // The label passed to the watcher chooses its behaviour: the bank-account label groups
        // digits, while the other label leaves text as typed.
        bank.addTextChangedListener(new AccountInputWatcher(bank, app.getString(R.string.yhzh)));
        // Nineteen digits become four groups of four and a final group of three.
        bank.setText("6222020200112233445");
        assertEquals("6222 0202 0011 2233 445", bank.getText().toString());
        EditText alipay = new EditText(app);
        alipay.addTextChangedListener(new AccountInputWatcher(alipay, app.getString(R.string.zfbzh)));
        alipay.setText("buyer@example.com");
        assertEquals("buyer@example.com", alipay.getText().toString());
    }
}
