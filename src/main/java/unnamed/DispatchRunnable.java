package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.accessibility.AccessibilityNodeInfo;

import com.example.bingwa_app.UssdAccessibilityService;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

/**
 * The kind picks the action, and each kind casts target to its own type. A kind paired with the
 * wrong target type throws ClassCastException when run. Any kind outside 0 to 12 treats target as
 * a UssdSession2 (the recorder) and stops it.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Activity activity = (Activity) this.target;
                if (!activity.isFinishing()) {
                    Handler handler = RecreateHelper.handler;
                    Method method = RecreateHelper.method;
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 28) {
                        activity.recreate();
                    } else {
                        fallback: {
                            // Below API 28, the reflective path needs one of the two fields on
                            // every version and also the method on API 26 and 27. Otherwise it
                            // falls through to a plain recreate.
                            if ((sdk != 26 && sdk != 27 || method != null)
                                    && (RecreateHelper.field != null || RecreateHelper.fallbackField != null)) {
                                try {
                                    Object token = RecreateHelper.tokens.get(activity);
                                    // Without a token or an activity thread for this activity, the
                                    // plain recreate below is used.
                                    if (token == null) {
                                        break fallback;
                                    }
                                    Object activityThread = RecreateHelper.activityThreads.get(activity);
                                    if (activityThread == null) {
                                        break fallback;
                                    }
                                    Application application = activity.getApplication();
                                    LifecycleCallbacks callbacks = new LifecycleCallbacks(activity);
                                    // The callbacks are registered, and the kind 1 task is queued,
                                    // before the relaunch starts.
                                    application.registerActivityLifecycleCallbacks(callbacks);
                                    handler.post(new DeferredTask(callbacks, token, 1, false));
                                    // API 26 and 27 relaunch through the activity thread's method
                                    boolean relaunchDirectly = sdk == 26 || sdk == 27;
                                    try {
                                        if (relaunchDirectly) {
                                            method.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null,
                                                    Boolean.FALSE, Boolean.FALSE);
                                        } else {
                                            activity.recreate();
                                        }
                                    } catch (Throwable e) {
                                        // The kind 2 task is posted on both the failure and the
                                        // success path. On failure the rethrow reaches the outer
                                        // catch, which then does a plain recreate.
                                        handler.post(new DeferredTask(application, callbacks, 2, false));
                                        throw e;
                                    }
                                    handler.post(new DeferredTask(application, callbacks, 2, false));
                                    return;
                                } catch (Throwable e) {
                                    // fall back to a plain recreate
                                }
                            }
                        }
                        activity.recreate();
                    }
                }
                return;
            }
            case 1: {
                PendingTask pendingTask = (PendingTask) this.target;
                Runnable task = pendingTask.task;
                if (task != null) {
                    task.run();
                    // The task is cleared only after it returns, so a task that throws stays set.
                    pendingTask.task = null;
                }
                return;
            }
            case 2:
                TaskQueue.flush((TaskQueue) this.target);
                return;
            case 3: {
                SerialExecutor serialExecutor = (SerialExecutor) this.target;
                Executor executor = serialExecutor.executor;
                ConcurrentLinkedQueue queue = serialExecutor.queue;
                AtomicBoolean running = serialExecutor.running;
                // Only one run at a time gets past this CAS, and each run takes a single task.
                // Anything queued meanwhile is seen by the isEmpty check after the flag is cleared
                // and is dispatched again.
                if (running.compareAndSet(false, true)) {
                    try {
                        Runnable next = (Runnable) queue.poll();
                        if (next != null) {
                            next.run();
                        }
                    } finally {
                        running.set(false);
                        if (!queue.isEmpty()) {
                            executor.execute(new DispatchRunnable(3, serialExecutor));
                        }
                    }
                }
                return;
            }
            case 4: {
                PendingDispatch dispatch = (PendingDispatch) this.target;
                ArrayList entries = dispatch.entries;
                // The head entry is removed only after its action returns. An action that sets
                // blocked stops the loop before the next entry runs.
                while (!entries.isEmpty() && dispatch.blocked == null) {
                    ((DispatchEntry) entries.get(0)).action.run();
                    entries.remove(0);
                }
                return;
            }
            case 5:
                ((TypefaceHolder) this.target).owner.manager.prefetchDefaultFontManager();
                return;
            case 6:
                ((Publisher) this.target).publish();
                return;
            case 7: {
                RestoreHolder holder = (RestoreHolder) this.target;
                RegistryOwner owner = holder.registryOwner;
                Bundle savedState = holder.savedState;
                owner.registry.restoreState(savedState);
                // The bundle is not kept once it has been restored.
                holder.savedState = null;
                return;
            }
            case 8: {
                Iterator iterator = ((ListOwner) this.target).listeners.iterator();
                if (iterator.hasNext()) {
                    iterator.next();
                    Preconditions.ensure();
                }
                return;
            }
            case 9:
                ((Flusher) this.target).writer.flush();
                return;
            case 10:
                ((Controller) this.target).setPaused(false);
                return;
            case 11: {
                LifecycleTracker tracker = (LifecycleTracker) this.target;
                LifecycleRegistry registry = tracker.lifecycleRegistry;
                if (tracker.resumedCount == 0) {
                    tracker.paused = true;
                    registry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
                }
                // ON_STOP is sent only once the paused flag is set, so this runnable never stops
                // before it pauses.
                if (tracker.startedCount == 0 && tracker.paused) {
                    registry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                    tracker.stopped = true;
                }
                return;
            }
            case 12: {
                UssdAccessibilityService service = (UssdAccessibilityService) this.target;
                // Nothing to do unless a session or a recorder is active.
                if (UssdAccessibilityService.activeRequest == null && UssdAccessibilityService.recorder == null) {
                    return;
                }
                AccessibilityNodeInfo root = service.getRootInActiveWindow();
                if (root == null) {
                    return;
                }
                CharSequence packageName = root.getPackageName();
                if (packageName == null) {
                    return;
                }
                String packageText = packageName.toString();
                if (packageText == null) {
                    return;
                }
                // only react to windows of the known USSD dialog packages
                boolean knownPackage = false;
                // This is a substring match, so any package name containing a listed entry counts.
                for (Object ussdPackage : UssdAccessibilityService.ussdPackages) {
                    if (StringUtils.contains(packageText, (String) ussdPackage)) {
                        knownPackage = true;
                        break;
                    }
                }
                if (!knownPackage) {
                    return;
                }
                ScreenSnapshot snapshot = UssdAccessibilityService.buildSnapshot(root);
                String screenText = snapshot.text;
                // Locale.ROOT keeps keyword matching the same on every device locale.
                String screenLower = screenText.toLowerCase(Locale.ROOT);
                // the dialer itself is showing, not a USSD reply
                if (StringUtils.contains(screenLower, "keypad") && StringUtils.contains(screenLower, "recents")) {
                    return;
                }
                UssdSession session = UssdAccessibilityService.activeRequest;
                // Go on only if the session has sent every step and is not finished yet, or the
                // screen shows an edit, action or input node. Any other screen in a USSD package
                // is ignored.
                if (!(session != null && !session.finished && session.stepIndex >= session.steps.size()
                        || snapshot.editNode != null
                        || snapshot.actionNode != null
                        || snapshot.inputNode != null)) {
                    return;
                }
                UssdSession activeSession = UssdAccessibilityService.activeRequest;
                sessionStep: {
                    if (activeSession == null) {
                        break sessionStep;
                    }
                    int maxAttempts = activeSession.maxAttempts;
                    List invalidChoiceKeywords = activeSession.invalidChoiceKeywords;
                    ArrayList history = activeSession.history;
                    SessionRunnable timeoutRunnable = activeSession.timeoutRunnable;
                    Handler handler = activeSession.handler;
                    ArrayList steps = activeSession.steps;
                    AccessibilityNodeInfo actionNode = snapshot.actionNode;
                    AccessibilityNodeInfo inputNode = snapshot.inputNode;
                    String message = snapshot.text;
                    if (activeSession.finished) {
                        break sessionStep;
                    }
                    // Only new, non-blank replies are logged. The service is stored even when the
                    // message repeats.
                    if (!StringUtils.isBlank(message) && !message.equals(activeSession.lastMessage)) {
                        int sentSteps = activeSession.stepIndex;
                        activeSession.log("reply read (step " + (sentSteps + 1) + " sent so far: " + sentSteps + ")");
                    }
                    activeSession.accessibilityService = service;
                    // Skip a blank screen with no input field, and skip a message equal to
                    // lastMessage. lastMessage is set only after a reply is typed, so the same
                    // menu is never answered twice.
                    if ((StringUtils.isBlank(message) && inputNode == null) || message.equals(activeSession.lastMessage)) {
                        break sessionStep;
                    }
                    String messageLower = message.toLowerCase(Locale.ROOT);
                    if (inputNode == null) {
                        // the carrier is still working on the request
                        for (Object keyword : activeSession.waitingKeywords) {
                            if (StringUtils.contains(messageLower, (String) keyword)) {
                                break sessionStep;
                            }
                        }
                    }
                    // The pending timeout is cancelled once this reply is going to be handled. The
                    // watchdog is dropped as soon as any input field has been seen.
                    handler.removeCallbacks(timeoutRunnable);
                    if (inputNode != null) {
                        activeSession.inputSeen = true;
                        handler.removeCallbacks(activeSession.watchdogRunnable);
                    }
                    Iterable lines = StringUtils.splitWords(message);
                    ArrayList<String> trimmedLines = new ArrayList<>(Collections2.sizeOrDefault(lines));
                    for (String line : (Iterable<String>) lines) {
                        trimmedLines.add(StringUtils.trim(line).toString());
                    }
                    ArrayList<String> menuLines = new ArrayList<>();
                    for (String line : trimmedLines) {
                        // Lines that are empty after trimming are left out of the menu summary and
                        // the choices.
                        if (line.length() > 0) {
                            menuLines.add(line);
                        }
                    }
                    // This block runs only after at least one step was sent. Leaving it with break
                    // checkReply skips the rejectCount reset below, so the count carries into the
                    // retried step.
                    checkReply: {
                        if (activeSession.stepIndex > 0) {
                            boolean rejected = false;
                            for (Object keyword : invalidChoiceKeywords) {
                                if (StringUtils.contains(messageLower, (String) keyword)) {
                                    rejected = true;
                                    break;
                                }
                            }
                            if (rejected) {
                                activeSession.rejectCount++;
                                int sentSteps = activeSession.stepIndex;
                                int previous = sentSteps - 1;
                                // previous is the index of the step just sent and is at least 0
                                // here. A rejected "{number}" step ends the session with no retry.
                                if (StringUtils.contains((CharSequence) ((KeyValue) steps.get(previous)).key, "{number}")) {
                                    service.clickOrGoBack(snapshot);
                                    activeSession.finish("The carrier did not accept the customer number. Use a test number that is a valid line for this offer, then Re-Learn again. Carrier said: "
                                            .concat(UssdSession.summarize(menuLines)), message, false);
                                    break sessionStep;
                                }
                                String savedValue = (String) ((KeyValue) steps.get(previous)).value;
                                String savedTitle = "";
                                if (activeSession.parseNumbers) {
                                    if (NumberedItemParser.numberPrefixPattern.compiled.matcher(savedValue).find()) {
                                        savedTitle = NumberedItemParser.normalizeTitle(savedValue);
                                    }
                                }
                                // retry the previous step by its saved menu words
                                if (activeSession.rejectCount <= 2 && savedTitle.length() != 0) {
                                    activeSession.stepIndex = previous;
                                    if (!history.isEmpty()) {
                                        history.remove(history.size() - 1);
                                    }
                                    break checkReply;
                                }
                                service.clickOrGoBack(snapshot);
                                String reason = savedTitle.length() == 0
                                        ? "it has no menu words saved, so I cannot find where it moved"
                                        : StringConcat.join("\"", savedTitle, "\" is not on this menu");
                                Object previousLabel = ((KeyValue) steps.get(previous)).key;
                                String menuSummary = UssdSession.summarize(menuLines);
                                activeSession.finish("Step " + sentSteps + " (" + previousLabel + ") was rejected and "
                                        + reason + ". Menu: " + menuSummary, message, false);
                                break sessionStep;
                            }
                        }
                        if (activeSession.stepIndex > 0) {
                            for (Object keyword : activeSession.errorKeywords) {
                                // The keyword is quoted, so it is matched literally, and it must
                                // stand as a whole word. A keyword inside a longer word does not
                                // count as a failure.
                                Pattern pattern = Pattern.compile("\\b" + Pattern.quote((String) keyword) + "\\b");
                                if (pattern.matcher(messageLower).find()) {
                                    service.clickOrGoBack(snapshot);
                                    activeSession.finish("Step " + activeSession.stepIndex
                                            + " did not work. The carrier said: "
                                            + TextFormat.quote(snapshot.text), message, false);
                                    break sessionStep;
                                }
                            }
                        }
                        // This is reached only when the reply passed both checks, so
                        // consecutive-rejection counting restarts here.
                        activeSession.rejectCount = 0;
                    }
                    // Every step has been sent, so this reply ends the session as a success.
                    if (activeSession.stepIndex >= steps.size()) {
                        service.clickOrGoBack(snapshot);
                        activeSession.finish(null, message, true);
                    } else if (inputNode != null && actionNode != null) {
                        ArrayList<String> choices = new ArrayList<>();
                        // Lines containing an invalid-choice keyword are kept out of the items
                        // that can be matched.
                        for (String line : menuLines) {
                            boolean invalidLine = false;
                            for (Object keyword : invalidChoiceKeywords) {
                                String lineLower = line.toLowerCase(Locale.ROOT);
                                if (StringUtils.contains(lineLower, (String) keyword)) {
                                    invalidLine = true;
                                    break;
                                }
                            }
                            if (!invalidLine) {
                                choices.add(line);
                            }
                        }
                        ArrayList items = NumberedItemParser.splitNumberedItems(choices);
                        String label = (String) ((KeyValue) steps.get(activeSession.stepIndex)).key;
                        String value = (String) ((KeyValue) steps.get(activeSession.stepIndex)).value;
                        boolean parseNumbers = activeSession.parseNumbers;
                        MatchResult match;
                        // Only a non-empty, all-digit label is resolved again by its saved words.
                        // Any other label, or an empty one, is typed exactly as saved, with no
                        // description.
                        resolve: {
                            if (label.length() != 0) {
                                boolean allDigits = true;
                                for (int index = 0; index < label.length(); index++) {
                                    if (!Character.isDigit(label.charAt(index))) {
                                        allDigits = false;
                                        break;
                                    }
                                }
                                if (allDigits) {
                                    String title = "";
                                    if (parseNumbers) {
                                        if (NumberedItemParser.numberPrefixPattern.compiled.matcher(value).find()) {
                                            title = NumberedItemParser.normalizeTitle(value);
                                        }
                                    }
                                    ListItem numbered = null;
                                    for (Object item : items) {
                                        if (Equality.areEqual(((ListItem) item).number, label)) {
                                            numbered = (ListItem) item;
                                            break;
                                        }
                                    }
                                    // With no saved words the number is sent as is. The
                                    // description comes from the listed item when that number is
                                    // still shown.
                                    if (title.length() == 0) {
                                        match = new Advance(label, numbered != null ? numbered.toString() : null, false);
                                        break resolve;
                                    }
                                    // the saved number still shows the saved words
                                    if (numbered != null
                                            && NumberedItemParser.bestMatch(title, CollectionUtils.singleton(numbered)) instanceof SingleMatch) {
                                        match = new Advance(label, numbered.toString(), false);
                                        break resolve;
                                    }
                                    // If the saved words have moved, say label "3" whose words now
                                    // appear under 4, this gives Advance("4", ..., moved = true).
                                    // No match gives Missing, two candidates give Ambiguous, and
                                    // any other outcome throws.
                                    ItemMatch outcome = NumberedItemParser.bestMatch(title, items);
                                    if (outcome instanceof SingleMatch) {
                                        ListItem found = ((SingleMatch) outcome).item;
                                        match = new Advance(found.number, found.toString(), !Equality.areEqual(found.number, label));
                                        break resolve;
                                    }
                                    if (outcome instanceof NoMatch) {
                                        match = new Missing(title);
                                        break resolve;
                                    }
                                    if (!(outcome instanceof AmbiguousMatch)) {
                                        throw new IllegalMatchException();
                                    }
                                    AmbiguousMatch ambiguousMatch = (AmbiguousMatch) outcome;
                                    match = new Ambiguous(title, ambiguousMatch.first, ambiguousMatch.second);
                                    break resolve;
                                }
                            }
                            match = new Advance(label, null, false);
                        }
                        if (match instanceof Advance) {
                            Advance advance = (Advance) match;
                            boolean moved = advance.moved;
                            if (moved) {
                                // The cap is maxAttempts when it lies between 1 and 50, otherwise
                                // 50. With maxAttempts 3, a fourth move stops. With maxAttempts 0
                                // or 80, the session stops once switchCount reaches 50.
                                if (1 <= maxAttempts && maxAttempts < 51 && activeSession.switchCount >= maxAttempts
                                        || activeSession.switchCount >= 50) {
                                    service.clickOrGoBack(snapshot);
                                    activeSession.finish("Menu words moved more than " + maxAttempts + " times; stopped.",
                                            message, false);
                                    break sessionStep;
                                }
                                activeSession.switchCount++;
                            }
                            String title = advance.title;
                            String description;
                            // When an unmoved step is being retried and has no saved words, the
                            // resolved description is dropped, so pickDescription chooses one with
                            // the retry flag set.
                            if (!moved && activeSession.rejectCount != 0) {
                                String savedTitle = "";
                                if (activeSession.parseNumbers) {
                                    if (NumberedItemParser.numberPrefixPattern.compiled.matcher(value).find()) {
                                        savedTitle = NumberedItemParser.normalizeTitle(value);
                                    }
                                }
                                if (savedTitle.length() <= 0) {
                                    description = null;
                                } else {
                                    description = advance.desc;
                                }
                            } else {
                                description = advance.desc;
                            }
                            if (description == null) {
                                description = NumberedItemParser.pickDescription(title, items, choices, value,
                                        activeSession.rejectCount > 0);
                            }
                            // History keeps at most 80 characters of the description, and the
                            // final message keeps 60.
                            String shortDescription = StringUtils.truncate(description, 80);
                            history.add(new KeyValue(title, shortDescription));
                            // In this mode the last step is checked on the menu but never typed.
                            // The session still finishes as a success.
                            if (activeSession.dryRun && activeSession.stepIndex == steps.size() - 1) {
                                service.clickOrGoBack(snapshot);
                                activeSession.finish(null,
                                        StringConcat.join("Checked the last step (",
                                                StringUtils.truncate(description, 60),
                                                ") on the menu but did not send it, so nothing was bought."),
                                        true);
                            } else {
                                // The "{number}" placeholder in the step is replaced by the
                                // session's ussdCode (the test phone number) before typing.
                                String reply = TextFormat.fill(title, "{number}", activeSession.ussdCode);
                                // hide the soft keyboard while the reply is typed
                                try {
                                    service.getSoftKeyboardController().setShowMode(AccessibilityService.SHOW_MODE_HIDDEN);
                                } catch (Exception e) {
                                }
                                // The set-text action reads its text from this argument key.
                                Bundle arguments = new Bundle();
                                arguments.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, reply);
                                inputNode.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments);
                                inputNode.performAction(AccessibilityNodeInfo.ACTION_CLEAR_FOCUS);
                                // The overall timeout is re-armed with deadlineMs only after the
                                // last reply is typed. Every step also schedules its own follow-up
                                // after stepTimeoutMs.
                                if (++activeSession.stepIndex >= steps.size()) {
                                    handler.removeCallbacks(timeoutRunnable);
                                    handler.postDelayed(timeoutRunnable, activeSession.deadlineMs);
                                }
                                activeSession.lastMessage = message;
                                handler.postDelayed(new EventRunnable(service, actionNode, activeSession),
                                        activeSession.stepTimeoutMs);
                            }
                        } else if (match instanceof Missing) {
                            service.clickOrGoBack(snapshot);
                            activeSession.finish("Step " + (activeSession.stepIndex + 1) + ": \"" + ((Missing) match).word
                                    + "\" is no longer on the menu, so nothing more was sent. Menu: "
                                    + UssdSession.summarize(menuLines), message, false);
                        } else {
                            if (!(match instanceof Ambiguous)) {
                                throw new IllegalMatchException();
                            }
                            service.clickOrGoBack(snapshot);
                            int stepNumber = activeSession.stepIndex + 1;
                            Ambiguous ambiguous = (Ambiguous) match;
                            ListItem first = ambiguous.first;
                            ListItem second = ambiguous.second;
                            String word = ambiguous.word;
                            activeSession.finish("Step " + stepNumber + ": both " + first + " and " + second
                                    + " look like \"" + word + "\", so it stopped rather than guess.",
                                    message, false);
                        }
                    } else {
                        // No input or action field is left while steps remain, so the menu ended
                        // early.
                        service.clickOrGoBack(snapshot);
                        activeSession.finish("The menu ended before step " + (activeSession.stepIndex + 1) + ": "
                                + TextFormat.quote(snapshot.text), message, false);
                    }
                }
                // The recorder runs after any session handling on the same snapshot.
                UssdSession2 recorder = UssdAccessibilityService.recorder;
                if (recorder != null) {
                    String recordedText = snapshot.text;
                    if (recorder.finished) {
                        return;
                    }
                    recorder.service = service;
                    String recordedLower = recordedText.toLowerCase(Locale.ROOT);
                    // A screen without an input field is either ignored, when it is blank or holds
                    // a busy phrase, or it closes a recording that has recorded steps.
                    if (snapshot.inputNode == null) {
                        if (!StringUtils.isBlank(recordedText)) {
                            for (Object keyword : recorder.busyPhrases) {
                                if (StringUtils.contains(recordedLower, (String) keyword)) {
                                    return;
                                }
                            }
                            // a final reply without an input field ends the recording
                            if (!recorder.steps.isEmpty()) {
                                service.clickOrGoBack(snapshot);
                                recorder.finish(null, recordedText, true);
                                return;
                            }
                        }
                        return;
                    }
                    ScreenSnapshot lastSnapshot = recorder.lastSnapshot;
                    // New text resets lastText, becomes the compared snapshot and restarts the
                    // 3-minute stop.
                    if (!recordedText.equals(lastSnapshot != null ? lastSnapshot.text : null)) {
                        recorder.lastSnapshot = snapshot;
                        recorder.lastText = "";
                        recorder.handler.removeCallbacks(recorder.dispatchRunnable);
                        recorder.handler.postDelayed(recorder.dispatchRunnable, UssdSession2.STOP_AFTER_MS);
                    }
                }
                return;
            }
            default:
                ((UssdSession2) this.target).finish("Nothing happened for 3 minutes, so recording stopped.", null, false);
                return;
        }
    }
}
