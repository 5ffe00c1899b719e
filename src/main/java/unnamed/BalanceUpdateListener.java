package unnamed;

/**
 * Told when a reply has changed the balance stored in the session, so that the screen showing it
 * can refresh.
 */
public interface BalanceUpdateListener {
    void onUpdate(SessionStore session, RechargeResponse response, String first, String second);
}
