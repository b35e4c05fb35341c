/*
 * Checks that the input filter accepts ordinary and accented letters unchanged (null) and empties
 * any input holding an emoji or a symbol such as ©.
 */
package com.obralix.translate.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CharTypeFilterTest {

  @Test
  public void plainTextPassesAndEmojiIsRejected() {
    CharTypeFilter filter = new CharTypeFilter();
    assertNull(filter.filter("héllo", 0, 5, null, 0, 0));
    assertEquals("", filter.filter("hi \uD83D\uDE00", 0, 5, null, 0, 0));
    assertEquals("", filter.filter("\u00A9", 0, 1, null, 0, 0));
  }
}
