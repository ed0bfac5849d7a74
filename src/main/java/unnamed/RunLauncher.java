package unnamed;

import com.example.bingwa_app.UssdAccessibilityService;

/**
 * Starts a prepared USSD run: makes it the active session, dials the code on the slot and
 * schedules the session's timeouts.
 */
public final class RunLauncher implements Runnable {
    public final UssdSession run;
    public final String code;
    public final Integer slot;

    public RunLauncher(UssdSession run, String code, Integer slot, int kind) {
        this.run = run;
        this.code = code;
        this.slot = slot;
    }

    @Override
    public void run() {
        UssdAccessibilityService.activeRequest = run;
        UssdAccessibilityService.setupRequested = false;
        UssdController.placeCall(code, slot);
        run.scheduleTimeouts();
    }
}
