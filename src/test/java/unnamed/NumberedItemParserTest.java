/*
 * Exercises the menu-text helpers of NumberedItemParser: splitting lines into numbered ListItem
 * entries, tokenizing and normalizing titles, ranking items against a title with bestMatch, and
 * picking a description. bestMatch answers with SingleMatch, AmbiguousMatch or NoMatch.INSTANCE,
 * so single fails with ClassCastException when anything but a single match comes back.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class NumberedItemParserTest {
    private static ArrayList<Object> list(Object... xs) {
        return new ArrayList<>(Arrays.asList(xs));
    }

    private static ListItem item(String number, String text) {
        return new ListItem(number, text);
    }

    private static ListItem single(String title, List<Object> items) {
        return ((SingleMatch) NumberedItemParser.bestMatch(title, items)).item;
    }

    @Test
    public void splitsNumberedItemsAndSkipsUnmarkedLines() {
        // One line can hold several items, and both '.' and ')' count as markers. The text between
        // markers becomes each item's trimmed text, and a line with no marker yields nothing.
        ArrayList items = NumberedItemParser.splitNumberedItems(list("1. milk 2) eggs", "Choose an option"));
        assertEquals(2, items.size());
        ListItem milk = (ListItem) items.get(0), eggs = (ListItem) items.get(1);
        assertEquals("1", milk.number);
        assertEquals("milk", milk.text);
        assertEquals("2", eggs.number);
        assertEquals("eggs", eggs.text);
        assertTrue(NumberedItemParser.splitNumberedItems(list("no marker here")).isEmpty());
    }

    @Test
    public void bestMatchRanksIdenticalTextFirstAndReportsTies() {
        ListItem exact = item("2", "Daily 1GB");
        // Case and doubled spaces are ignored. The item whose text equals the title beats the
        // longer "Daily 1GB bundle", even though it comes second.
        assertSame(exact, single("daily  1gb", list(item("1", "Daily 1GB bundle"), exact)));

        ListItem offer = item("1", "Daily bundle offer"), deal = item("2", "Daily bundle deal");
        // Two items with different numbers and equal scores come back together in list order
        // instead of one being picked.
        AmbiguousMatch tie = (AmbiguousMatch) NumberedItemParser.bestMatch("daily bundle", list(offer, deal));
        assertSame(offer, tie.first);
        assertSame(deal, tie.second);
        // the same number twice is not ambiguous: the first wins
        assertSame(offer, single("daily bundle", list(offer, item("1", "Daily bundle deal"))));
    }

    @Test
    public void bestMatchGivesNoMatch() {
        // digit tokens differ although 2 of 3 words agree
        assertSame(NoMatch.INSTANCE, NumberedItemParser.bestMatch("weekly 2gb bundle", list(item("1", "Weekly 1GB bundle"))));
        // "milk" scores 0.51 for "buy milk"
        assertSame(NoMatch.INSTANCE, NumberedItemParser.bestMatch("buy milk", list(item("1", "milk"))));
        // a title of stop words has no tokens
        assertSame(NoMatch.INSTANCE, NumberedItemParser.bestMatch("The", list(item("1", "the"))));
    }

    @Test
    public void pickDescriptionBranches() {
        // The boolean true gives "", and so does a non-empty item list. Otherwise the fourth
        // argument is returned unless it is blank or starts with a number marker. In that case the
        // unnumbered line of lines is used, or "" when every line is numbered.
        ArrayList lines = list("1. Data", "Balance: 5 bob", "2. Exit");
        assertEquals("", NumberedItemParser.pickDescription("", list(), lines, "Welcome", true));
        assertEquals("", NumberedItemParser.pickDescription("", list(item("1", "Data")), lines, "Welcome", false));
        assertEquals("Welcome", NumberedItemParser.pickDescription("", list(), lines, "Welcome", false));
        assertEquals("Balance: 5 bob", NumberedItemParser.pickDescription("", list(), lines, "3) Buy", false));
        assertEquals("Balance: 5 bob", NumberedItemParser.pickDescription("", list(), lines, " ", false));
        assertEquals("", NumberedItemParser.pickDescription("", list(), list("1. Data"), "", false));
    }

    @Test
    public void tokenizeAndNormalizeTitle() {
        // Tokens are lower-cased and split on spaces and punctuation, including '-' and '_'. "the"
        // and "for" are dropped, and é is dropped too, so "Café" becomes "caf" while "1GB" stays
        // one token.
        assertEquals(list("2", "eggs"), NumberedItemParser.tokenize("The 2 Eggs!"));
        assertEquals(list("caf", "au", "lait", "1gb"), NumberedItemParser.tokenize("Café-au_lait for 1GB"));
        assertTrue(NumberedItemParser.tokenize("").isEmpty());
        assertEquals("buy milk", NumberedItemParser.normalizeTitle("3) Buy Milk "));
    }
}
