/*
 * Splits lines into numbered items, matches a title against those items, and chooses a description
 * line. splitNumberedItems finds markers such as "1." or "2)" in each line and cuts out the text
 * between them. bestMatch and digitTokens both build on tokenize, which lowercases text, splits it
 * on anything outside a-z and 0-9, and drops stop words. bestMatch scores each item by token
 * overlap, keeps only items with the same digit tokens as the title, and separates a clear winner
 * from a near tie. pickDescription and normalizeTitle both work on the leading number prefix.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class NumberedItemParser {
    /**
     * One to three digits at the start or after whitespace, then one of ":", ".", ")" or "-" with
     * optional spaces around it; group 1 holds the digits, and the leading whitespace becomes part
     * of the match.
     */
    public static final RegexPattern numberPattern = new RegexPattern("(?:^|\\s)(\\d{1,3})\\s*[:.)\\-]\\s*");
    /**
     * Anchored at the line start and consumes nothing after the separator, so it only tests
     * whether a line begins with a marker.
     */
    public static final RegexPattern numberPrefixPattern = new RegexPattern("^\\s*\\d{1,3}\\s*[:.)\\-]");
    /**
     * Tokens equal to any of these words are dropped by tokenize before scoring.
     */
    public static final Set stopWords = CollectionBuilders.setOf(new String[]{
            "the",
            "a",
            "an",
            "for",
            "of",
            "and",
            "to",
            "your",
            "my"
    });

    /**
     * Returns NoMatch when the title has no tokens or no item qualifies, AmbiguousMatch for a near
     * tie between items with different numbers, and SingleMatch otherwise.
     */
    public static ItemMatch bestMatch(String title, List items) {
        ArrayList titleTokens = tokenize(title);
        if (titleTokens.isEmpty()) {
            return NoMatch.INSTANCE;
        } else {
            // Items must carry exactly this set of digit tokens; for example, a title "call 2
            // people" only scores against items whose digit set is {"2"}, and a title with no
            // digits only scores against items that have none.
            Set titleDigits = digitTokens(titleTokens);
            List candidates = new ArrayList();
            Iterator itemIterator = items.iterator();

            while (itemIterator.hasNext()) {
                ListItem item = (ListItem) itemIterator.next();
                ArrayList itemTokens = tokenize(item.text);
                if (!itemTokens.isEmpty()) {
                    // The exact-text test trims, lowercases and collapses runs of whitespace to
                    // one space on both sides before comparing.
                    String lowerCase = StringUtils.trim(item.text).toString().toLowerCase(Locale.ROOT);
                    Pattern whitespace = Pattern.compile("\\s+");
                    String normalizedItem = whitespace.matcher(lowerCase).replaceAll(" ");
                    lowerCase = StringUtils.trim(title).toString().toLowerCase(Locale.ROOT);
                    whitespace = Pattern.compile("\\s+");
                    String normalizedTitle = whitespace.matcher(lowerCase).replaceAll(" ");
                    if (normalizedItem.equals(normalizedTitle)) {
                        // An identical text ranks above any token-based score
                        candidates.add(new KeyValue(item, 2.0D));
                    } else if (digitTokens(itemTokens).equals(titleDigits)) {
                        int matched = 0;
                        // Counts title tokens that occur anywhere in the item, so a token repeated
                        // in the title counts once per repetition.
                        for (int index = 0; index < titleTokens.size(); index++) {
                            String token = (String) titleTokens.get(index);
                            if (itemTokens.contains(token) && ++matched < 0) {
                                throw new ArithmeticException("Count overflow has happened.");
                            }
                        }

                        double count = (double) matched;
                        double titleCoverage = count / titleTokens.size();
                        // Share of title tokens found, with a small bonus for shorter item texts
                        double score = count * 0.01D / (double) itemTokens.size() + titleCoverage;
                        // Example: title tokens [buy, milk, today] against item tokens [buy, milk]
                        // gives 2/3 + 2*0.01/2 = 0.677, which is kept; with one shared token the
                        // score is 0.333 + 0.005 and the item is dropped.
                        if (score >= 0.6D) {
                            candidates.add(new KeyValue(item, score));
                        }
                    }
                }
            }

            if (candidates.isEmpty()) {
                return NoMatch.INSTANCE;
            } else {
                if (candidates.size() > 1) {
                    // The first entry after sorting is treated as the best candidate.
                    Collections.sort(candidates, new ScoreComparator(1));
                }

                KeyValue best = (KeyValue) candidates.get(0);
                // Null when only one candidate survived, which always yields SingleMatch.
                KeyValue second = (KeyValue) (1 < candidates.size() ? candidates.get(1) : null);

                // For example, scores 0.70 and 0.68 on items numbered 1 and 3 give AmbiguousMatch,
                // while 0.70 and 0.60 give SingleMatch; candidates whose numbers compare equal
                // never count as ambiguous.
                if (second != null) {
                    ListItem secondItem = (ListItem) second.key;
                    ListItem bestItem = (ListItem) best.key;
                    // Two different items with nearly equal scores cannot be told apart
                    if (!Equality.areEqual(secondItem.number, bestItem.number)
                            && ((Number) best.value).doubleValue() - ((Number) second.value).doubleValue() < 0.05) {
                        return new AmbiguousMatch(bestItem, secondItem);
                    }
                }
                return new SingleMatch((ListItem) best.key);
            }
        }
    }

    /**
     * Collects items from all lines in order, where each item pairs a marker's digit string with
     * the trimmed text that follows it; markers followed by no text produce no item.
     */
    public static ArrayList splitNumberedItems(ArrayList lines) {
        ArrayList items = new ArrayList();
        int lineIndex = 0;

        while (lineIndex < lines.size()) {
            Object line = lines.get(lineIndex);
            lineIndex++;
            String text = (String) line;
            if (0 < 0 || 0 > text.length()) {
                throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + text.length());
            }

            // The matches are materialized as a list so the loop can look ahead to the next marker
            // by index.
            List matches = SequenceUtils.toList(new GeneratedSequence(new RegexMatcher(numberPattern, text), NextMatch.INSTANCE, 1));
            Iterator matchIterator = matches.iterator();
            int index = 0;
            while (matchIterator.hasNext()) {
                // Incremented before use, so index points at the match after the current one.
                index++;
                MatchItem value = (MatchItem) matchIterator.next();
                // An item's text runs until the next numbered marker or the end of the line
                int end;
                if (index < matches.size()) {
                    Matcher nextMatcher = ((MatchItem) matches.get(index)).matcher;
                    end = RangeUtils.until(nextMatcher.start(), nextMatcher.end()).first;
                } else {
                    end = text.length();
                }

                Matcher currentMatcher = value.matcher;
                // Example: "1. milk 2) eggs" produces "milk" and "eggs", because the space before
                // "2)" is consumed by the second match.
                String itemText = StringUtils.trim(text.substring(RangeUtils.until(currentMatcher.start(), currentMatcher.end()).last + 1, end)).toString();
                if (itemText.length() > 0) {
                    items.add(new ListItem((String) ((GroupValueList) value.getGroups()).get(1), itemText));
                }
            }
        }

        return items;
    }

    /**
     * Returns "" when the text is normalized or items were found; otherwise the title if it is
     * non-blank and has no leading marker, or else the first line without one.
     */
    public static String pickDescription(String descCandidate, ArrayList items, ArrayList lines, String title, boolean normalized) {
        if (normalized) {
            return "";
        } else if (!items.isEmpty()) {
            return "";
        } else if (!StringUtils.isBlank(title) && !numberPrefixPattern.compiled.matcher(title).find()) {
            return title;
        } else {
            // First line that does not start with a number marker
            Object first = null;
            int index = 0;
            while (index < lines.size()) {
                Object candidate = lines.get(index);
                index++;
                String it = (String) candidate;
                if (!numberPrefixPattern.compiled.matcher(it).find()) {
                    first = candidate;
                    break;
                }
            }

            if (first == null) {
                return "";
            } else {
                return (String) first;
            }
        }
    }

    /**
     * Returns the tokens that contain at least one digit, as a set, so order and duplicates are
     * ignored; for example, ["2", "b12", "milk"] gives {"2", "b12"}.
     */
    public static Set digitTokens(ArrayList tokens) {
        ArrayList result = new ArrayList();
        int index = 0;

        while (index < tokens.size()) {
            Object element = tokens.get(index);
            index++;
            String token = (String) element;
            for (int charIndex = 0; charIndex < token.length(); charIndex++) {
                if (Character.isDigit(token.charAt(charIndex))) {
                    result.add(element);
                    break;
                }
            }
        }
        return CollectionConversions.toSet(result);
    }

    /**
     * Example: "The 2 Eggs!" is lowercased and split into ["the", "2", "eggs", ""], and the empty
     * piece and the stop word are then removed, leaving ["2", "eggs"]; letters outside a-z act as
     * separators.
     */
    public static ArrayList tokenize(String text) {
        String lower = text.toLowerCase(Locale.ROOT);
        Pattern nativePattern = Pattern.compile("[^a-z0-9]+");
        Matcher nativeMatcher = nativePattern.matcher(lower);
        Iterable parts;
        // With no separator the whole lowercased text is a single token; empty text gives [""],
        // which is filtered out, so bestMatch returns NoMatch.
        if (!nativeMatcher.find()) {
            parts = CollectionBuilders.listOf(lower.toString());
        } else {
            ArrayList pieces = new ArrayList(10);
            int start = 0;
            do {
                pieces.add(lower.subSequence(start, nativeMatcher.start()).toString());
                start = nativeMatcher.end();
            } while (nativeMatcher.find());
            pieces.add(lower.subSequence(start, lower.length()).toString());
            parts = pieces;
        }

        ArrayList tokens = new ArrayList();
        for (Object element : parts) {
            String token = (String) element;
            if (token.length() > 0 && !stopWords.contains(token)) {
                tokens.add(element);
            }
        }
        return tokens;
    }

    /**
     * Strips any count of leading digits, any run of separators and the surrounding spaces, then
     * trims and lowercases; for example, " 12) Buy Milk " becomes "buy milk", and "2024 plan"
     * becomes "plan" because the separator is optional.
     */
    public static String normalizeTitle(String title) {
        Pattern numberPrefix = Pattern.compile("^\\s*\\d+\\s*[:.)\\-]*\\s*");
        String withoutNumber = numberPrefix.matcher(title).replaceAll("");
        String lowerCase = StringUtils.trim(withoutNumber).toString().toLowerCase(Locale.ROOT);
        return lowerCase;
    }
}
