/*
 * An abstract lifecycle model with ordered states, the events that move between them, abstract
 * observer registration and a shared atomic data slot. Event.getTargetState maps each event to the
 * state it leads to, and Event.upFrom gives the event that advances one step up from a state.
 * States are declared from DESTROYED up to RESUMED, so their enum order ranks them.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class Lifecycle {

    public AtomicReference<Object> data = new AtomicReference<>();

    public enum Event {
        ON_CREATE,
        ON_START,
        ON_RESUME,
        ON_PAUSE,
        ON_STOP,
        ON_DESTROY,
        ON_ANY;

        // State reached once this event has been handled.
        public State getTargetState() {
            // ON_STOP and ON_CREATE both lead to CREATED, and ON_START and ON_PAUSE both lead to
            // STARTED. ON_ANY has no target state and throws.
            switch (this) {
                case ON_STOP:
                    return State.CREATED;
                case ON_START:
                    return State.STARTED;
                case ON_RESUME:
                    return State.RESUMED;
                case ON_PAUSE:
                    return State.STARTED;
                case ON_CREATE:
                    return State.CREATED;
                case ON_DESTROY:
                    return State.DESTROYED;
                default:
                    throw new IllegalArgumentException(this + " has no target state");
            }
        }

        // Event that moves up from the given state, or null if there is none.
        public static Event upFrom(State state) {
            // RESUMED and DESTROYED have no upward event, so they return null. For example,
            // upFrom(STARTED) gives ON_RESUME, whose target state is RESUMED.
            switch (state) {
                case INITIALIZED:
                    return ON_CREATE;
                case CREATED:
                    return ON_START;
                case STARTED:
                    return ON_RESUME;
                default:
                    return null;
            }
        }
    }

    public enum State {
        DESTROYED,
        INITIALIZED,
        CREATED,
        STARTED,
        RESUMED;
    }

    public abstract void addObserver(StateObserver observer);

    public abstract void removeObserver(StateObserver observer);
}
