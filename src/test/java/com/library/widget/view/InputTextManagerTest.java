/*
 * Checks in PasswordActivity that tv_complete is enabled only while et_phone, et_code and
 * et_password all hold text. The button starts disabled, stays disabled with two fields filled,
 * turns on with the third and turns off again when et_code is cleared.
 */
package com.library.widget.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.example.teduparent.R;
import com.example.teduparent.Ui.Mine.PasswordActivity;

import com.example.teduparent.backend.AppTestRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class InputTextManagerTest {

    @Test
    public void completeIsEnabledOnlyWhileEveryFieldHasText() {
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.et_phone);
        EditText code = activity.findViewById(R.id.et_code);
        EditText password = activity.findViewById(R.id.et_password);
        TextView complete = activity.findViewById(R.id.tv_complete);

        assertFalse(complete.isEnabled());
        phone.setText("13800000000");
        code.setText("1234");
        assertFalse(complete.isEnabled());
        password.setText("abc123");
        assertTrue(complete.isEnabled());
        // Clearing one field after all three were filled shows the button follows later edits, not
        // just the first fill.
        code.setText("");
        assertFalse(complete.isEnabled());
    }
}
