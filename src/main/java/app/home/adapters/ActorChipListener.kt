package app.home.adapters

/** Ties an actor chip holder to the adapter that lists its chip. */
class ActorChipListener(val adapter: NavigationAdapter)
