/*
 * Declares a single callback that produces the summary text for a preference.
 */
package unnamed;

import androidx.preference.Preference;

public interface PreferenceSummary {

    CharSequence summaryFor(Preference preference);
}
