package unnamed;

import android.os.Bundle;

public final class SessionStatusCheck implements Condition {
    /**
     * The session manager.
     */
    public final SessionManager sessionManager;

    /**
     * The arguments provided.
     */
    public final Bundle arguments;

    public SessionStatusCheck(SessionManager sessionManager, Bundle arguments) {
        this.sessionManager = sessionManager;
        this.arguments = arguments;
    }

    @Override
    public Object check() {
        // TRUE when session_id is missing, 0, or not a known session.
        Boolean result;

        // True unless a known session says otherwise
        result = Boolean.TRUE;

        SessionManager sessionManager = this.sessionManager;
        Bundle arguments = this.arguments;
        int sessionId;
        SessionEntry session;
        String k;
        int status;

        // Check if the session ID exists
        if ((sessionId = arguments.getInt("session_id")) != 0 && sessionManager.sessions.containsKey(sessionId)) {

            // Find the session
            session = sessionManager.sessions.get(sessionId);

            // A session in status 6 always gives false
            if (session.session.status == 6) {

                // Set the result to false
                result = Boolean.FALSE;
            } else {

                // Otherwise compare the stored status with the one passed in the arguments
                k = SessionManager.getStatusKey(arguments);
                // The status key is prefixed with "status"; a missing key reads as 0.
                k = CollectionUtils.concat("status", k);
                status = arguments.getInt(k);
                // TRUE only when the stored and given statuses differ by SessionStatusComparator.
                result = !SessionStatusComparator.isSameStatus(session.session.status, status);
            }
        }

        // Give back the result
        return result;
    }
}
