package androidx.preference;

/**
 * Stand-in for androidx.preference.Preference, which no reachable registry serves as a jar. It
 * exists only as the type that PreferenceSummary names; nothing is called on it.
 */
public class Preference {
}
