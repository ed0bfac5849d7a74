package unnamed;

import java.util.Map;

/**
 * Where a USSD session's result map goes.
 */
public interface ResultSink {
    void deliver(Map result);
}
