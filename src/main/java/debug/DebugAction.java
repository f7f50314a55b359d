package debug;

/** An action a debug dialog's button runs (DialogClickListener kind 1). */
public interface DebugAction {
    void execute();
}
