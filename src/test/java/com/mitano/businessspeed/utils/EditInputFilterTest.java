/*
 * Checks EditInputFilter on a real EditText, where both setText and edits to the Editable pass
 * through the filter. The tests cover replacing a selection with a digit, and rejecting pasted
 * text that would give the amount two decimal points.
 */
package com.mitano.businessspeed.utils;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The amount filter on a field, as typing and pasting go through it. */
@RunWith(RobolectricTestRunner.class)
public class EditInputFilterTest {

    private static EditText amount(String text) {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.setFilters(new InputFilter[]{new EditInputFilter()});
        // setText also goes through the filter, so the starting text must itself be acceptable.
        field.setText(text);
        return field;
    }

    @Test
    public void aDigitTypedOverASelectionReplacesIt() {
        EditText field = amount("12");
        // Replacing characters 0 to 2 simulates typing over a selection of both digits.
        field.getText().replace(0, 2, "5");
        assertEquals("5", field.getText().toString());
    }

    @Test
    public void pastedTextWithTwoPointsIsDropped() {
        EditText empty = amount("");
        // "1.2.3" holds two points, so the filter drops the whole paste and does not keep a prefix
        // such as "1.2".
        empty.getText().append("1.2.3");
        assertEquals("", empty.getText().toString());

        EditText amount = amount("5.5");
        // "5.5" followed by "1.2" would give two points, so the paste is refused and the text
        // stays "5.5".
        amount.getText().append("1.2");
        assertEquals("5.5", amount.getText().toString());
    }
}
