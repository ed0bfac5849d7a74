package unnamed;

import java.util.Map;

/**
 * A USSD session's result sink: answers the call with the result map on the main thread.
 */
public final class ResultForwarder implements ResultSink {
    public final ResultCallback result;

    public ResultForwarder(ResultCallback result, int kind) {
        this.result = result;
    }

    @Override
    public void deliver(Map map) {
        UssdController.mainHandler.post(() -> result.success(map));
    }
}
