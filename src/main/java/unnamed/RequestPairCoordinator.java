/*
 * Runs two requests one after the other under a shared lock and reports to an optional parent
 * coordinator. begin starts only fullRequest; when c is given any request other than thumbRequest,
 * thumbRequest is started, and when thumbRequest reports through c the parent is told. Status
 * codes per request drive the queries, and f, g and l accept a request only if the parent, when
 * present, accepts this pair and the request is the current one. Both requests must be assigned
 * before use, since begin, clear, a and others call them directly.
 */
package unnamed;

public final class RequestPairCoordinator implements RequestCoordinator, Request {
    public final Object lock;
    public final RequestCoordinator parent;
    public volatile Request fullRequest;
    public volatile Request thumbRequest;
    // 1 = running, 2 = paused, 3 = cleared; 4 is set by j and 5 by c
    public int fullStatus = 3;
    public int thumbStatus = 3;

    public RequestPairCoordinator(Object lock, RequestCoordinator parent) {
        this.lock = lock;
        this.parent = parent;
    }

    @Override
    public boolean a() {
        Object lock = this.lock;
        synchronized(lock) {
            // ORs the two requests' a() results, asking fullRequest first.
            return this.fullRequest.a() || this.thumbRequest.a();
        }
    }

    @Override
    public RequestCoordinator getRoot() {
        Object lock = this.lock;
        synchronized(lock) {
            // Walks up through parents so nested coordinators share the topmost one as root; with
            // no parent this pair is the root.
            return this.parent != null ? this.parent.getRoot() : this;
        }
    }

    @Override
    public void c(Request request2) {
        Object lock = this.lock;
        synchronized(lock) {
            // the full request reporting here hands over to the thumb request
            if (!request2.equals(this.thumbRequest)) {
                this.fullStatus = 5;
                if (this.thumbStatus != 1) {
                    this.thumbStatus = 1;
                    this.thumbRequest.begin();
                }

            } else {
                this.thumbStatus = 5;
                if (null != this.parent) {
                    this.parent.c(this);
                }

            }
        }
    }

    @Override
    public void clear() {
        Object lock = this.lock;
        synchronized(lock) {
            // fullRequest is cleared even if already at 3, while thumbRequest is cleared only when
            // its status differs from 3.
            this.fullStatus = 3;
            this.fullRequest.clear();
            if (this.thumbStatus != 3) {
                this.thumbStatus = 3;
                this.thumbRequest.clear();
            }

        }
    }

    @Override
    public boolean isEquivalentTo(Request request2) {
        // Takes no lock; equivalence needs both pairs' full and thumb requests to match pairwise.
        if (request2 instanceof RequestPairCoordinator) {
            RequestPairCoordinator other = (RequestPairCoordinator)request2;
            return this.fullRequest.isEquivalentTo(other.fullRequest) && this.thumbRequest.isEquivalentTo(other.thumbRequest);
        } else {
            return false;
        }
    }

    @Override
    public boolean isCleared() {
        Object lock = this.lock;
        synchronized(lock) {
            return this.fullStatus == 3 && this.thumbStatus == 3;
        }
    }

    @Override
    public boolean f(Request request2) {
        Object lock = this.lock;
        synchronized(lock) {
            boolean parentAllows = this.parent == null || this.parent.f(this);
            return parentAllows && this.isCurrentRequest(request2);
        }
    }

    @Override
    public boolean g(Request request2) {
        Object lock = this.lock;
        synchronized(lock) {
            boolean parentAllows = this.parent == null || this.parent.g(this);
            return parentAllows && this.isCurrentRequest(request2);
        }
    }

    @Override
    public void pause() {
        Object lock = this.lock;
        synchronized(lock) {
            // Only running requests (status 1) move to paused; finished or cleared ones keep their
            // status.
            if (this.fullStatus == 1) {
                this.fullStatus = 2;
                this.fullRequest.pause();
            }

            if (this.thumbStatus == 1) {
                this.thumbStatus = 2;
                this.thumbRequest.pause();
            }

        }
    }

    @Override
    public void begin() {
        Object lock = this.lock;
        synchronized(lock) {
            // Only fullRequest is started here; a paused thumbRequest stays at 2 until c starts it
            // again.
            if (this.fullStatus != 1) {
                this.fullStatus = 1;
                this.fullRequest.begin();
            }

        }
    }

    @Override
    public boolean isRunning() {
        Object lock = this.lock;
        synchronized(lock) {
            return this.fullStatus == 1 || this.thumbStatus == 1;
        }
    }

    @Override
    public void j(Request request2) {
        Object lock = this.lock;
        synchronized(lock) {
            if (request2.equals(this.fullRequest)) {
                this.fullStatus = 4;
            } else if (request2.equals(this.thumbRequest)) {
                this.thumbStatus = 4;
            }
            // The parent is notified even when request2 matches neither child, in which case no
            // status changes.
            if (null != this.parent) {
                this.parent.j(this);
            }

        }
    }

    @Override
    public boolean k() {
        Object lock = this.lock;
        synchronized(lock) {
            return this.fullStatus == 4 || this.thumbStatus == 4;
        }
    }

    @Override
    public boolean l(Request request2) {
        Object lock = this.lock;
        synchronized(lock) {
            boolean parentAllows = this.parent == null || this.parent.l(this);
            return parentAllows && this.isCurrentRequest(request2);
        }
    }

    public final boolean isCurrentRequest(Request request2) {
        // thumbRequest counts as current only after c has set fullStatus to 5; e.g. right after
        // begin only fullRequest passes f, g or l, given the parent agrees.
        return request2.equals(this.fullRequest) || this.fullStatus == 5 && request2.equals(this.thumbRequest);
    }
}
