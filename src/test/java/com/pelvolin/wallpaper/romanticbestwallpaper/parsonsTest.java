/*
 * Unit tests of parsons, which reads a comma rule of eight parts: six numbers, an action and a
 * last part. Malformed input gives zero numbers and empty strings.
 */
package com.pelvolin.wallpaper.romanticbestwallpaper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class parsonsTest {

    private static void assertEmpty(parsons rule) {
        assertEquals(0, rule.pensacolaLimit + rule.azzamCode + rule.chamanLimit + rule.tutorialMinimum + rule.tutorialRange + rule.tutorialLimit);
        assertEquals("", rule.action);
        assertEquals("", rule.url);
    }

    @Test
    public void readsTheEightPartsWithoutSpacesAndTheActionInLowerCase() {
        // Spaces are removed everywhere, even inside the last part, so 'x y' reads as 'xy', and '
        // Show' becomes 'show'.
        parsons rule = new parsons(" 3, 7,2,1,5,4, Show,x y");
        assertEquals(3, rule.pensacolaLimit);
        assertEquals(7, rule.azzamCode);
        assertEquals(2, rule.chamanLimit);
        assertEquals(1, rule.tutorialMinimum);
        assertEquals(5, rule.tutorialRange);
        assertEquals(4, rule.tutorialLimit);
        assertEquals("show", rule.action);
        assertEquals("xy", rule.url);
    }

    @Test
    public void clampsTheRangeToOne() {
        // A range of 0 or of -4 both read back as 1.
        assertEquals(1, new parsons("3,7,2,1,0,4,Show,x").tutorialRange);
        assertEquals(1, new parsons("3,7,2,1,-4,4,Show,x").tutorialRange);
    }

    @Test
    public void shortNonNumericOrBlankRulesGiveNoLimits() {
        // An empty string, seven parts, a letter in a numeric part, or a part that is only a space
        // all give the empty rule.
        assertEmpty(new parsons(""));
        assertEmpty(new parsons("3,7,2,1,5,4,Show"));
        assertEmpty(new parsons("3,x,2,1,5,4,Show,x"));
        assertEmpty(new parsons("3,7,2, ,5,4,Show,x"));
        assertEmpty(new parsons("3,7,2,1,5,x,Show,x"));
    }
}
