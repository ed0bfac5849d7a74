package unnamed;

import java.util.ArrayList;

/**
 * Actions to run in order by DispatchRunnable kind 4 until something sets blocked.
 */
public final class PendingDispatch {
    public final ArrayList<DispatchEntry> entries = new ArrayList<>();
    public Object blocked;
}
