package com.sankuai.erp.component.bosshd.common.widget.edittext;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The back office's checked text field.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputCheckEditTextTest {

    /** A field built for decimal input takes decimal input, not the default text keyboard. */
    @Test
    public void decimalFieldTakesDecimalInput() {
        InputCheckEditText price = new InputCheckEditText(RuntimeEnvironment.getApplication(),
                InputCheckEditText.DECIMAL_INPUT_TYPE);
        assertEquals(InputCheckEditText.DECIMAL_INPUT_TYPE, price.getInputType());
    }
}
