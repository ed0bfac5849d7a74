package unnamed;

/**
 * What a USSD session was dialled with: the code and the 1-based SIM slot (null for the default).
 */
public final class DialRequest {
    public final String code;
    public final Integer slot;

    public DialRequest(String code, Integer slot) {
        this.code = code;
        this.slot = slot;
    }
}
