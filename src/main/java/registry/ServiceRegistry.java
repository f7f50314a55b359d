package registry;

import debug.LinkOpener;

/** The process-wide holder of shared helpers. */
public final class ServiceRegistry {
    public static final ServiceRegistry INSTANCE = new ServiceRegistry();

    public final LinkOpener linkOpener = new LinkOpener();

    private ServiceRegistry() {
    }
}
