/*
 * Calls the static FeedbacksActivity.isPhoneNumberValid directly, with no activity or Robolectric
 * runner, on well-formed and malformed numbers.
 */
package com.zalrezo.gundam.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalrezo.gundam.activity.FeedbacksActivity;

import org.junit.Test;

/** The phone number rule of the game feedback page: 11 digits, as 3-3-5 or 3-4-4. */
public class FeedbacksActivityTest {

    @Test
    public void acceptsElevenDigitsInEitherGrouping() {
        assertTrue(FeedbacksActivity.isPhoneNumberValid("13812345678"));
        assertTrue(FeedbacksActivity.isPhoneNumberValid("138 1234 5678"));
        // Brackets and a dash pass as well, as long as the digits come to eleven in an accepted
        // grouping.
        assertTrue(FeedbacksActivity.isPhoneNumberValid("(123)456-78901"));
        assertFalse(FeedbacksActivity.isPhoneNumberValid("1381234567"));
        assertFalse(FeedbacksActivity.isPhoneNumberValid("138123456789"));
        // A letter among the digits is refused.
        assertFalse(FeedbacksActivity.isPhoneNumberValid("138-12a4-5678"));
    }
}
