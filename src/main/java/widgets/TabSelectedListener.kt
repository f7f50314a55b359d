package widgets

/** Set on the tab strip with setOnItemSelected (which keeps nothing yet): told nothing so far. */
interface TabSelectedListener
