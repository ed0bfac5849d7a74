/*
 * Each route either answers at once from a UssdController return value, answers null after a void
 * call returns, or hands the callback on so the controller or WifiAwareHelper replies later. An
 * argument of the wrong type fails a cast and throws out of handle without any reply.
 */
package unnamed;

/**
 * The method channel's handler: routes a named call with its arguments to UssdController and
 * answers through the callback. An unknown name answers with an error.
 */
public final class Bridge {

    public void handle(String method, MethodArgs args, ResultCallback result) {
        // A null method name throws NullPointerException from the switch before any route runs.
        switch (method) {
            case "getPermissionStatus":
                result.success(UssdController.getPermissionStatus());
                break;
            case "listSims":
                // The callback is handed on, so this route replies whenever the controller chooses
                // to.
                UssdController.listSims(result);
                break;
            case "getStatus":
                result.success(UssdController.getStatus());
                break;
            case "getDeviceName":
                result.success(UssdController.getDeviceName());
                break;
            case "setScreenWake":
                result.success(UssdController.setScreenWake((String) args.argument("mode")));
                break;
            case "placeCall":
                // A null slot passes the cast; a number that arrived as Long or Double throws
                // ClassCastException.
                UssdController.placeCall((String) args.argument("number"), (Integer) args.argument("slot"));
                // The null reply only confirms that placeCall returned without throwing.
                result.success(null);
                break;
            case "showReminder":
                UssdController.showReminder((Integer) args.argument("id"), (String) args.argument("title"),
                        (String) args.argument("text"));
                result.success(null);
                break;
            case "showNotification":
                UssdController.showNotification((String) args.argument("title"), (String) args.argument("text"));
                result.success(null);
                break;
            case "runUssd":
                UssdController.runUssd(args, result);
                break;
            case "sendUssdSequence":
                UssdController.sendUssdSequence(args, result);
                break;
            case "sendSms":
                UssdController.sendSms(args, result);
                break;
            case "recordUssd":
                UssdController.recordUssd(args, result);
                break;
            case "attachWifiAware":
                WifiAwareHelper.attach(UssdController.ctx, result);
                break;
            default:
                // Unknown names get the error code unknown_method with the name in the message,
                // and no details.
                result.error("unknown_method", "No route for " + method + ".", null);
                break;
        }
    }
}
